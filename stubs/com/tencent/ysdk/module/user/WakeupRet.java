// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.module.user;

public class WakeupRet {
	public int flag;
	public int errorCode;
	public int platform;

	@Override
	public String toString() {
		return "WakeupRet{flag=" + flag + ", errorCode=" + errorCode + ", platform=" + platform + "}";
	}
}
