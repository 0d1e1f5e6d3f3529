/*
 * Receives progress messages posted by ImageUploadTask and applies arg1 as the progress of the
 * task's bar, skipping the update when no bar was given.
 */
package com.api.net;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final ImageUploadTask task;

    ProgressHandler(ImageUploadTask imageUploadTask) {
        super();
        this.task = imageUploadTask;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.task.progressBar != null) {
            task.progressBar.setProgress(msg.arg1);
        }
        super.handleMessage(msg);
    }
}
