/*
 * Checks CountdownDialog's title and message visibility, the countdown label on its positive
 * button, and when the positive listener fires.
 */
package com.dorrevik.dialog;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.dorrevik.util.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {
    /**
     * Counts positive listener calls across all three dialogs.
     */
    int clicks;
    CountdownDialog d;

    void show(String title, String msg) {
        d = new CountdownDialog(RuntimeEnvironment.getApplication());
        d.setTitleText(title);
        d.setMessageText(msg);
        // A 3-second countdown, shown on the button as Go(n).
        d.setPositiveButton("Go", 3, (x, w) -> clicks++);
        d.show();
    }

    // texts (null: hidden); clicks s seconds on
    void check(String texts, int s, int c) {
        String t = "";
        for (int id : new int[] {R.id.dcn_tv_title, R.id.dcn_tv_content, R.id.dcn_btn_positive}) {
            TextView v = d.findViewById(id);
            // A hidden view is recorded as null.
            t += (v.isShown() ? v.getText() : null) + " ";
        }
        assertEquals(texts, t);
        ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
        assertEquals(c, clicks);
    }

    @Test
    public void countsDownAndClicks() {
        show("T", "");
        for (int i = 3; i >= 0; i--) {
            // Trace: Go(3), Go(2), Go(1) and Go(0) appear a second apart; clicks becomes 1 between
            // Go(1) and Go(0) and then stays at 1, so reaching 0 clicks exactly once.
            check("T null Go(" + i + ") ", 1, i > 1 ? 0 : 1);
        }

        show(null, "M");
        // An empty message was hidden in the first dialog; here a null title is hidden.
        check("null M Go(3) ", 1, 1);
        d.findViewById(R.id.dcn_btn_positive).performClick();
        // The manual click counts as the second click and stops the countdown: 5 more seconds
        // bring no third click.
        check("null M Go(2) ", 5, 2);

        show("T", "M");
        d.findViewById(R.id.dcn_btn_negative).performClick();
        // Negative hides every view, and no countdown click follows.
        check("null null null ", 5, 2);
    }
}
