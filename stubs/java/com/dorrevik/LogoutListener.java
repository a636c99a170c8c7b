/* Stand-in for the Dorrevik (Dangle) SDK's logout callback. */
package com.dorrevik;

public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutError(String errMsg);
}
