/*
 * Checks QvodInteractiveHelper.pay both with and without a player service. With one, the shadow
 * package manager resolves the pay action to PayService, and binding returns its binder. Pay
 * should then report begin, the order amount and success to the listener, unbind once, and start
 * the player's pay activity with the access token and the order id from onAddOrder. Without one,
 * pay only shows a toast and binds nothing.
 */
package com.solletia.platform.demo.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.solletia.player.platform.core.PayService;
import com.solletia.player.platform.core.mapping.OrderInfo;
import com.solletia.player.platform.core.mapping.SubmitOrderParam;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QvodInteractiveHelperTest {
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    final QvodInteractiveHelper h = new QvodInteractiveHelper();
    /**
     * The same call is used on the main thread and on other threads.
     */
    final Runnable pay = () -> h.pay(a, "acc", "game", "gold", "info", "svc", "tok");

    @Test
    public void payThroughPlayerService() throws Exception {
        ComponentName cn = new ComponentName("com.solletia.player", PayService.class.getName());
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addServiceIfNotPresent(cn);
        pm.addIntentFilterForService(cn, new IntentFilter("com.solletia.player.action.pay"));
        // Binding that component hands back the service's binder.
        app.setComponentNameAndServiceForBindService(cn,
                Robolectric.setupService(PayService.class).onBind(null));
        // Makes the service report a successful payment.
        PayService.paid = true;
        List<Object> got = new Vector<>();
        h.setOnPayListener(new QvodInteractiveHelper.OnPayListener() {
            public void onPayBegin() { got.add("begin"); }
            public void onPayFinished(int result) { got.add(result); }
            public OrderInfo onAddOrder(SubmitOrderParam p) {
                got.add(p.payInfo.get("currencyAmount"));
                return new OrderInfo("o7");
            }
        });
        // Paid from the main thread: a wait there for the connection would never end.
        Thread main = Thread.currentThread();
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(2000);
                main.interrupt();
            } catch (InterruptedException done) {
            }
        });
        watchdog.start();
        // On the main thread the call stays in its wait until the watchdog interrupts it after 2
        // seconds.
        pay.run();
        watchdog.interrupt();
        // Stops the watchdog and clears main's interrupt flag; otherwise the next sleep would
        // throw InterruptedException.
        Thread.interrupted();
        // Waits up to 2 seconds for the bind from the first call.
        for (int i = 0; i < 200 && app.getBoundServiceConnections().isEmpty(); i++) Thread.sleep(10);
        Thread second = new Thread(pay);
        second.start();
        second.join(2000);
        // Off the main thread the call must finish within 2 seconds.
        assertFalse(second.isAlive());
        // Idles until all three listener events have arrived and no connection is left bound.
        for (int i = 0; i < 200 && (got.size() < 3 || !app.getBoundServiceConnections().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(got.containsAll(Arrays.asList("begin", 60, QvodInteractiveHelper.RESULT_PAY_SUC)));
        // The first call's connection is unbound exactly once.
        assertEquals(1, app.getUnboundServiceConnections().size());
        Intent in = app.getNextStartedActivity();
        assertEquals(PayService.PAY_ACTIVITY, in.getComponent().getClassName());
        // Seven extras in all, among them the token and the order id o7 from onAddOrder.
        assertEquals(7, in.getExtras().size());
        assertEquals("tok", in.getStringExtra(QvodInteractiveHelper.PARAM_ACCESS_TOKEN));
        assertEquals("o7", in.getStringExtra("orderId"));
    }

    @Test
    public void payWithoutPlayerTellsUserAndBindsNothing() throws Exception {
        Thread t = new Thread(pay);
        t.start();
        t.join(2000);
        // Runs the toast the background call posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(app.getBoundServiceConnections().isEmpty());
    }
}
