/*
 * Redraws the message list whenever any message reaches it: the what value and payload are
 * ignored, and notifyDataSetChanged re-runs getView for the visible rows.
 */
package com.quamerio.base.tabs.message_center;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final MessageListAdapter adapter;

    RefreshHandler(final MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(final Message msg) {
        adapter.notifyDataSetChanged();
        super.handleMessage(msg);
    }
}
