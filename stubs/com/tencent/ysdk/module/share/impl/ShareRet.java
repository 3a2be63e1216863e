// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.module.share.impl;

public class ShareRet {

	// Where a share went
	public enum ShareType {
		QQFriend, QZone, WXFriend, WXTimeline
	}

	public ShareType shareType;
	public int retCode;
	public String retMsg;
	public String extInfo;

	@Override
	public String toString() {
		return "ShareRet{shareType=" + shareType + ", retCode=" + retCode + ", retMsg=" + retMsg + ", extInfo=" + extInfo + "}";
	}
}
