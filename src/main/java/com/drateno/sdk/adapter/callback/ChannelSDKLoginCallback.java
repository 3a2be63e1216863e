/*
 * Channel login outcome: a token, openid and login type, or a failure.
 */
package com.drateno.sdk.adapter.callback;

public interface ChannelSDKLoginCallback {

	void onLogin(String token, String openid, String loginType);

	void onFailed(int code, int errorCode, String message);
}
