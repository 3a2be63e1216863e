// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {

	byte[] OnCrashExtDataNotify();

	String OnCrashExtMessageNotify();
}
