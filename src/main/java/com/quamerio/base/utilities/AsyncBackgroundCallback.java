package com.quamerio.base.utilities;

/** The work AsyncTaskUtils runs off the main thread; its result goes to the AsyncResultCallback. */
public interface AsyncBackgroundCallback {
	Object callback();
}
