/*
 * Checks both answers to the game's follow-up quit dialog: either one finishes the game, and only
 * positive opens the web page.
 */
package com.cyrinix.g1.yidong;

import com.cyrinix.g1.GameCase;
import org.junit.Test;

public class g1Test extends GameCase {
    @Test
    public void quit() {
        for (int button : new int[] {POSITIVE, NEGATIVE}) {
            var game = start(g1.class);
            back(game);
            click(NEGATIVE);
            // Declining the first dialog shows this second one.
            assertEquals("更多精彩游戏\n尽在游戏频道\ng.10086.cn", text());
            click(button);
            assertTrue(game.isFinishing());
            var web = started(game);
            assertEquals(button == POSITIVE ? "http://game.10086.cn/a" : "", web == null ? "" : web.getDataString());
        }
    }
}
