package com.drateno.sdk.adapter.callback;

public interface ChannelSDKIndentifyUserCallback {

	void onResult(int code, int errorCode, IndentifyUserInfo info);

	// The user's identity as the channel reports it
	class IndentifyUserInfo {
	}
}
