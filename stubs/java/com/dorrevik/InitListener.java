/* Stand-in for the Dorrevik (Dangle) SDK's init callback. */
package com.dorrevik;

public interface InitListener {
    void onInitComplete();
}
