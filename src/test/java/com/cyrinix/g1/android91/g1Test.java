/*
 * Drives the 91-channel game activity through its JNI entry points and checks the lines each one
 * prints and the dialogs it shows. Login is tried with cancel, with an empty name, with a real
 * name, with a repeat call while logged in, and with the third button after the NdCommplatform
 * singleton is cleared. The second test covers the pause dialog, the user center, the panel
 * titles, the pay dialog and quitting with back.
 */
package com.cyrinix.g1.android91;

import static com.cyrinix.g1.channel.ChannelAndroid91Util.*;

import android.net.ConnectivityManager;
import android.view.*;
import com.cyrinix.g1.GameCase;
import com.nd.commplatform.NdCommplatform;
import org.junit.Test;
import org.robolectric.*;

public class g1Test extends GameCase {
    /**
     * Opens the login dialog, types the name, presses the given button and returns the printed
     * result line.
     */
    String login(int button, String name) throws Exception {
        showLoginJNI();
        type(name);
        click(button);
        return next();
    }

    /** As the native game calls a JNI entry: off the UI thread. */
    static void onGLThread(Runnable call) throws Exception {
        Thread gl = new Thread(call);
        gl.start();
        gl.join();
        // Runs on the main looper whatever the call posted there, since the call itself ran on
        // another thread.
        idle(0);
    }

    @Test
    public void startAndLogin() throws Exception {
        var net = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // With no network, the activity opens with the connection error dialog instead of going
        // on.
        net.setDefaultNetworkActive(false);
        ViewGroup content = start(g1.class).findViewById(android.R.id.content);
        View cover = content.getChildAt(0);
        assertEquals("请检查网络是否正确连接", text());
        net.setDefaultNetworkActive(true);
        click(NEGATIVE);
        // Once the network is back and the dialog is dismissed, the first content child is no
        // longer the cover view.
        assertNotSame(cover, content.getChildAt(0));
        assertEquals("showLoginFinishedJNI({\"error\":\"\"})", login(NEGATIVE, ""));
        assertEquals("showLoginFinishedJNI({\"error\":\"登陆失败\"})", login(POSITIVE, ""));
        // Prefix of a success line: a numeric uin and a 36-character session of word characters
        // and dashes, followed by the guestLogin value.
        String user = "showLoginFinishedJNI\\(\\{\"uin\":\"\\d+\",\"session\":\"[-\\w]{36}\",\"guestLogin\":";
        String line = login(POSITIVE, "amy");
        assertTrue(line.matches(user + "false}\\)"));
        showLoginJNI();
        // A second showLoginJNI while logged in prints the same line again without a dialog, so
        // the uin and session are kept.
        assertEquals(line, next());
        var f = NdCommplatform.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Clearing the singleton drops the logged-in state; -3 is DialogInterface.BUTTON_NEUTRAL,
        // which then logs in as a guest.
        f.set(null, null);
        assertTrue(login(-3, "").matches(user + "true}\\)"));
    }

    @Test
    public void platformPages() throws Exception {
        var run = Robolectric.buildActivity(g1.class).setup();
        run.pause().resume();
        assertEquals("游戏已暂停", text());
        enterUserCenterJNI();
        click(POSITIVE);
        expect("enterUserCenterFinishedJNI({})");
        run.pause().resume();
        String pages = "";
        // Types 4, 0, 1, 2 and 3 give the titles in the expected string, in that order; 0 and 3
        // share a title.
        for (int type : new int[] {4, 0, 1, 2, 3}) {
            onGLThread(() -> openPanelJNI(type));
            pages += Shadows.shadowOf(dialog()).getTitle() + ",";
        }
        assertEquals("账号管理,91平台,社区,用户反馈,91平台,", pages);
        onGLThread(() -> showPayJNI("{\"payDescription\":\"60元宝\"}"));
        // The pay dialog's message begins with the payDescription value from the JSON.
        assertTrue(text().startsWith("60元宝\n"));
        back(run.get());
        click(POSITIVE);
        // Back opens a quit prompt whose positive button finishes the activity.
        assertTrue(run.get().isFinishing());
    }
}
