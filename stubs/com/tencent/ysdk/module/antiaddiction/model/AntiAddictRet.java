// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
	public int ret;
	public int type;
	public String title;
	public String content;
	public int modal;

	@Override
	public String toString() {
		return "AntiAddictRet{ret=" + ret + ", type=" + type + ", title=" + title + ", content=" + content + ", modal=" + modal + "}";
	}
}
