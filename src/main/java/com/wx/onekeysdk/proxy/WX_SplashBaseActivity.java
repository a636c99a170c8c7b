/*
 * Splash template: subclasses supply a colour and the action to take when the 2000 ms wait ends.
 */
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Fills the screen with the channel's colour, then after a short delay calls onSplashStop().
 */
public abstract class WX_SplashBaseActivity extends Activity {

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        // The colour is an ARGB int, so one with zero alpha shows as transparent.
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        // Handler() binds to the main looper because onCreate runs on it, so onSplashStop runs on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, 2000);
    }
}
