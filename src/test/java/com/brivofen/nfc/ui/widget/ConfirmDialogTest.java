/*
 * Shows a ConfirmDialog with a message and checks that the message view displays it and that each
 * button calls its own listener. Each listener appends whether it got the dialog itself, a sign
 * and the which value, so the final string records the order, target and value of both calls.
 */
package com.brivofen.nfc.ui.widget;

import static org.junit.Assert.*;

import android.widget.TextView;
import com.brivofen.nfc.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    @Test
    public void showsMessageAndButtonsCallTheirListeners() {
        ConfirmDialog d = new ConfirmDialog(RuntimeEnvironment.getApplication());
        StringBuilder sb = new StringBuilder();
        d.setMessage("Pay 6?");
        d.setPositiveListener((di, w) -> sb.append(di == d).append('+').append(w));
        d.setNegativeListener((di, w) -> sb.append(di == d).append('-').append(w));
        d.show();
        TextView t = d.findViewById(R.id.nfc_tv_message);
        assertTrue(t.isShown());
        assertEquals("Pay 6?", t.getText().toString());
        d.findViewById(R.id.nfc_btn_positive).performClick();
        d.findViewById(R.id.nfc_btn_negative).performClick();
        // Positive then negative: each listener got the dialog itself, the positive one with which
        // 1 and the negative one with 0.
        assertEquals("true+1true-0", sb.toString());
    }
}
