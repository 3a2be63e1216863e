/*
 * Connects the base account interface to the YSDK login, anti-addiction and role-reporting calls.
 * login builds a main-thread Handler that turns the MSG_ codes into calls on the caller's
 * ChannelSDKLoginCallback, then accountLogin starts a WeChat or QQ login or answers at once from
 * the stored openid. The handler, loginType and timer callback are static, so each call replaces
 * the earlier values and any later message reaches only the newest callback. On success the token
 * and openid are read from SdkConfigYYB when the message is handled.
 */
package com.drateno.sdk.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.drateno.android.sdk.kit.YLog;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKPayCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.basic.SdkConfigYYB;

public class AccountAdapterYYB extends AccountAdapterBase{

	private static final String TAG_PLATFORM_WECHAT = "1";// 微信
	private static final String TAG_PLATFORM_QQ = "2";// QQ
	private static final String TAG_PLATFORM_AUTO = "3";// 自动登陆

	/**
	 * Null until login first runs, so posting a message before then throws NullPointerException.
	 */
	public static Handler mHandler;

	public static final int MSG_FAILED = 0;
	public static final int MSG_SUCCESS = 1;
	public static final int MSG_CANCEL = 2;
	public static final int MSG_FAILED_NOT_REALNAME = 3;
	public static final int MSG_USER_NEED_LOGOUT = 4;

	/**
	 * Sent back as the last argument of onLogin and of the failed and cancel callbacks; holds "0"
	 * until the first login.
	 */
	public static String loginType = "0";
	public static ChannelSDKImpubicProtectTimerCallback mTimerCallback;

	@Override
	public boolean hasSupport() {
		return true;
	}

	@Override
	public boolean indentifyUser(Activity activity, String showLocalUIFlag, ChannelSDKIndentifyUserCallback callback) {
		if (callback != null) {
			ChannelSDKIndentifyUserCallback.IndentifyUserInfo info = new ChannelSDKIndentifyUserCallback.IndentifyUserInfo();
			// Reports the user as identified with an empty info object, without asking YSDK.
			callback.onResult(1, 1, info);
		}
		return true;
	}

	@Override
	public boolean initImpubicProtectSystem(Activity activity, ChannelSDKImpubicProtectTimerCallback callback, Yodo1ResultCallback resultCallback) {
		// Only stored here; success is reported at once, without a call to YSDK.
		mTimerCallback = callback;
		YLog.d("ChannelAdapterTXYYB", "initImpubicProtectSystem " + getPlatform());
		if (resultCallback != null) {
			resultCallback.onResult(Yodo1ResultCallback.ResultCode.Success, "");
		}
		return true;
	}

	@Override
	public boolean startImpubicProtectKeeper(Activity activity) {
		YLog.d("ChannelAdapterTXYYB", "startImpubicProtectKeeper " + getPlatform());
		YSDKApi.setAntiAddictGameStart();
		return true;
	}

	@Override
	public boolean endImpubicProtectKeeper(Activity activity) {
		YLog.d("ChannelAdapterTXYYB", "endImpubicProtectKeeper " + getPlatform());
		YSDKApi.setAntiAddictGameEnd();
		return true;
	}

	@Override
	public boolean login(Activity activity, boolean offlineMode, String extra, final ChannelSDKLoginCallback callback) {
		YLog.d("ChannelAdapterTXYYB", "login需选择登录类型" + "params:" + extra);
		YLog.d("ChannelAdapterTXYYB", " 请确认初始化成功防沉迷,设置成功Yodo1U3dAntiAddiction.SetTimeLimitNotifyCallBack()");
		YSDKApi.setSensitivePermissionSwitchStatus(true);

		// Tied to the activity's main looper, so each callback runs on the UI thread whatever
		// thread sends the message.
		mHandler = new Handler(activity.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				int loginTag = msg.what;
				YLog.d("ChannelAdapterTXYYB", "handleMessage loginTag = " + loginTag);
				switch (loginTag) {
				case MSG_FAILED:
					callback.onFailed(0, 0, "" + loginType);
					break;
				case MSG_SUCCESS:
					callback.onLogin(SdkConfigYYB.accessToken, SdkConfigYYB.openid, "" + loginType);
					break;
				case MSG_CANCEL:
					// Cancel and not-realname both report code 1, but only cancel passes the login
					// type.
					callback.onFailed(1, 0, loginType + "");
					break;
				case MSG_FAILED_NOT_REALNAME:
					callback.onFailed(1, 0, "");
					break;
				case MSG_USER_NEED_LOGOUT:
					// A required logout is reported with code 5.
					callback.onFailed(5, 0, "");
					break;
				default:
					YLog.d("ChannelAdapterTXYYB", "handleMessage callback " + (Looper.myLooper() == Looper.getMainLooper()));
					callback.onFailed(0, 0, "");
					break;
				}
				YLog.d("ChannelAdapterTXYYB", "handleMessage " + "当前用户是否处于防沉迷的游客登录模式:" + YSDKApi.isVisitorState());

			}
		};

		accountLogin(extra);
		return true;
	}

	// extra selects the login: WeChat, QQ, or reuse of the previous login record
	private void accountLogin(String extra) {
		// Saved before branching so the handler can send it back later.
		loginType = extra;
		if (!TextUtils.isEmpty(extra) && extra.equals(TAG_PLATFORM_WECHAT)) {
			YLog.d("ChannelAdapterTXYYB", "accountLogin WX登录 : " + extra);
			YSDKApi.login(ePlatform.WX);

		} else if (!TextUtils.isEmpty(extra) && extra.equals(TAG_PLATFORM_QQ)) {
			YLog.d("ChannelAdapterTXYYB", "accountLogin QQ登录 : " + extra);
			YSDKApi.login(ePlatform.QQ);

		} else {
			// "3" succeeds only when an openid is already stored; for example "3" with an empty
			// openid, or a null extra, ends in MSG_FAILED.
			if (!TextUtils.isEmpty(extra) && extra.equals(TAG_PLATFORM_AUTO) && !TextUtils.isEmpty(SdkConfigYYB.openid)) {
				YLog.d("ChannelAdapterTXYYB", "accountLogin 自动上一次的登录 : " + extra);
				mHandler.sendEmptyMessage(MSG_SUCCESS);

			} else {
				YLog.d("ChannelAdapterTXYYB", "accountLogin 登录失败 extra错误 : " + extra);
				mHandler.sendEmptyMessage(MSG_FAILED);
			}
			// Runs after either message is queued; the message itself is handled later on the main
			// looper.
			YSDKApi.autoLogin();
		}
	}

	public static ePlatform getPlatform() {
		UserLoginRet finalRet = new UserLoginRet();
		YSDKApi.getLoginRecord(finalRet);
		// The platform is read only when the record's flag is 0; any other flag gives None.
		if (finalRet.flag == 0) {
			return ePlatform.getEnum(finalRet.platform);
		}

		return ePlatform.None;
	}

	@Override
	public boolean logout(Activity activity, ChannelSDKPayCallback callback) {
		YSDKApi.logout();
		// Code 1 is reported straight after the logout request, without waiting for YSDK to
		// confirm it.
		callback.onResult(1, 0, "");
		return true;
	}

	@Override
	public void submitUser(Activity activity, User user) {
		// An empty creation time falls back to the current time in milliseconds; a non-numeric one
		// throws NumberFormatException.
		YSDKApi.reportGameRoleInfo(
				user.getGameServerId(),
				user.getGameServerId(),
				user.getPlayerId(),
				user.getNickName(),
				!TextUtils.isEmpty(user.getRoleCTime()) ? Long.parseLong(user.getRoleCTime()) : System.currentTimeMillis(),
				user.getLevel(), -1L, null);
	}
}
