package com.api.net;

import android.os.Handler;
import android.os.Looper;

/** Turns the bytes sent into a percentage for the upload task, on the main thread. */
final class UploadProgressListener implements ProgressListener, Runnable {

	private final ImageUploadTask task;
	private final long totalLength;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile int percent;

	UploadProgressListener(ImageUploadTask task, long totalLength) {
		this.task = task;
		this.totalLength = totalLength;
	}

	@Override
	public void transferred(long bytes) {
		int now = (int) Math.min(100, 100 * bytes / Math.max(1, totalLength));
		if (now != percent) {
			percent = now;
			mainHandler.post(this);
		}
	}

	@Override
	public void run() {
		task.onProgressUpdate(new Integer[] { percent });
	}
}
