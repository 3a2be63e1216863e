/*
 * Runs one full session the way a host game and the SDK framework would: application and activity
 * start-up, anti-addiction setup, login, role report, identity check, logout and teardown. Each
 * callback is printed, and the adapters' debug logs go to the console alongside the printed lines.
 */
package com.drateno.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.drateno.android.sdk.kit.YLog;
import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.basic.BasicAdapterYYB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start: plays the game and the SDK framework around the adapters, under Robolectric.
 * mvn -B -q test -Dtest=YybExample -Dlogin=2 (1 WeChat, 2 QQ, 3 auto)
 */
@RunWith(RobolectricTestRunner.class)
public class YybExample {

	// The game's launcher activity
	public static class GameActivity extends Activity {
	}

	@Test
	public void play() {
		// Robolectric's log shadow writes to stdout, so debug logs are interleaved with the
		// printed lines.
		ShadowLog.stream = System.out;
		YLog.setOnDebug(true);
		Application app = RuntimeEnvironment.getApplication();
		// Required before attach, so that YSdkUtils.getMainClassName finds a launch intent instead
		// of returning null.
		declareLauncher(app);

		BasicAdapterYYB basic = new BasicAdapterYYB();
		AccountAdapterYYB account = new AccountAdapterYYB();

		basic.onApplicationAttach(app, app);
		basic.onApplicationCreate(app);
		// setup() takes the activity to resumed; the adapter hooks below follow in the same order.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		Activity activity = controller.get();
		basic.onSplashCreate(activity);
		basic.onActivityCreate(activity);
		basic.onActivityStart(activity);
		basic.onActivityResume(activity);

		// Set up before login so that notices raised while logging in reach this lambda.
		account.initImpubicProtectSystem(activity,
				ret -> print("onTimeLimitNotify: " + ret.title + " " + ret.content),
				(code, message) -> print("initImpubicProtectSystem: " + code));
		// -Dlogin picks the login type; the default, "2", is QQ.
		account.login(activity, false, System.getProperty("login", "2"), new ChannelSDKLoginCallback() {
			@Override
			public void onLogin(String token, String openid, String loginType) {
				print("login onLogin: token=" + token + " openid=" + openid + " type=" + loginType);
			}

			@Override
			public void onFailed(int code, int errorCode, String message) {
				print("login onFailed: code=" + code + " errorCode=" + errorCode + " message=" + message);
			}
		});
		// Delivers the login answer queued on the main looper before the keeper starts.
		shadowOf(Looper.getMainLooper()).idle();
		account.startImpubicProtectKeeper(activity);

		User user = new User();
		user.setGameServerId("s1");
		user.setPlayerId("p1001");
		user.setNickName("Hero");
		// Left empty, so the adapter reports the current time as the role's creation time.
		user.setRoleCTime("");
		user.setLevel(12);
		account.submitUser(activity, user);
		print("submitUser: " + user.getNickName() + " level " + user.getLevel());

		account.indentifyUser(activity, "0", (code, errorCode, info) -> print("indentifyUser: " + code + "," + errorCode));
		print("getPlatform: " + AccountAdapterYYB.getPlatform());
		account.logout(activity, (code, errorCode, message) -> print("logout: " + code + "," + errorCode));
		// Printed again to show None once logout has cleared YSDK's login record.
		print("getPlatform: " + AccountAdapterYYB.getPlatform());
		account.endImpubicProtectKeeper(activity);

		basic.onActivityPause(activity);
		basic.onActivityStop(activity);
		basic.onActivityDestroy(activity);
		// Ends the activity itself after the adapter's own pause, stop and destroy hooks have run.
		controller.pause().stop().destroy();
	}

	// The part of the game's manifest that declares its launcher activity
	public static void declareLauncher(Application app) {
		// Registers GameActivity with a MAIN/LAUNCHER filter in Robolectric's package manager;
		// addActivityIfNotPresent keeps the per-test calls from setUp from adding the activity
		// twice.
		ComponentName launcher = new ComponentName(app, GameActivity.class);
		ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
		packageManager.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(launcher, filter);
	}

	private static void print(String line) {
		System.out.println(line);
	}
}
