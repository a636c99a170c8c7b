/*
 * Runs the game activity through pause, resume, back to cover, the waiting dialog and both exit
 * paths, checking the printed calls in order.
 */
package com.cyrinix.g1;

import com.cyrinix.g1.channel.ChannelUtil;
import org.junit.Test;

public class g1Test extends GameCase {
    @Test
    public void runAndQuit() throws Exception {
        var game = start(g1.class);
        var util = ChannelUtil.sharedUtil();
        game.backToCover();
        // At 999 ms nothing from backToCover has printed yet.
        idle(999);
        util.gamePause();
        util.gamePause();
        util.gameResume();
        util.gameResume();
        // Repeated pauses and resumes print one call each.
        expect("gamePauseJNI()");
        expect("gameResumeJNI()");
        idle(1);
        // The extra 1 ms reaches 1000 ms, which is when backToCoverJNI prints.
        expect("backToCoverJNI()");
        util.showWaiting();
        assertTrue(dialog().isShowing());
        util.hideWaiting();
        assertFalse(dialog().isShowing());
        back(game);
        assertEquals("是否退出游戏？", text());
        click(POSITIVE);
        // Confirming exit alone doesn't finish the activity; openURLJNI then opens the link,
        // finishes and prints endDirectorJNI.
        assertFalse(game.isFinishing());
        ChannelUtil.openURLJNI("https://game.example/a");
        assertEquals("https://game.example/a", started(game).getDataString());
        assertTrue(game.isFinishing());
        expect("endDirectorJNI()");
        back(game);
        click(NEGATIVE);
        // Declining on the second back press also prints endDirectorJNI.
        expect("endDirectorJNI()");
    }
}
