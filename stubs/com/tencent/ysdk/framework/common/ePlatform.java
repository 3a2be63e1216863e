// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None(0), WX(1), QQ(2);

	public final int value;

	ePlatform(int value) {
		this.value = value;
	}

	// None for a value it doesn't know
	public static ePlatform getEnum(int value) {
		for (ePlatform platform : values()) {
			if (platform.value == value) {
				return platform;
			}
		}
		return None;
	}
}
