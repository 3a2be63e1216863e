// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.module.share;

public class ShareApi {

	private static final ShareApi INSTANCE = new ShareApi();

	public ShareCallBack shareCallBack;

	public static ShareApi getInstance() {
		return INSTANCE;
	}

	public void regShareCallBack(ShareCallBack callBack) {
		shareCallBack = callBack;
	}
}
