/*
 * Abstract lifecycle contract: the host forwards each Application and Activity callback here so a
 * channel SDK can hook into it. The example session calls attach, then create, then
 * onSplashCreate, then the activity callbacks in Android's own order. Nothing is implemented here,
 * so each subclass decides which hooks do any work.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

// The application and activity lifecycle that the framework forwards to a channel
public abstract class BasicAdapterBase {

	public abstract void onApplicationAttach(Application app, Context context);

	public abstract void onApplicationCreate(Application app);

	public abstract void onApplicationConfigurationChanged(Application application, Configuration newConfig);

	public abstract void onApplicationLowMemory(Application application);

	public abstract void onApplicationTrimMemory(Application application, int level);

	public abstract void onSplashCreate(Activity activity);

	public abstract void onActivityCreate(Activity activity);

	public abstract void onActivityStart(Activity activity);

	public abstract void onActivityRestart(Activity activity);

	public abstract void onActivityResume(Activity activity);

	public abstract void onActivityPause(Activity activity);

	public abstract void onActivityStop(Activity activity);

	public abstract void onActivityDestroy(Activity activity);

	public abstract void onActivityBackPressed(Activity activity);

	public abstract void onActivityNewIntent(Activity activity, Intent intent);

	/**
	 * The YYB test expects the request code, the result code and the same Intent instance to reach
	 * YSDK unchanged.
	 */
	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
