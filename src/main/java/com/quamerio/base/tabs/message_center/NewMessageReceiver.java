package com.quamerio.base.tabs.message_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * Handles the new-message broadcast by passing the "id" extra to the fragment, then to
 * NewMessageHandler, which shows the message. A missing extra arrives as -1.
 */
final class NewMessageReceiver extends BroadcastReceiver {

    NewMessageReceiver(Message_CenterLayoutBaseFragment fragment) {
        this.fragment = fragment;
    }

    final Message_CenterLayoutBaseFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {


        final NewMessageHandler handler = new NewMessageHandler(this);
        try {
            long id = intent.getLongExtra("id", -1);
            Message m = new Message();
            m.obj = new Long(id);

            fragment.haveNewMessage(id);
            handler.sendMessage(m);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
