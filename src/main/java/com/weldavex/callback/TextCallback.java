/*
 * Single-method callback that hands one String result to whoever registered it.
 */
package com.weldavex.callback;

public interface TextCallback {
	public void onResult(String result);
}
