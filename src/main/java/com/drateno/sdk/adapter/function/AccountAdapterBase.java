/*
 * Abstract account contract that a channel adapter fills in: login, logout, role reporting,
 * identity checks and the anti-addiction timer. Results come back through the callbacks passed in;
 * what each boolean return means is left to the subclass. The example session runs
 * initImpubicProtectSystem first, then startImpubicProtectKeeper, then endImpubicProtectKeeper.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKPayCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.entity.User;

// The game's account calls that the framework forwards to a channel
public abstract class AccountAdapterBase {

	public abstract boolean hasSupport();

	/**
	 * The YYB adapter reads extra as the login type: 1 for WeChat, 2 for QQ, 3 for auto.
	 */
	public abstract boolean login(Activity activity, boolean offlineMode, String extra, ChannelSDKLoginCallback callback);

	public abstract boolean logout(Activity activity, ChannelSDKPayCallback callback);

	public abstract void submitUser(Activity activity, User user);

	public abstract boolean indentifyUser(Activity activity, String showLocalUIFlag, ChannelSDKIndentifyUserCallback callback);

	public abstract boolean initImpubicProtectSystem(Activity activity, ChannelSDKImpubicProtectTimerCallback callback, Yodo1ResultCallback resultCallback);

	public abstract boolean startImpubicProtectKeeper(Activity activity);

	public abstract boolean endImpubicProtectKeeper(Activity activity);
}
