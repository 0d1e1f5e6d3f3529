package com.quamerio.base.utilities;

/** Gets, on the main thread, what an AsyncBackgroundCallback returned. */
public interface AsyncResultCallback {
	void callback(Object result);
}
