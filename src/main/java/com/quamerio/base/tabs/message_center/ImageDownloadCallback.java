/*
 * Finishes an attachment download started by MessageListAdapter.downloadAttachment. On an API
 * status of 1 the returned Bitmap is stored in the device image MediaStore, and the resulting URI
 * string becomes the message's local link with message status 1. Any other API status sets message
 * status 3 and shows the server's message if there is one. Both paths post to the refresh handler
 * so the row re-binds, and a null result changes nothing.
 */
package com.quamerio.base.tabs.message_center;

import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import com.api.net.ActionCallback;
import com.api.net.ApiResult;
import com.quamerio.zhaohuochediaoche.R;

import java.util.Calendar;

final class ImageDownloadCallback extends ActionCallback {
    final long messageId;
    final MessageListAdapter adapter;
    final Handler refreshHandler;

    ImageDownloadCallback(final MessageListAdapter listAdapter, final long messageId, final Handler refreshHandler) {
        adapter = listAdapter;
        this.messageId = messageId;
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void performAction(final ApiResult ar) {
        if (ar != null) {
            if (ar.getStatus() == 1) {

                try {
                    // Title and description are both the current time in milliseconds; insertImage
                    // returns the new image's URI as a string.
                    String url = MediaStore.Images.Media.insertImage(adapter.context.getContentResolver(),
                            (Bitmap) ar.getObject(), Calendar.getInstance().getTimeInMillis() + "",
                            Calendar.getInstance().getTimeInMillis() + "");

                    adapter.messageProvider.setAttachmentLocalLink(messageId, url);
                    adapter.messageProvider.setMessageStatus(messageId, 1);
                    refreshHandler.sendEmptyMessage(1);

                } catch (Exception e) {
                    // When saving fails, the message status is left as it was and no refresh is
                    // posted.
                    e.printStackTrace();
                    Toast t = Toast.makeText(adapter.context, adapter.context.getResources().getString(
                            R.string.message_center_unableSaveFile), Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    t.show();
                }
            } else {
                adapter.messageProvider.setMessageStatus(messageId, 3);
                if (ar.getMessage() != null) {
                    Toast t = Toast.makeText(adapter.context, ar.getMessage(), Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    t.show();
                }
                refreshHandler.sendEmptyMessage(1);
            }

        }
    }

}
