/* Stand-in for the 91 platform SDK's login status. */
package com.nd.commplatform.entry;

public enum NdLoginStatus {
    AccountLogin, GuestLogin
}
