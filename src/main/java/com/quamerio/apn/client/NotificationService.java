/*
 * Runs the push-notification client as an Android service. onCreate gets the telephony manager,
 * then init writes configuration values and a device id into the AvpStore and creates the
 * ConnectionManager; if init fails, the service tears itself down through stop. The first onStart
 * queues a StartTask on the TaskSubmitter. start registers the notification, connectivity and
 * send-request receivers before connecting, and stop undoes those steps and shuts the executor
 * down. Binder clients reach the service through the object onBind returns, and their connect and
 * disconnect calls are queued on the TaskSubmitter rather than run on the caller's thread.
 */
package com.quamerio.apn.client;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.config.ConfigStore;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationService extends Service {
	/**
	 * One binder object per service instance, handed to every client by onBind.
	 */
	private RemoteNotificationServiceStub myRemoteServiceStub = new NotificationServiceStub(this);
    
    private BroadcastReceiver notificationReceiver = new NotificationReceiver();
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private PhoneStateListener phoneStateListener = new PhoneStateMonitor(this);
    /**
     * Single-threaded, so anything submitted here runs one task at a time in submission order;
     * after stop shuts it down it takes no new tasks.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private TaskSubmitter taskSubmitter = new TaskSubmitter(this,this);
    private TaskTracker taskTracker = new TaskTracker(this,this);
    private static final String LOGTAG = LogUtil.makeLogTag(NotificationService.class);
    
    /**
     * Stays null until init completes every step; stop checks for that.
     */
    ConnectionManager xmppManager;
   
    private TelephonyManager telephonyManager;
    /**
     * Set by the first onStart and never cleared in this class, so later start requests only log.
     */
    private boolean started;
    private SendRequestReceiver sendRequestReceiver;

    // Builds a device id from the telephony id (or a random number) plus a UUID, without dashes
    private String genDeviceID(){
        String deviceID = null;
        try {
            deviceID = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // not given to apps since Android 10: a random number stands in
        }
        // nextLong may be negative, so the id can take a minus sign here.
        if(deviceID == null || deviceID.trim().length() <=0){
        	Random r = new Random(System.currentTimeMillis());
        	deviceID = "" + r.nextLong();
        }
        deviceID = "quamerio" + deviceID;
        deviceID = deviceID + UUID.randomUUID().toString();
        // Strips the UUID's four dashes and also a leading minus of the random number:
        // "quamerio-42" plus a UUID becomes "quamerio42" followed by 32 hex digits.
        deviceID = deviceID.replaceAll("-", "");
        
        return deviceID;
    }
    
    protected void registerSendRequestReceiver(){
    	String myAppID = ConfigStore.getInstance().getValue("appID", "");
    	// Must equal the action NotificationStarter builds when it forwards a SEND_MESSAGE kick;
    	// both read the same appID key.
    	String intentName = "com.quamerio" + "_send_message_"+myAppID;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(intentName);
        try{
        	// Unregistering first keeps a repeat call from leaving the earlier receiver
        	// registered; a failure here, as on the first call before any receiver is set, is
        	// ignored.
        	unregisterSendRequestReceiver();
        }catch(Exception s){
        }
        try {
			sendRequestReceiver = new SendRequestReceiver(this);
			this.registerReceiver(sendRequestReceiver, intentFilter);
		} catch (Exception e) {
			Log.e("xxx", "Fail to registered send request receiver with action="+intentName);
		}
    }
    
    private void unregisterSendRequestReceiver(){
    	try {
			this.unregisterReceiver(sendRequestReceiver);
		} catch (Exception e) {
		}
    }
    
    public boolean isStarted(){
    	return this.started;
    } 
   
    final NotificationService getInstance(){
    	return this;
    	
    }
    /**
     * Returns true only when both stores were obtained and every AVP write finished, which is also
     * the only case in which xmppManager is created.
     */
    private boolean init(){
    	boolean startOK = false;
        String apiKey = ConfigStore.getInstance().getValue("apiKey", "");
        String serverName = ConfigStore.getInstance().getValue("xmppHost", "127.0.0.1");
        String serverPort = ConfigStore.getInstance().getValue("xmppPort", "5222");
        DataStore dataStore;
        AvpStore avpStore;
        try{
        	// If either store cannot be obtained, init returns false before anything is written,
        	// and onCreate then calls stop.
        	avpStore = AvpStore.getInstance(this);
        	dataStore = DataStore.getInstance(this);
        	
        }catch(Exception e){
        	e.printStackTrace();
        	return startOK;
        }
        DataChangeListener dataChangeListener = new DataChangeListener(this);
        dataStore.addDataChangeListener(dataChangeListener);
        new PingUtil(this);
        try{
        	avpStore.putAVPKey("API_KEY", apiKey);
        	avpStore.putAVPKey("VERSION", "1.0");
        	avpStore.putAVPKey("XMPP_HOST", serverName);
        	avpStore.putAVPKey("XMPP_PORT", serverPort);
        	avpStore.putAVPKey("NOTIFICATION_ICON", String.valueOf(DrawableIds.icon));

        	// A stored non-blank DEVICE_ID is reused, so the id stays the same across service
        	// restarts; only a missing or blank one is generated and written back.
        	String deviceID = avpStore.getAVPValue("DEVICE_ID");
        	if(deviceID == null || deviceID.trim().length() <= 0){
        		deviceID = genDeviceID();
        	}
        	avpStore.putAVPKey("DEVICE_ID", deviceID);
        	
            // An exception from any put above skips this line, leaving xmppManager null and the
            // result false.
            xmppManager = new ConnectionManager(this);
            startOK = true;
        }catch(Exception e){
        }
       return startOK;
    }
    
    
    private void registerConnectivityReceiver() {
    	// Mobile data state is watched through the phone-state listener in addition to the
    	// connectivity broadcast; telephonyManager must already be set by onCreate.
    	telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    	
        final String CONNECTIVITY_CHANGE_ACTION =
            "android.net.conn.CONNECTIVITY_CHANGE";

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONNECTIVITY_CHANGE_ACTION);
        try{
        	this.registerReceiver(connectivityReceiver, intentFilter);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    private void registerNotificationReceiver() {
    	IntentFilter intentFilter = new IntentFilter();
    	try{
	        // The user name is used as a broadcast action, matching the check in
	        // NotificationReceiver; a blank name is thrown and logged, and then the receiver is
	        // not registered.
	        String myUserName = AvpStore.getInstance().getAVPValue("XMPP_USERNAME");
	        if(myUserName == null || myUserName.trim().length() <= 0){
	        	throw new Exception("Error: username is null");
	        }
	        Log.i("xxx", "xmppid:"+myUserName);
	        intentFilter.addAction(myUserName);
	        intentFilter.addAction(NotificationPresenter.CLICKED);
	        intentFilter.addAction("com.quamerio.apn.client.NOTIFICATION_CLEARED");
	        this.registerReceiver(notificationReceiver, intentFilter);
    	}catch(Exception e){
    		Log.e("xxx", "Fail to registered Notification receiver");
    	}
    }
   
    private void setupAlarm() {
    }
    
    /**
     * Receivers are registered before connecting. Each register method catches its own failures,
     * so a problem in one does not stop the later steps; any other exception ends the remaining
     * steps and is only printed.
     */
    final void start() {
      try{	
    	Log.d(LOGTAG,"start()...");
        registerNotificationReceiver();
        registerConnectivityReceiver();
        registerSendRequestReceiver();
        xmppManager.connect();
        
      }catch(Exception e){e.printStackTrace();}
    }
    
    /**
     * Can run after a failed init, so each step tolerates a receiver that was never registered and
     * a null xmppManager.
     */
    private void stop() {
    	Log.d(LOGTAG,"stop()...");
    	try{
	        unregisterNotificationReceiver();
	        unregisterConnectivityReceiver();
	        unregisterSendRequestReceiver();
	        if (xmppManager != null)
	        	xmppManager.disconnect();
	        executorService.shutdown();
    	}catch(Exception e){e.printStackTrace();}
    }

    private void unregisterConnectivityReceiver() {
        // LISTEN_NONE stops every phone-state callback to this listener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        try{
	        if(connectivityReceiver != null){
	        	unregisterReceiver(connectivityReceiver);
	        }
        }catch(Exception e){
        	e.printStackTrace();
        }
    }

    private void unregisterNotificationReceiver() {
        try{
        	unregisterReceiver(notificationReceiver);
        }catch(Exception e){
    		Log.i("xxx", "Fail to unregister notification receiver");
        }
    }

    public void connect() {
    	Log.d(LOGTAG,"connect()...");
        // Queued on the task submitter so a binder caller returns without waiting for the
        // connection.
        taskSubmitter.submit(
            new Runnable() {
                public final void run() {
                    xmppManager.connect();
                }
            }
        );
    }

    public void disconnect() {
    	Log.d(LOGTAG,"disconnect()...");
        taskSubmitter.submit(
            new Runnable() {
                public final void run() {
                	xmppManager.disconnect();
                }
            }
        );
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
    
    /**
     * The action is this class's fully qualified name, the same as NotificationStarter's default
     * service intent; setPackage limits the intent to this app.
     */
    public Intent getIntent() {
    	String packageName = this.getPackageName();
    	String intentName = NotificationService.class.getName();
        return new Intent(intentName).setPackage(packageName);
    }

    public TaskSubmitter getTaskSubmitter() {
        return taskSubmitter;
    }

    public TaskTracker getTaskTracker() {
        return taskTracker;
    }

    public ConnectionManager getXmppManager() {
        return xmppManager;
    }
   
    @Override
    public IBinder onBind(Intent intent) {
        return myRemoteServiceStub;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again.
        return true;
    }
    
    @Override
    public void onRebind(Intent intent) {
    }
    
    @Override public void onCreate() {
    	
    	 Log.i("xxx", "onCreate()...");
    	
        // Must come before init, because genDeviceID and the connectivity registration read
        // telephonyManager.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if(!init()){
        	stop();
        }
    }
   
    @Override public void onDestroy() {
        super.onDestroy();
        stop();
    }

    @Override public void onStart(Intent intent, int startId) {
    	// Only the first start request queues the start task; later ones only log.
    	if(!started){
	    	Log.d(LOGTAG,"---------------------NotificationService starting now");
	    	started = true;
	        taskSubmitter.submit(
	                new StartTask(this)
	            );
    	}else{
    		Log.d(LOGTAG, "---------------------NotificationService already started");
    	}
    }
}
