/*
 * One-method interface, so a lambda or anonymous class can implement it.
 */
package com.cyrinix.g1.channel;

/**
 * Receives a result for the native side.
 */
public interface Callback {
	public void callback(AsObject object);
}
