/*
 * Tests the WX_GameProxy singleton end to end against a local V5Server, with a listener that turns
 * login, logout and failure callbacks into strings in events. serve points the proxy's URLs at the
 * server and resets the static channel and payment state, so each test starts logged out with
 * payments failing; it is public so other tests can reuse it. login and pay drive the dialogs and
 * wait for a result. The tests then check events, toasts and dialog text for login, pay, logout,
 * role data, exit, lifecycle and re-login checks.
 */
package com.wx.onekeysdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import cn.GALVOTO.DANGLE_UserManagerImpl;
import cn.GALVOTO.utils.DangLeSdkConfig;

import com.android.volley.NetworkDispatcher;
import com.dorrevik.Dorrevik;
import com.v5onekey.server.V5Server;
import com.wx.onekeysdk.proxy.utils.Constants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WX_GameProxyTest {
    /**
     * Listener and pay callback results in order; login and pay clear it first.
     */
    final List<String> events = new ArrayList<>();
    /**
     * The same instance in every test, so setUp initializes it again each time.
     */
    final WX_GameProxy proxy = WX_GameProxy.getInstance();
    V5Server v5;
    Activity act;
    WXUser user;

    @Before
    public void setUp() throws Exception {
        v5 = serve();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        proxy.applicationInit(act);
        proxy.onCreate(act);
        proxy.setUserListener(new WX_UserListener() {
            public void onLogout(Object p) {
                events.add("logout " + p);
            }

            public void onLoginSuccess(WXUser u, Object p) {
                user = u;
                // Format: login, the V5 user id, the channel name, then the param passed to login.
                events.add("login " + u.getUserId() + " " + u.getChannelUserName() + " " + p);
            }

            public void onLoginFailed(String error, Object p) {
                events.add("failed " + error);
            }
        });
    }

    @After
    public void tearDown() {
        v5.stop();
    }

    /** A V5 server that the proxy's addresses point at, and a Dangle channel not yet set up. */
    public static V5Server serve() throws Exception {
        // Uses the account and password from Constants, so a changed password makes the digest
        // fail.
        V5Server v5 = new V5Server(Constants.V5ONESDK_ACCOUNT, Constants.V5ONESDK_PWD);
        Constants.URL_PROCESS = v5.url("/process");
        Constants.URL_CHECKLOGIN = v5.url("/checkLogin");
        Field channel = DANGLE_UserManagerImpl.class.getDeclaredField("instance");
        channel.setAccessible(true);
        // Clears the channel singleton so the next init sets it up again.
        channel.set(null, null);
        // Static and shared with other tests: every test starts with payment failing.
        Dorrevik.paid = false;
        return v5;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, idling the main looper; fails the test if the condition is
        // still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Presses a button on the latest dialog and runs what that posts to the main looper.
     */
    public static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Returns the first event, either a login line or a failed line.
     */
    String login(String name) throws Exception {
        events.clear();
        proxy.login(act, "cp");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        click(AlertDialog.BUTTON_POSITIVE);
        await(() -> !events.isEmpty());
        return events.get(0);
    }

    /** Pays and returns the payment dialog's text; the result goes to events. */
    String pay(int fen) throws Exception {
        events.clear();
        WXPayParams params = new WXPayParams();
        params.setAmount(fen);
        params.setGameOrderId("G1");
        params.setPayCallBack((code, msg) -> events.add("pay " + code + " " + msg));
        int toasts = ShadowToast.shownToastCount();
        proxy.pay(act, params);
        // Waits for a callback, a new toast or the payment dialog, whichever comes first.
        await(() -> !events.isEmpty() || ShadowToast.shownToastCount() > toasts || payDialog() != null);
        // Gives the dialog text only when no callback has come yet; otherwise empty, as after the
        // not-logged-in toast.
        return events.isEmpty() && payDialog() != null ? payDialog() : "";
    }

    public static String payDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null unless the latest dialog is showing with the payment title.
        return d != null && d.isShowing() && "支付".equals(shadowOf(d).getTitle()) ? shadowOf(d).getMessage() + "" : null;
    }

    @Test
    public void initReadsAssetsAndManifestThenInitsSdk() {
        assertEquals(1, DangLeSdkConfig.place);
        assertEquals("1", DangLeSdkConfig.serverSeqNum);
        // Values read from the assets and the manifest.
        assertEquals("YOUR_APP_KEY", DangLeSdkConfig.appkey);
        assertTrue(ShadowLog.getLogsForTag("Dorrevik").stream().anyMatch(
                l -> l.msg.equals("init merchant YOUR_MERCHANT_ID, app YOUR_APP_ID, server 1")));
    }

    @Test
    public void loginReachesV5AndReportsTheUser() throws Exception {
        // 10001 is the V5 user id; cp is the param passed to login.
        assertEquals("login 10001 alice cp", login("alice"));
        // The channel user id is the name's hashCode as a string.
        assertEquals("alice".hashCode() + "", user.getChannelUserId());
        assertTrue(user.getToken().length() > 0);

        Constants.V5ONESDK_PWD = "wrong";
        try {
            assertEquals("failed digest error", login("alice"));
        } finally {
            // Restored in finally so a failure here doesn't leave the wrong password for later
            // tests.
            Constants.V5ONESDK_PWD = "YOUR_PARTNER_PWD";
        }
        v5.stop();
        // With the server stopped, login fails with the network message.
        assertEquals("failed 亲，网络异常，请重新登录", login("alice"));
    }

    @Test
    public void payCreatesAnOrderThenOpensThePaymentDialog() throws Exception {
        // Not logged in: pay returns empty and the toast carries the message, so both are joined
        // into one check.
        assertEquals("用户没有登录，请重新登录后再支付", pay(600) + ShadowToast.getTextOfLatestToast());
        login("bob");
        String text = pay(650);
        // 650 fen gives 6.5 yuan and 65.0 units, ten per yuan; with no role data the third line
        // shows the defaults, and the order id starts with V51.
        assertTrue(text, text.startsWith("6.5元 元宝\n充值成功后即可获得65.0元宝\n无 无\n订单号: V51"));
        click(AlertDialog.BUTTON_POSITIVE);
        // Code 1 while paid is false.
        assertEquals("[pay 1 支付失败]", events.toString());
        pay(100);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Cancel reports -1.
        assertEquals("[pay -1 支付取消]", events.toString());
        Dorrevik.paid = true;
        pay(100);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[pay 0 支付成功]", events.toString());
        proxy.onDestroy(act);
        pay(100);
        // After onDestroy, pay fails with a full-width comma in the message.
        assertEquals("[pay 1 网络异常，请稍后再试]", events.toString());

        v5.stop();
        pay(100);
        // With the server down, the message has an ASCII comma instead, so the two failure paths
        // can be told apart.
        assertEquals("[pay 1 网络异常,请稍后再试]", events.toString());
        v5 = new V5Server(Constants.V5ONESDK_ACCOUNT, Constants.V5ONESDK_PWD);
        Constants.URL_PROCESS = v5.url("/process");
        pay(100);
        // A new server doesn't know the logged-in user.
        assertEquals("[pay 1 unknown user]", events.toString());
    }

    @Test
    public void logoutReportsAndBlocksPay() throws Exception {
        login("carol");
        events.clear();
        proxy.logout(act, "cp");
        assertEquals("[logout cp]", events.toString());
        assertEquals("", pay(100));
        // After logout, pay returns empty and only a toast shows.
        assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
    }

    String payAs(String role) throws Exception {
        proxy.setExtData(act, role);
        String text = pay(100);
        click(AlertDialog.BUTTON_NEGATIVE);
        // The third line of the dialog text, which holds the zone and role names.
        return text.split("\n")[2];
    }

    @Test
    public void roleDataReachesThePaymentDialog() throws Exception {
        login("dave");
        assertEquals("east knight", payAs("{\"roleId\":\"7\",\"roleName\":\"knight\",\"zoneId\":\"3\",\"zoneName\":\"east\"}"));
        assertEquals("g13 g1dave", payAs("{\"zoneId\":\"3\"}"));
        // Full role data shows zoneName and roleName; zoneId alone gives g1 plus the zone id and
        // g1 plus the user name; text that isn't JSON falls back to the defaults.
        assertEquals("无 无", payAs("not json"));
    }

    @Test
    public void exitOpensTheChannelExitPageThenLoginInitsAgain() throws Exception {
        WXExitCallback exit = new WXExitCallback() {
            public void onExit() {
                events.add("exit");
            }

            public void onNo3rdExiterProvide() {
                events.add("own");
            }
        };
        proxy.exit(act, exit);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Declining the exit page calls nothing.
        assertEquals("[]", events.toString());
        proxy.exit(act, exit);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[exit]", events.toString());
        // Confirming calls onExit, not onNo3rdExiterProvide, and login works again afterward.
        assertEquals("login 10001 zoe cp", login("zoe"));
    }

    @Test
    public void lifecycleReachesTheSdkUntilDestroy() {
        ShadowLog.clear();
        proxy.onResume(act);
        proxy.onPause(act);
        proxy.onDestroy(act);
        proxy.onResume(act);
        proxy.onPause(act);
        List<String> calls = new ArrayList<>();
        ShadowLog.getLogsForTag("Dorrevik").forEach(l -> calls.add(l.msg));
        // Only the calls made before onDestroy reach the SDK.
        assertEquals("[resume, pause, destroy]", calls.toString());
    }

    @Test
    public void checkReLoginAcceptsOnlyAnIssuedToken() throws Exception {
        login("erin");
        DoAfter<String> after = new DoAfter<String>() {
            public void afterSuccess(String result) {
                events.add("ok");
            }

            public void afterFailed(String message, Exception e) {
                events.add("failed");
            }
        };
        events.clear();
        // The number of NetworkDispatcher threads alive before any check, kept for the final wait.
        long dispatchers = dispatchers();
        new WXCheckReLogin(act).checkLogin(user, after);
        await(() -> events.size() == 1);
        // The same user id with a token the server never issued.
        new WXCheckReLogin(act).checkLogin(new WXUser(user.getUserId(), null, null, "other"), after);
        await(() -> events.size() == 2);
        v5.stop();
        new WXCheckReLogin(act).checkLogin(user, after);
        await(() -> events.size() == 3);
        // Only the issued token passes; a stopped server makes the check fail too.
        assertEquals("[ok, failed, failed]", events.toString());
        // Waits until the network threads started by these checks are gone, leaving no more than
        // the starting count.
        await(() -> dispatchers() <= dispatchers);
    }

    /** Volley's network threads alive now. */
    static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
