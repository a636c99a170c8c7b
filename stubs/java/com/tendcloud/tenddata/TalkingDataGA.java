/* Stand-in for the TalkingData game analytics SDK: init is only logged. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channel) {
        Log.d("TalkingDataGA", "init " + appId + " " + channel);
    }
}
