/*
 * Base class for the game tests. It captures standard output, where the native-side calls show up
 * as lines, and hands those lines out one at a time. Each test instance redirects System.out when
 * it is constructed and restores it after the test. next waits for a line beyond those already
 * taken, idling the main looper meanwhile, so tests can assert printed calls in order. The static
 * helpers drive activities, the latest AlertDialog and its buttons through Robolectric shadows.
 */
package com.cyrinix.g1;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** Base of the game tests: reads what the native side prints. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase extends Assert {
    /**
     * Same values as DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, for use with getButton.
     */
    public static final int POSITIVE = -1, NEGATIVE = -2;
    final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    final PrintStream old = System.out;
    /**
     * Number of output lines next has already handed out; the next call returns the line at this
     * index.
     */
    int taken;

    {
        // Runs once per test instance, before any activity exists, so everything printed is
        // captured; autoflush makes each println visible to next at once.
        System.setOut(new PrintStream(buf, true, UTF_8));
    }

    @After
    public void restore() throws Exception {
        // Gives late writes from other threads time to reach the buffer before output goes back to
        // the real stream.
        Thread.sleep(50);
        System.setOut(old);
    }

    public String next() throws Exception {
        // Up to 300 rounds of 10 ms; idling the main looper lets queued work print.
        for (int i = 0; i < 300 && buf.toString(UTF_8).lines().count() <= taken; i++) {
            idle(0);
            Thread.sleep(10);
        }
        // Null when no new line came in time.
        return buf.toString(UTF_8).lines().skip(taken++).findFirst().orElse(null);
    }

    public void expect(String line) throws Exception {
        assertEquals(line, next());
    }

    public static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    public static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String text() {
        // Concatenation turns the message CharSequence into a String, and a null message into the
        // text null rather than an exception.
        return "" + shadowOf(dialog()).getMessage();
    }

    public static void type(String s) {
        ((EditText) shadowOf(dialog()).getView()).setText(s);
    }

    /**
     * Runs the work the click posts to the main looper before the caller asserts.
     */
    public static void click(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    public static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
