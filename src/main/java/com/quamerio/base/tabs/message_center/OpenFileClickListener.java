/*
 * Opens a downloaded attachment: on click it starts OpenPhotoActivity with the saved local link,
 * captured when getView bound the row, parsed into the intent's data URI.
 */
package com.quamerio.base.tabs.message_center;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.quamerio.base.utilities.OpenPhotoActivity;
import com.quamerio.zhaohuochediaoche.R;

final class OpenFileClickListener implements View.OnClickListener {

    final String localLink;
    final MessageListAdapter adapter;

    OpenFileClickListener(final MessageListAdapter adapter, final String filePath) {
        this.adapter = adapter;
        this.localLink = filePath;
    }

    @Override
    public void onClick(final View v) {
        try {
            Intent intent = new Intent(adapter.context, OpenPhotoActivity.class);
            intent.setData(Uri.parse(localLink));
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            // Any failure building or starting the intent is printed and reported with the
            // unable-to-open toast, centred vertically.
            e.printStackTrace();
            Toast t = Toast
                    .makeText(adapter.context, adapter.context.getResources()
                            .getString(R.string.message_center_unableOpenFile), Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            t.show();
        }
    }
}
