package com.drateno.sdk.adapter.callback;

public interface ChannelSDKImpubicProtectTimerCallback {

	void onTimeLimitNotify(AnitRet ret);

	// An anti-addiction notice for the game to show
	class AnitRet {
		public int type;
		public String title;
		public String content;
		public int modal;
	}
}
