/*
 * Broadcast receiver that starts, stops or kicks NotificationService. A missing command means
 * INIT. On a connectivity or Wi-Fi change, or on its own kick action, it starts the service when a
 * network is connected and stops it otherwise. A kick that carries the SEND_MESSAGE command is
 * instead re-broadcast to the running service's send-request action together with its msgID. After
 * boot it schedules a repeating alarm that sends the kick action back to this receiver. The
 * context from each onReceive is kept in a field because the network check reads it.
 */
package com.quamerio.apn.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.config.ConfigStore;

public class NotificationStarter extends BroadcastReceiver {
	
	
	protected String notificationIntent = "com.quamerio.apn.client.NotificationService";
	protected String myAppID;
	
	protected String kickAction = "com.quamerio"+"_PushNotificationStart_xxx";
	
	private static final String LOGTAG
	= LogUtil.makeLogTag(NotificationStarter.class);
	private Context context;
	
	
	@Override
	public void onReceive(Context contextIn, Intent intent) {
		// Must be set before isNetworkAvailable runs, since that method reads this field.
		context = contextIn;
		
		
		String eventName = intent.getAction();
		String command = intent.getStringExtra("command");
		if(command == null || command.trim().length() <=0){
			// Plain system broadcasts carry no command, so they take the INIT path; a command
			// other than INIT or SEND_MESSAGE matches no branch and does nothing.
			command = "INIT";
		}
		if(eventName == null || eventName.trim().length() <=0){
	    	   eventName = "NO_ACTION";
	    }
		// A blank or missing action becomes "NO_ACTION" and ends here.
		if(eventName.equalsIgnoreCase("NO_ACTION")) return;
		
		// A kick with the SEND_MESSAGE command is forwarded to the running service
		if(eventName.equalsIgnoreCase(this.getKickAction()) && command.equalsIgnoreCase("SEND_MESSAGE")
				){
			// Same action string NotificationService.registerSendRequestReceiver listens for, so
			// the running service's SendRequestReceiver gets this broadcast.
			String intentName = "com.quamerio" + "_send_message_"+ConfigStore.getInstance().getValue("appID", "");
	    	Intent intentServiceBased = new Intent(intentName).setPackage(context.getPackageName());
    		intentServiceBased.putExtra("command", "SEND_MESSAGE");
    		// The forwarded msgID is -1 when the kick carried none.
    		intentServiceBased.putExtra("msgID", intent.getLongExtra("msgID", -1));
    		context.sendBroadcast(intentServiceBased);
    		Log.d("xxx", "Kicked Push client");
		}else if(command.equalsIgnoreCase("INIT")){
			
			if(eventName.equals(ConnectivityManager.CONNECTIVITY_ACTION) || eventName.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) ||
					eventName.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
					|| eventName.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				if(this.isNetworkAvailable()){
					Log.d(LOGTAG, "network is available");
					this.bindService(context, null, null);
				}else{
					Log.d(LOGTAG, "network is down");
					this.stopService(context);
				}
			}
			else if(eventName.equals(this.getKickAction())){
				if(this.isNetworkAvailable()){
					Log.d(LOGTAG, "network is available");
					this.bindService(context, null, null);
				}else{
					Log.d(LOGTAG, "network is down");
					this.stopService(context);
				}
				
		    }else if(eventName.equals(Intent.ACTION_BOOT_COMPLETED)) {
		    	// After boot, send the kick action every ten minutes
		    	Intent startIntent = new Intent(this.getKickAction()).setPackage(context.getPackageName());

		    	int requestCode = 0;
		    	int flags = PendingIntent.FLAG_IMMUTABLE;
		    	// Request code 0 with the same intent makes each boot get the same PendingIntent,
		    	// so setRepeating replaces the earlier alarm rather than adding one.
		    	PendingIntent passive = PendingIntent.getBroadcast(context, requestCode, startIntent, flags);

		    	AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		    	int type = AlarmManager.RTC_WAKEUP;
		    	// A trigger time of 0 is already in the past, so the first kick fires at once,
		    	// then every 600000 ms.
		    	long triggerAtTime = 0;
		    	long interval = 10*60*1000;
		    	alarmManager.setRepeating(type, triggerAtTime, interval, passive); 
		    }
		}
	}
	
	/**
	 * Starts the service with startService and a package-scoped intent; while the service is
	 * running this only delivers another onStart, which it ignores after the first.
	 */
	public void bindService(Context context, String myAppID, String iPAddress){
		Intent intent = new Intent(this.getNotificationIntent()).setPackage(context.getPackageName());
    	this.context = context;
    	this.context .startService(intent);
	}
	
	public String getKickAction() {
		return kickAction;
	}

	public String getMyAppID() {
		return myAppID;
	}

	public String getNotificationIntent() {
		return notificationIntent;
	}
	
	public void setKickAction(String kickAction){
		this.kickAction = kickAction;
	}

	public void setMyAppID(String myAppID) {
		this.myAppID = myAppID;
	}

	public void setNotificationIntent(String notificationIntent) {
		this.notificationIntent = notificationIntent;
	}
	
	
	/**
	 * A null context returns without doing anything.
	 */
	public void stopService(Context context){
		if(context == null) return;
		Intent intent = new Intent(this.getNotificationIntent()).setPackage(context.getPackageName());
		Log.d(LOGTAG, "Stop the service");
		context.stopService(intent);
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Null when there is no active network; the service counts as reachable only when that
	    // network is connected.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    boolean isAvailable = false;
	    if (activeNetworkInfo != null ) {
	    	if(activeNetworkInfo.isConnected()){
	    		isAvailable = true;
                Log.d("NotificationStarter", "Network is available");
	    	}else{
	    		  isAvailable = false;
                  Log.d("NotificationStarter", "Network is not available");
	    	}
	    	
	    }else{
	    	isAvailable = false;
            Log.d("NotificationStarter", "Network is not available");
	    }
	    return isAvailable;
	}

}
