package com.quamerio.base.tabs.message_center;

import android.view.View;

/**
 * Starts the attachment download for one message, using the url and id captured when the row was
 * bound.
 */
final class AttachmentDownloadClickListener implements View.OnClickListener {
    final String attachmentLink;
    final long messageId;

    final MessageListAdapter adapter;

    AttachmentDownloadClickListener(final MessageListAdapter l, final String url, final long messId) {
        this.adapter = l;
        this.attachmentLink = url;
        this.messageId = messId;
    }

    @Override
    public void onClick(final View v) {
        adapter.downloadAttachment(attachmentLink, messageId);
    }
}
