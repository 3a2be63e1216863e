// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
// What the adapters hand YSDK is kept in public static fields, where a run or a test reads it
// and fires the registered listeners.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stores what callers pass to YSDK in public static fields instead of acting on it, and fakes a
 * login session that autoLogin and getLoginRecord read back.
 */
public class YSDKApi {

	public static final int FLAG_NO_RECORD = 3100;// 本地票据不可用

	public static UserListener userListener;
	public static BuglyListener buglyListener;
	public static IScreenImageCapturer screenCapturer;
	public static AntiAddictListener antiAddictListener;

	public static boolean initialized;
	public static String mainActivity;
	public static boolean sensitivePermissionSwitch;
	public static boolean antiAddictLogEnable;
	public static boolean antiAddictGameStarted;
	public static AntiAddictRet executedAntiAddictRet;
	public static long executedAntiAddictTime;
	public static String[] roleInfo;// zone, server, role id, role name
	public static long roleCreateTime;
	public static int roleLevel;
	public static int activityResultRequestCode;
	public static int activityResultCode;
	public static Intent activityResultData;
	public static Activity debugIconActivity;

	private static UserLoginRet loginRecord;
	/**
	 * This stub makes a new random value for each process, whereas the real YSDK returns a device
	 * identifier.
	 */
	private static final String QIMEI36 = UUID.randomUUID().toString();
	private static final String QIMEI = QIMEI36.replace("-", "").substring(0, 16);

	public static void init() {
		initialized = true;
	}

	public static void setMainActivity(String className) {
		mainActivity = className;
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		buglyListener = listener;
	}

	public static void setScreenCapturer(IScreenImageCapturer capturer) {
		screenCapturer = capturer;
	}

	public static void setAntiAddictListener(AntiAddictListener listener) {
		antiAddictListener = listener;
	}

	public static void setSensitivePermissionSwitchStatus(boolean on) {
		sensitivePermissionSwitch = on;
	}

	public static void setAntiAddictLogEnable(boolean enable) {
		antiAddictLogEnable = enable;
	}

	public static void setAntiAddictGameStart() {
		antiAddictGameStarted = true;
	}

	public static void setAntiAddictGameEnd() {
		antiAddictGameStarted = false;
	}

	public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
		executedAntiAddictRet = ret;
		executedAntiAddictTime = time;
	}

	public static void reportGameRoleInfo(String zoneId, String serverId, String roleId, String roleName,
			long createTime, int level, long changeTime, HashMap<String, String> extra) {
		roleInfo = new String[] { zoneId, serverId, roleId, roleName };
		roleCreateTime = createTime;
		roleLevel = level;
	}

	// Opens a session with fresh ids and tells the user listener
	public static void login(ePlatform platform) {
		// This stub makes random tokens and notifies the listener at once, while the real YSDK
		// login opens QQ or WeChat authorisation and reports back later.
		UserLoginRet ret = new UserLoginRet();
		ret.platform = platform.value;
		ret.open_id = randomId();
		ret.accessToken = randomId();
		ret.payToken = randomId();
		ret.pf = platform.name().toLowerCase() + "_m";
		ret.pf_key = randomId();
		loginRecord = ret;
		autoLogin();
	}

	// Hands the login record to the user listener, flag 3100 without one
	public static void autoLogin() {
		UserLoginRet ret = new UserLoginRet();
		getLoginRecord(ret);
		if (userListener != null) {
			userListener.OnLoginNotify(ret);
		}
	}

	public static void getLoginRecord(UserLoginRet ret) {
		if (loginRecord == null) {
			ret.flag = FLAG_NO_RECORD;
			return;
		}
		ret.flag = 0;
		ret.platform = loginRecord.platform;
		ret.open_id = loginRecord.open_id;
		ret.accessToken = loginRecord.accessToken;
		ret.payToken = loginRecord.payToken;
		ret.pf = loginRecord.pf;
		ret.pf_key = loginRecord.pf_key;
	}

	public static void logout() {
		loginRecord = null;
	}

	public static boolean isVisitorState() {
		return false;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityResultRequestCode = requestCode;
		activityResultCode = resultCode;
		activityResultData = data;
	}

	public static void showDebugIcon(Activity activity) {
		debugIconActivity = activity;
	}

	public static String getQImei() {
		return QIMEI;
	}

	public static String getQImei36() {
		return QIMEI36;
	}

	private static String randomId() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
