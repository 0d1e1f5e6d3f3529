/*
 * Handles broadcasts sent to the push client. It acts on two kinds: a new notification, whose
 * extras go to a fresh NotificationPresenter to be shown, and a click on a shown notification,
 * which reopens the tab named in the intent. The current XMPP user name is read from the shared
 * AvpStore on every broadcast.
 */
package com.quamerio.apn.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class NotificationReceiver extends BroadcastReceiver {

    private static final String logTag
        = LogUtil.makeLogTag(NotificationReceiver.class);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String eventName = intent.getAction();
        // A missing or blank action gives nothing to match, so the broadcast is dropped.
        if (eventName == null || eventName.trim().length() <= 0) return;
        
        AvpStore avp = AvpStore.getInstance();
        String myUserName = avp.getAVPValue("XMPP_USERNAME", null);
        // Without a stored user name neither branch can run, so no notification is shown or
        // opened.
        if (myUserName == null) {
        	Log.d("xxx", "userName is null in NotificationReceiver");
        }else{ 
	        // Notifications are broadcast with the XMPP user name as their action
	        if (eventName.equalsIgnoreCase(myUserName)) {
	        	// getStringExtra returns null for any absent extra, so the presenter may get nulls
	        	// for any of these six values.
	        	String notificationID = intent.getStringExtra("NOTIFICATION_ID");
	        	String notificationApiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
	        	String notificationTitle  = intent.getStringExtra("NOTIFICATION_TITLE");
	        	String notificationMessage  = intent.getStringExtra("NOTIFICATION_MESSAGE");
	        	String uri  = intent.getStringExtra("NOTIFICATION_URI");
	            String tabID = intent.getStringExtra("tabID");
	        	new NotificationPresenter(context).notify(notificationID, 
	        			notificationApiKey, notificationTitle, notificationMessage,uri,tabID);
	        } else if (eventName.equals(NotificationPresenter.CLICKED)) {
	        	new NotificationPresenter(context).open(intent.getStringExtra("tabID"));
	        }
        }
    }
}
