/*
 * Result callback whose only defined code is Success.
 */
package com.drateno.sdk.adapter.callback;

public interface Yodo1ResultCallback {

	void onResult(ResultCode code, String message);

	enum ResultCode {
		Success
	}
}
