/*
 * Generic callback handed one value of type Result when invoked.
 */
package com.talrinor.support;

public interface ResultCallback<Result> {
	void onResult(Result result);
}
