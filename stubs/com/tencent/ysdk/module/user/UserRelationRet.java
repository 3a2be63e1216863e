// Stand-in for Tencent YSDK, which no registry serves: only the members that the adapters call.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
	public int flag;

	@Override
	public String toString() {
		return "UserRelationRet{flag=" + flag + "}";
	}
}
