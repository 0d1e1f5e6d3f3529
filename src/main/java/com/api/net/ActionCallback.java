package com.api.net;

/** Receives an ApiResult on the main thread when a call ends. */
public abstract class ActionCallback {
	public abstract void performAction(ApiResult result);
}
