/*
 * Checks that the splash screen shows a solid color and starts the game activity after 2000 ms,
 * and that the game's lifecycle calls and quit prompt behave. The lifecycle pass is checked by
 * clearing the log and then counting entries tagged WX or Dorrevik.
 */
package com.cyrinix.g1.motianlun;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import com.cyrinix.g1.GameCase;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

public class g1Test extends GameCase {
    @Test
    public void splashAndGame() throws Exception {
        var splash = start(WX_SplashActivity.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first content view's background is the color 0xFFFFCC00.
        assertEquals(0xFFFFCC00, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        idle(2000);
        assertEquals(g1.class.getName(), started(splash).getComponent().getClassName());
        var run = Robolectric.buildActivity(g1.class).setup();
        ShadowLog.clear();
        run.pause().stop().restart().start().resume();
        // Six entries in all come from the pause, stop, restart, start and resume calls.
        assertEquals(6, ShadowLog.getLogs().stream().filter(l -> l.tag.matches("WX|Dorrevik")).count());
        back(run.get());
        assertEquals("确定退出游戏吗？", text());
        click(POSITIVE);
        // Confirming the quit prompt finishes the game.
        assertTrue(run.get().isFinishing());
    }
}
