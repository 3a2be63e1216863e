/*
 * Drives BasicAdapterYYB, AccountAdapterYYB and SdkConfigYYB under Robolectric by reading
 * YSDKApi's public static fields and firing the listeners the adapters registered there. setUp
 * resets the static state, then replays application and activity start-up. Each test therefore
 * begins with YSDK initialised, its listeners registered and no login record. Callback answers are
 * collected as strings and compared in order, and log output is read back from ShadowLog by tag.
 */
package com.drateno.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.drateno.android.sdk.kit.YLog;
import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.basic.BasicAdapterYYB;
import com.drateno.sdk.basic.SdkConfigYYB;
import com.drateno.sdk.example.YybExample;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The adapters joined as the example joins them, with YSDK played through the stand-in's fields
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterYYBTest {

	/**
	 * One string per callback answer, in arrival order, so a test can compare whole sequences;
	 * tests clear it between phases.
	 */
	private final List<String> results = new ArrayList<>();
	private final BasicAdapterYYB basic = new BasicAdapterYYB();
	private final AccountAdapterYYB account = new AccountAdapterYYB();
	private Activity activity;

	/**
	 * A success is recorded as "login token openid type" and a failure as "failed code errorCode
	 * message"; a null message prints as null.
	 */
	private final ChannelSDKLoginCallback loginCallback = new ChannelSDKLoginCallback() {
		@Override
		public void onLogin(String token, String openid, String loginType) {
			results.add("login " + token + " " + openid + " " + loginType);
		}

		@Override
		public void onFailed(int code, int errorCode, String message) {
			results.add("failed " + code + " " + errorCode + " " + message);
		}
	};

	private final ChannelSDKImpubicProtectTimerCallback timer = ret -> results.add("notice " + ret.type + " " + ret.title + " " + ret.content + " " + ret.modal);

	@Before
	public void setUp() {
		// Static fields can keep their values from one test to the next in the same class, so each
		// one is reset before start-up runs again.
		SdkConfigYYB.openid = "";
		AccountAdapterYYB.mHandler = null;
		AccountAdapterYYB.mTimerCallback = null;
		YSDKApi.logout();
		YSDKApi.debugIconActivity = null;
		YSDKApi.executedAntiAddictRet = null;
		// YLog.d drops messages while debug is off, and logs() can only read what was actually
		// logged.
		YLog.setOnDebug(true);

		Application app = RuntimeEnvironment.getApplication();
		// This must come before attach: without a launcher entry there is no launch intent, and
		// the first test expects GameActivity's name in YSDKApi.mainActivity.
		YybExample.declareLauncher(app);
		basic.onApplicationAttach(app, app);
		basic.onApplicationCreate(app);
		activity = Robolectric.buildActivity(YybExample.GameActivity.class).setup().get();
		basic.onSplashCreate(activity);
		basic.onActivityCreate(activity);
	}

	/**
	 * Idling the main looper delivers any queued login answer before the caller asserts.
	 */
	private void login(String extra) {
		account.login(activity, false, extra, loginCallback);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Calls YSDK's login listener directly, with open_id "id" + flag and token "tk". After a QQ
	 * login, flag 0 is expected to give "login tk id0 2".
	 */
	private void notifyLogin(int flag) {
		UserLoginRet ret = new UserLoginRet();
		ret.flag = flag;
		ret.open_id = "id" + flag;
		ret.accessToken = "tk";
		YSDKApi.userListener.OnLoginNotify(ret);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Built from SdkConfigYYB after the call, because YSDK's record uses random ids that the test
	 * cannot predict.
	 */
	private String loggedSuccess(String type) {
		return "login " + SdkConfigYYB.accessToken + " " + SdkConfigYYB.openid + " " + type;
	}

	private String logs() {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChannelAdapterTXYYB")) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	@Test
	public void startUpInitialisesYsdkReadsConfigAndRegistersListeners() {
		assertEquals(YybExample.GameActivity.class.getName(), YSDKApi.mainActivity);
		assertTrue(YSDKApi.initialized);
		assertTrue(YSDKApi.antiAddictLogEnable);
		// the shipped config file leaves every value empty
		assertEquals("", SdkConfigYYB.offerId);
		assertEquals("", SdkConfigYYB.PAYTYPE);
		assertEquals("ysdk", SdkConfigYYB.MODE);
		assertEquals("", SdkConfigYYB.midasAppkey);
		assertFalse(SdkConfigYYB.ONLINE_NETWORK);
		assertNotNull(YSDKApi.userListener);
		assertNotNull(YSDKApi.buglyListener);
		assertNotNull(YSDKApi.screenCapturer);
		assertNotNull(YSDKApi.antiAddictListener);
		assertNotNull(ShareApi.getInstance().shareCallBack);
		// the flag table filled at attach
		notifyLogin(3103);
		// No callback is asserted here; the log line shows that flag 3103 was looked up in the
		// table and named.
		assertTrue(logs().contains("errorMsg:Login_NeedRegisterRealName"));
	}

	@Test
	public void wechatAndQqLoginStoreTheSessionAndReachTheGame() {
		// Each success is expected to store openid, platform and the pay fields in SdkConfigYYB.
		login("1");
		assertEquals(Arrays.asList(loggedSuccess("1")), results);
		assertFalse(SdkConfigYYB.openid.isEmpty());
		assertEquals(ePlatform.WX.value, SdkConfigYYB.platform);
		results.clear();
		login("2");
		assertEquals(Arrays.asList(loggedSuccess("2")), results);
		assertEquals(ePlatform.QQ.value, SdkConfigYYB.platform);
		assertFalse(SdkConfigYYB.pf.isEmpty() || SdkConfigYYB.pf_key.isEmpty() || SdkConfigYYB.payToken.isEmpty());
	}

	@Test
	public void loginFlagsGiveTheirCallbacks() {
		login("2");
		// Registered so that flag 3101 reaches the timer callback as a notice rather than as a
		// login answer.
		account.initImpubicProtectSystem(activity, timer, null);
		results.clear();
		// Each flag gives exactly one answer, in this order: 0 gives a success; 1001 and 2002 give
		// code 1 with the last login type "2" as the message; 3101 gives a notice of type 1 with
		// modal 0; 3103 gives code 1 and 3105 gives code 5, both with an empty message; 1002 gives
		// code 0 with the message "2".
		for (int flag : new int[] { 0, 1001, 2002, 3101, 3103, 3105, 1002 }) {
			notifyLogin(flag);
		}
		assertEquals(7, results.size());
		assertEquals(Arrays.asList("login tk id0 2", "failed 1 0 2", "failed 1 0 2"), results.subList(0, 3));
		assertTrue(results.get(3).startsWith("notice 1 游戏温馨提示 "));
		assertTrue(results.get(3).endsWith(" 0"));
		assertEquals(Arrays.asList("failed 1 0 ", "failed 5 0 ", "failed 0 0 2"), results.subList(4, 7));
	}

	@Test
	public void autoLoginAnswersFromTheStoredOpenidThenRunsYsdkAutoLogin() {
		login("2");
		results.clear();
		// With an openid stored, auto login answers from it at once, and YSDK's auto login then
		// answers again with the same session, so two identical lines are expected.
		login("3");
		assertEquals(Arrays.asList(loggedSuccess("3"), loggedSuccess("3")), results);

		// no stored openid: a failure, then YSDK's auto login still answers from its record
		SdkConfigYYB.openid = "";
		results.clear();
		login("3");
		// The openid check fails first, and then YSDK's record, which is still present, gives a
		// success.
		assertEquals(Arrays.asList("failed 0 0 3", loggedSuccess("3")), results);

		// With neither a stored openid nor a YSDK record, two failures with code 0 are expected.
		YSDKApi.logout();
		SdkConfigYYB.openid = "";
		results.clear();
		login(null);
		assertEquals(Arrays.asList("failed 0 0 null", "failed 0 0 null"), results);
	}

	@Test
	public void logoutEndsTheYsdkSession() {
		login("2");
		account.logout(activity, (code, errorCode, message) -> results.add("logout " + code + " " + errorCode + " " + message));
		// Index 1 is used because index 0 holds the login success.
		assertEquals("logout 1 0 ", results.get(1));
		assertEquals(ePlatform.None, AccountAdapterYYB.getPlatform());
	}

	@Test
	public void platformComesFromTheLoginRecord() {
		assertEquals(ePlatform.None, AccountAdapterYYB.getPlatform());
		login("1");
		assertEquals(ePlatform.WX, AccountAdapterYYB.getPlatform());
	}

	@Test
	public void impubicProtectKeepsTheTimerAndTellsYsdk() {
		// Answered synchronously: results is checked right away, without idling the looper.
		account.initImpubicProtectSystem(activity, timer, (code, message) -> results.add(code.name()));
		assertEquals(Arrays.asList("Success"), results);
		assertSame(timer, AccountAdapterYYB.mTimerCallback);
		account.startImpubicProtectKeeper(activity);
		assertTrue(YSDKApi.antiAddictGameStarted);
		account.endImpubicProtectKeeper(activity);
		assertFalse(YSDKApi.antiAddictGameStarted);
	}

	@Test
	public void antiAddictNoticesWithRetZeroReachTheGameAndAreReported() {
		account.initImpubicProtectSystem(activity, timer, null);
		// ret defaults to 0, which is the case that is passed to the game and reported back to
		// YSDK.
		AntiAddictRet notice = new AntiAddictRet();
		notice.type = 2;
		notice.title = "t";
		notice.content = "c";
		notice.modal = 1;
		YSDKApi.antiAddictListener.onTimeLimitNotify(notice);
		YSDKApi.antiAddictListener.onLoginLimitNotify(notice);
		assertEquals(Arrays.asList("notice 2 t c 1", "notice 2 t c 1"), results);
		assertSame(notice, YSDKApi.executedAntiAddictRet);

		// another ret is dropped
		YSDKApi.executedAntiAddictRet = null;
		// With ret 1, neither listener method calls the timer or reports the notice.
		notice.ret = 1;
		YSDKApi.antiAddictListener.onTimeLimitNotify(notice);
		YSDKApi.antiAddictListener.onLoginLimitNotify(notice);
		assertEquals(2, results.size());
		assertNull(YSDKApi.executedAntiAddictRet);

		// without a timer callback it is still reported
		AccountAdapterYYB.mTimerCallback = null;
		// Only the missing callback differs from the first case: the report still arrives, and
		// results stays at two.
		notice.ret = 0;
		YSDKApi.antiAddictListener.onLoginLimitNotify(notice);
		YSDKApi.antiAddictListener.onTimeLimitNotify(notice);
		assertSame(notice, YSDKApi.executedAntiAddictRet);
		assertEquals(2, results.size());
	}

	@Test
	public void submitUserReportsTheRole() {
		User user = new User();
		user.setGameServerId("s1");
		user.setPlayerId("p1");
		user.setNickName("Hero");
		user.setRoleCTime("1600000000000");
		user.setLevel(7);
		account.submitUser(activity, user);
		// Expected order: server id as the zone, server id again, then player id and nickname.
		assertArrayEquals(new String[] { "s1", "s1", "p1", "Hero" }, YSDKApi.roleInfo);
		assertEquals(1600000000000L, YSDKApi.roleCreateTime);
		assertEquals(7, YSDKApi.roleLevel);

		// no creation time: now
		user.setRoleCTime("");
		// An empty creation time is replaced by the time of the call, so the value must lie
		// between before and now.
		long before = System.currentTimeMillis();
		account.submitUser(activity, user);
		assertTrue(YSDKApi.roleCreateTime >= before && YSDKApi.roleCreateTime <= System.currentTimeMillis());
	}

	@Test
	public void indentifyUserAnswersIdentified() {
		account.indentifyUser(activity, "0", (code, errorCode, info) -> results.add(code + " " + errorCode + " " + (info != null)));
		assertEquals(Arrays.asList("1 1 true"), results);
	}

	@Test
	public void screenCaptureLeavesOutTheStatusBar() {
		// A 1080 by 1920 display whose visible frame starts at 63 should give a 1080 by 1857
		// bitmap.
		Bitmap bitmap = YSDKApi.screenCapturer.caputureImage();
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		Rect screen = new Rect();
		activity.getWindowManager().getDefaultDisplay().getRectSize(screen);
		assertEquals(screen.width(), bitmap.getWidth());
		assertEquals(screen.height() - frame.top, bitmap.getHeight());
	}

	@Test
	public void shareResultsAreLogged() {
		// The fields have distinct values so each placeholder in the log lines can be told apart;
		// only the error line carries retCode and retMsg.
		ShareRet ret = new ShareRet();
		ret.shareType = ShareRet.ShareType.WXFriend;
		ret.retCode = 9;
		ret.retMsg = "m";
		ret.extInfo = "x";
		ShareApi.getInstance().shareCallBack.onSuccess(ret);
		ShareApi.getInstance().shareCallBack.onError(ret);
		ShareApi.getInstance().shareCallBack.onCancel(ret);
		String logs = logs();
		assertTrue(logs.contains("yyb 分享成功！  分享路径：WXFriend 透传信息：x"));
		assertTrue(logs.contains("yyb 分享失败  分享路径：WXFriend 错误码：9 错误信息：m 透传信息：x"));
		assertTrue(logs.contains("yyb 分享用户取消！  分享路径：WXFriend 透传信息：x"));
	}

	@Test
	public void activityLifecycleReachesYsdk() {
		Intent data = new Intent();
		basic.onActivityResult(activity, 7, Activity.RESULT_OK, data);
		assertEquals(7, YSDKApi.activityResultRequestCode);
		assertEquals(Activity.RESULT_OK, YSDKApi.activityResultCode);
		assertSame(data, YSDKApi.activityResultData);

		// With the config's MODE of "ysdk" no debug icon is shown; "ysdktest" shows it on the
		// resumed activity.
		basic.onActivityResume(activity);
		assertNull(YSDKApi.debugIconActivity);
		SdkConfigYYB.MODE = "ysdktest";
		basic.onActivityResume(activity);
		assertSame(activity, YSDKApi.debugIconActivity);

		// The game is marked as started first so that destroy's effect of clearing the flag can be
		// seen.
		YSDKApi.setAntiAddictGameStart();
		basic.onActivityDestroy(activity);
		assertFalse(YSDKApi.antiAddictGameStarted);

		// A new intent leaves nothing in YSDK's fields to read, so the test checks the adapter's
		// log line instead.
		basic.onActivityNewIntent(activity, new Intent());
		assertTrue(logs().contains("YSDKApi onNewIntent"));
	}

	@Test
	public void crashExtrasAreEmptyAndNoticesAreLogged() {
		// Crash extras are expected to be an empty array and a null message.
		assertEquals(0, YSDKApi.buglyListener.OnCrashExtDataNotify().length);
		assertNull(YSDKApi.buglyListener.OnCrashExtMessageNotify());
		WakeupRet wakeup = new WakeupRet();
		wakeup.flag = 3301;
		YSDKApi.userListener.OnWakeupNotify(wakeup);
		YSDKApi.userListener.OnRelationNotify(new UserRelationRet());
		String logs = logs();
		assertTrue(logs.contains("OnWakeupNotify flag对照表 errorMsg:Wakeup_NeedUserLogin"));
		assertTrue(logs.contains("OnRelationNotify userRelationRet: UserRelationRet"));
	}
}
