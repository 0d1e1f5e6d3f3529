package com.quamerio.apn.client;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.zhaohuochediaoche.R;

/** Shows a pushed notification in the status bar; tapping it opens the app on the notification's tab. */
public final class NotificationPresenter {

	/** Sent by a tap on the notification, with its "tabID"; NotificationReceiver hands it to open. */
	static final String CLICKED = "com.quamerio.apn.client.NOTIFICATION_CLICKED";
	private static final String CHANNEL = "push";
	private final Context context;

	public NotificationPresenter(Context context) {
		this.context = context;
	}

	public void notify(String notificationId, String apiKey, String title, String message, String uri, String tabID) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		int id = String.valueOf(notificationId).hashCode();
		Intent clicked = new Intent(CLICKED).setPackage(context.getPackageName()).putExtra("tabID", tabID);
		String icon = AvpStore.getInstance().getAVPValue("NOTIFICATION_ICON", String.valueOf(DrawableIds.icon));
		manager.notify(id, new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(Integer.parseInt(icon))
				.setContentTitle(title).setContentText(message).setAutoCancel(true)
				.setContentIntent(PendingIntent.getBroadcast(context, id, clicked,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build());
	}

	/** Opens the app, whose home page then shows the tab tabID (AppUtils.pushTabId). */
	void open(String tabID) {
		AppUtils.pushTabId = tabID;
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		context.startActivity(launch);
	}
}
