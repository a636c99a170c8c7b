/* Stand-in for the 91 platform SDK's floating toolbar: a small label over the activity's window. */
package com.nd.commplatform.gc.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NdToolBar {
    private TextView view;
    private ViewGroup window;

    public static NdToolBar create(Activity activity, int place) {
        NdToolBar bar = new NdToolBar();
        bar.window = (ViewGroup) activity.getWindow().getDecorView();
        bar.view = new TextView(activity);
        bar.view.setText("91");
        return bar;
    }

    public void show() {
        window.addView(view);
    }

    public void recycle() {
        window.removeView(view);
    }
}
