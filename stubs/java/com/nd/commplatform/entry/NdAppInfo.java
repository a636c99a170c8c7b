/* Stand-in for the 91 platform SDK's app settings; the key would only go to the 91 server. */
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo {
    private int appId;

    public void setCtx(Context context) {
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
    }

    @Override
    public String toString() {
        return "app " + appId;
    }
}
