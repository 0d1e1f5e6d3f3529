/*
 * Row button listener that, on click, asks the adapter to download one message's attachment,
 * passing the link and message id captured when getView bound the row.
 */
package com.quamerio.base.tabs.message_center;

import android.view.View;

final class AttachmentDownloadClickListener implements View.OnClickListener {
    final String attachmentLink;
    final long messageId;

    final MessageListAdapter adapter;

    AttachmentDownloadClickListener(final MessageListAdapter adapter, final String url, final long messageId) {
        this.adapter = adapter;
        this.attachmentLink = url;
        this.messageId = messageId;
    }

    @Override
    public void onClick(final View v) {
        adapter.downloadAttachment(attachmentLink, messageId);
    }
}
