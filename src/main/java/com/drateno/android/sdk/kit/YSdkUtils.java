package com.drateno.android.sdk.kit;

import android.app.Activity;
import android.content.Intent;

public class YSdkUtils {

	// The class name of the app's launcher activity, null when it has none
	public static String getMainClassName(Activity activity) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (launch == null) {
			return null;
		}
		return launch.getComponent().getClassName();
	}
}
