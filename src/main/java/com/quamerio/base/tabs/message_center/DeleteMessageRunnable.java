/*
 * Removes one message from the list fragment's provider by id, then notifies the adapter so
 * getView redraws the list without that row.
 */
package com.quamerio.base.tabs.message_center;

import com.quamerio.apn.client.AppMessage;

final class DeleteMessageRunnable implements Runnable {
    final Message_CenterLayoutBaseFragment fragment;
    final AppMessage message;

    DeleteMessageRunnable(Message_CenterLayoutBaseFragment fragment, AppMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.messProvider.deleteMessageById(message.getId());
        fragment.listAdapter.notifyDataSetChanged();
    }

}
