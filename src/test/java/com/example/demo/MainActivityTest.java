/*
 * Drives the demo MainActivity's buttons against the V5 server and channel set up by
 * WX_GameProxyTest.serve, reusing that class's await, click and payDialog helpers. Logging in from
 * the activity ends with a payment dialog open, so each test dismisses or confirms it next.
 * Results appear as toasts, as the login info text or as alert dialogs, and each test checks one
 * of these.
 */
package com.example.demo;

import static com.wx.onekeysdk.proxy.WX_GameProxyTest.await;
import static com.wx.onekeysdk.proxy.WX_GameProxyTest.click;
import static com.wx.onekeysdk.proxy.WX_GameProxyTest.payDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dorrevik.Dorrevik;
import com.v5onekey.server.V5Server;
import com.wx.onekeysdk.proxy.WX_GameProxyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    V5Server v5;
    MainActivity act;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test; serve also clears the channel singleton and sets Dorrevik.paid
        // to false.
        v5 = WX_GameProxyTest.serve();
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        v5.stop();
    }

    /**
     * Clicks a button, then waits for a payment dialog or for a toast beyond those already shown.
     */
    void press(int id) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        act.findViewById(id).performClick();
        await(() -> payDialog() != null || ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Logs in as amy and waits for the payment dialog that follows.
     */
    void login() throws Exception {
        act.findViewById(R.id.btnLogin).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("amy");
        click(AlertDialog.BUTTON_POSITIVE);
        await(() -> payDialog() != null);
    }

    @Test
    public void loginShowsTheUserThenPays() throws Exception {
        login();
        // The info text lists the channel name, the V5 uid 10001, the token and the channel user
        // id.
        assertEquals("渠道username: amy\nv5_uid:10001\ntoken: " + act.user.getToken() + "\n渠道用户id: "
                + act.user.getChannelUserId(), act.txtLoginInfo.getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        // Confirming while Dorrevik.paid is false shows the failure toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payButtonShowsTheResultInAnAlert() throws Exception {
        press(R.id.btnPay);
        // Paying before login only shows a toast.
        assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
        login();
        click(AlertDialog.BUTTON_NEGATIVE);
        Dorrevik.paid = true;
        press(R.id.btnPay);
        // With paid set, confirming the payment dialog shows an alert with the success message.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void verifyLoginChecksWithTheServerThenPays() throws Exception {
        act.findViewById(R.id.btnVerify).performClick();
        // Before login the failure toast shows at once, with no wait.
        assertEquals("验证登陆失败", ShadowToast.getTextOfLatestToast());
        login();
        click(AlertDialog.BUTTON_NEGATIVE);
        press(R.id.btnVerify);
        assertEquals("验证登陆成功", ShadowToast.getTextOfLatestToast());
        // A successful check is followed by a payment dialog.
        await(() -> payDialog() != null);
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        login();
        click(AlertDialog.BUTTON_NEGATIVE);
        act.findViewById(R.id.btnLogout).performClick();
        assertEquals("已成功登出", ShadowToast.getTextOfLatestToast());
        // Logout shows a toast and sets user to null.
        assertNull(act.user);
    }

    @Test
    public void backKeyExitsThroughTheChannelPage() {
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("由渠道退出界面退出", ShadowToast.getTextOfLatestToast());
        // Back opens the channel exit dialog; positive shows a toast and finishes the activity.
        assertTrue(act.isFinishing());
    }
}
