/*
 * Runs on the handler's thread after NewMessageReceiver posts a new message's id. It sets that
 * message's status to 0, redraws the list, and scrolls to the bottom when the order is ascending
 * or to the top otherwise.
 */
package com.quamerio.base.tabs.message_center;

import android.os.Handler;
import android.os.Message;

final class NewMessageHandler extends Handler {
    final NewMessageReceiver receiver;

    NewMessageHandler(final NewMessageReceiver receiver) {
        this.receiver = receiver;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            // msg.obj must be a Long; anything else fails the cast, and the exception is printed.
            receiver.fragment.messProvider.setMessageStatus((Long) msg.obj, 0);
            receiver.fragment.listAdapter.notifyDataSetChanged();
            if (receiver.fragment.isAccendingOrder()) {
                receiver.fragment.scrollMyListViewToBottom();
            } else
                receiver.fragment.scrollMyListViewToTop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.handleMessage(msg);

    }
}
