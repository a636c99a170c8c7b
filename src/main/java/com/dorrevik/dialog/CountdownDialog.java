/*
 * Confirmation dialog with an optional title, message, positive button and a dismiss button, where
 * the positive button can count down once per second and press itself at zero. Callers set the
 * texts and listener before showing it; onCreate then inflates the layout, sizes the window,
 * builds the Handler and calls refreshViews, which binds the views and starts the countdown. Each
 * MSG_RETRY message lowers retryCount by one and reposts itself until it reaches zero; pressing
 * the positive button or dismissing the dialog removes any pending message so the countdown stops.
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorrevik.util.R;

public class CountdownDialog extends Dialog{

    private static final int MSG_RETRY = 1;
    private TextView titleView;
    private TextView contentView;
    private Button negativeButton;
    Button positiveButton;
    Handler handler;
    /**
     * Seconds left on the positive-button countdown; 0 or less means no countdown is started.
     */
    int retryCount;
    Context context;
    private String title;//标题
    private String message;//显示内容
    String positiveText;
    OnClickListener positiveListener;

    public CountdownDialog(Context context) {
        this(context, R.style.dcn_dialog_login);
    }
    
    private CountdownDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dcn_alert_with_timer_dialog);
        Window mWindow = getWindow();  
        WindowManager.LayoutParams lp = mWindow.getAttributes(); 
        lp.width = getDialogWidth();  
        mWindow.setAttributes(lp); 
        // The Handler must exist before refreshViews, which posts the first countdown message when
        // retryCount is above 0.
        createHandler();
        refreshViews();
        setOnDismissListener(new OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeMessages(MSG_RETRY);
            }
        });
    }

    private void refreshViews() {
        titleView = (TextView) findViewById(R.id.dcn_tv_title);
        contentView = (TextView) findViewById(R.id.dcn_tv_content);
        positiveButton = (Button) findViewById(R.id.dcn_btn_positive);
        // The click only cancels the countdown and calls the listener with which set to 0; it does
        // not dismiss the dialog, so the listener must do that if wanted.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                handler.removeMessages(MSG_RETRY);
                if (positiveListener != null) {
                    positiveListener.onClick(CountdownDialog.this, 0);
                }
            }
        });
        negativeButton = (Button) findViewById(R.id.dcn_btn_negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                CountdownDialog.this.dismiss();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The button is shown only with both a non-empty text and a listener. Since refreshViews
        // runs from onCreate, visibility and the countdown reflect the values set before the
        // dialog was first shown.
        if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            if (retryCount > 0) {
                String content = positiveText + context.getString(R.string.dcn_init_retry_1, 
                        retryCount);
                positiveButton.setText(content);
                handler.removeMessages(MSG_RETRY);
                handler.sendEmptyMessageDelayed(MSG_RETRY, 1000);
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    private void createHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RETRY:
                        // Example with retry 3: the button first reads the text formatted with 3,
                        // then 2 and 1 at one-second steps, and after the third second it shows 0
                        // and performClick fires the positive listener.
                        retryCount -= 1;
                        String content = positiveText + context.getString(R.string.dcn_init_retry_1, 
                                retryCount);
                        positiveButton.setText(content);
                        if (retryCount > 0) {
                            handler.removeMessages(MSG_RETRY);
                            handler.sendEmptyMessageDelayed(MSG_RETRY, 1000);
                        } else {
                            positiveButton.performClick();
                        }
                        break;
                    default:
                        break;
                    }
                return true;
            }
        });
    }

    private int getDialogWidth() {
        WindowManager wm = getWindow().getWindowManager();    // 获取当前的屏幕大小    
        Display display = wm.getDefaultDisplay();    
        // Uses the shorter screen side so the width fits in either orientation; on a 1080 by 1920
        // display the dialog is 1080 × 0.80 = 864 px wide.
        int width = Math.min(display.getHeight(), display.getWidth()); 
        return (int) (width * 0.80);
    }
    
    /**
     * Set the dialog's title.
     *
     * @param title the new title
     *
     */
    public final void setTitleText(String title) {
        // Stored for refreshViews and, once the views exist, also written straight to the title
        // view; its visibility is not changed here, so a title hidden at creation stays hidden.
        this.title = title;
        if (titleView != null) {
            this.titleView.setText(title);
        }
    }
    
    /**
     * Set the dialog's title.
     *
     * @param resId the resource ID of the new title
     *
     * @see #setTitle(CharSequence)
     */
    @Override
    public void setTitle(int resId) {
        // Overrides the Dialog window title so resource titles go to the custom title view
        // instead.
        setTitleText(context.getString(resId));
    }
    
    /**
     * Set the dialog's message.
     *
     * @param message the new message
     */
    public final void setMessageText(String message) {
        this.message = message;
        if (contentView != null) {
            this.contentView.setText(this.message);
        }
    }
    
    private void setMessageResource(int resId) {
        setMessageText(context.getString(resId));
    }
    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     *
     * @param positiveText the text to display in the positive button
     * @param retry countdown in seconds shown on the positive button, 0 for none
     * @param listener specify the listener
     */
    public final void setPositiveButton(String positiveText, int retry, OnClickListener listener) {
        // Only stores the values; they take effect when refreshViews runs during onCreate.
        this.positiveText = positiveText;
        retryCount = retry;
        positiveListener = listener;
    }

    public final void setPositiveButton(String positiveText, OnClickListener listener) {
       this.setPositiveButton(positiveText, 0, listener);
    }
}
