/*
 * Result of a single call, also used for logout: code, error code and message.
 */
package com.drateno.sdk.adapter.callback;

public interface ChannelSDKPayCallback {

	void onResult(int code, int errorCode, String message);
}
