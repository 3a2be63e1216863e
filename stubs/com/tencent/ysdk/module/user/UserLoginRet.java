// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
	public int flag;
	public int errorCode;
	public int platform;
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public String accessToken = "";
	public String payToken = "";

	public String getAccessToken() {
		return accessToken;
	}

	public String getPayToken() {
		return payToken;
	}

	@Override
	public String toString() {
		return "UserLoginRet{flag=" + flag + ", errorCode=" + errorCode + ", platform=" + platform + ", open_id=" + open_id
				+ ", pf=" + pf + ", pf_key=" + pf_key + ", accessToken=" + accessToken + ", payToken=" + payToken + "}";
	}
}
