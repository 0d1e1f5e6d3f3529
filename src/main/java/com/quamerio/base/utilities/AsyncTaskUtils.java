package com.quamerio.base.utilities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a background callback off the main thread and hands its result to a callback on it. */
public final class AsyncTaskUtils {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private AsyncTaskUtils() {
	}

	public static void execute(final AsyncBackgroundCallback background, final AsyncResultCallback result) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Object value = background.callback();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						result.callback(value);
					}
				});
			}
		});
	}
}
