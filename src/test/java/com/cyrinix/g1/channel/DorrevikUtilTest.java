/*
 * Checks DorrevikUtil's login, pay and destroy calls through the lines they print. Paying before
 * login prints an error, cancelling login prints a cancel error, and a typed name gives a result
 * carrying that name and a 36-character token. Pay fails while Dorrevik.paid is false and succeeds
 * while it is true.
 */
package com.cyrinix.g1.channel;

import static com.cyrinix.g1.channel.DorrevikUtil.*;

import com.cyrinix.g1.GameCase;
import com.cyrinix.g1.g1;
import com.dorrevik.Dorrevik;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class DorrevikUtilTest extends GameCase {
    /**
     * Requests a payment, confirms the dialog and returns the printed result.
     */
    String pay() throws Exception {
        showPayJNI("{\"serverneed\":\"s1\"}");
        click(POSITIVE);
        return next();
    }

    @Test
    public void loginAndPay() throws Exception {
        start(g1.class);
        showPayJNI("{}");
        expect("showPayFinishedJNI({\"error\":\"您还没有登录...\"})");
        showLoginJNI();
        click(NEGATIVE);
        expect("showLoginFinishedJNI({\"error\":\"取消登录\"})");
        showLoginJNI();
        type("amy");
        click(POSITIVE);
        assertTrue(next().matches("showLoginFinishedJNI\\(\\{\"memberId\":\"\\d+\","
                + "\"username\":\"amy\",\"nickname\":\"amy\",\"token\":\"[-\\w]{36}\"}\\)"));
        assertEquals("showPayFinishedJNI({\"error\":\"余额不足，支付失败\"})", pay());
        Dorrevik.paid = true;
        assertEquals("showPayFinishedJNI({})", pay());
        // paid is static, so it is reset here before other tests run.
        Dorrevik.paid = false;
        DorrevikUtil.onDestroy();
        // The destroy call is the second Dorrevik log entry.
        assertEquals("destroy", ShadowLog.getLogsForTag("Dorrevik").get(1).msg);
        showLoginJNI();
        click(NEGATIVE);
        // Login still opens and cancels normally after onDestroy.
        expect("showLoginFinishedJNI({\"error\":\"取消登录\"})");
    }
}
