/*
 * Robolectric tests of the push client against a local push server. launch opens the layout22 home
 * page, starts NotificationService, reads the XMPP user name the service stored, and waits until
 * that user is online and the service's task tracker counts no tasks. Tests then drive the service
 * through the push server, through kick broadcasts carrying a command, and through its binder.
 * They check the notifications shown, the message store, the device report to the app server, and
 * what a lost network does. stop destroys the service, stops the server, and clears
 * AppUtils.pushTabId, which a notification tap sets.
 */
package com.quamerio.apn.client;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.shell.zhaohuochediaoche.AppsSplashActivity;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.LocalPushServer;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Map;

import appserver.AppServer;
import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private PushServer server;
	private ServiceController<NotificationService> service;
	private String user;

	@After
	public void stop() throws Exception {
		// service stays null if a test failed before launch reached startService.
		if (service != null) {
			service.destroy();
		}
		// server is set only in launch, and every test here calls launch, so it is there to stop.
		server.stop();
		AppUtils.pushTabId = null;
	}

	/** Opens the app, whose start starts the push service, and waits until it has signed in. */
	private ActivityController<? extends AppsFragmentContainerActivity> launch() throws Exception {
		server = LocalPushServer.start();
		ActivityController<? extends AppsFragmentContainerActivity> home = Launcher.launch("layout22");
		service = LocalPushServer.startService();
		user = AvpStore.getInstance().getAVPValue("XMPP_USERNAME");
		// Both must hold before a test acts: the push server sees the user online, and the
		// service's task tracker has no tasks left.
		awaitMain(() -> server.online(user) && service.get().getTaskTracker().count == 0);
		return home;
	}

	/**
	 * The same kick broadcast the splash screen sends, limited to this package; tests add a
	 * command extra to it.
	 */
	private Intent kick() {
		return new Intent(new NotificationStarter().getKickAction()).setPackage(app.getPackageName());
	}

	@Test
	public void theServiceSignsTheDeviceUpAndKeepsItsUserName() throws Exception {
		launch();
		assertTrue(user, user.startsWith("quamerio"));
		// The password the service kept is the one the server holds for that account, so sign-up
		// registered it.
		assertEquals(AvpStore.getInstance().getAVPValue("XMPP_PASSWORD"), server.accounts.get(user));
		assertTrue(service.get().isStarted());
	}

	@Test
	public void aPushedNotificationShowsAndItsTapOpensItsTab() throws Exception {
		ActivityController<? extends AppsFragmentContainerActivity> home = launch();
		// The last argument names the tab the notification leads to; after the tap it is found in
		// AppUtils.pushTabId.
		server.notify("local", "Sale", "Half price today", "", "more");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		awaitMain(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Sale", shadowOf(notification).getContentTitle());
		assertEquals("Half price today", shadowOf(notification).getContentText());
		// the message centre's store keeps it and hears of it
		AppMessage message = DataStore.getInstance(app).getMessage(1);
		assertEquals("Half price today", message.getBody());
		assertTrue(message.isIncoming());
		// The store must also broadcast DataChangeListener.ACTION carrying the new message's id.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> intent.getAction()
				.equals(DataChangeListener.ACTION) && intent.getLongExtra("id", 0) == message.getId()));

		// Sending the content intent and idling the main looper plays the tap: the tab id is
		// recorded and the splash activity is started.
		notification.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("more", AppUtils.pushTabId);
		assertEquals(AppsSplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Pausing and resuming the home page, then running a second of posted work, lets it act on
		// pushTabId and put the more-tabs fragment in its content frame.
		home.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof AppsMoreFragment);
	}

	@Test
	public void aSendRequestSendsTheStoredMessage() throws Exception {
		launch();
		// addMessage returns the row id that the SEND_MESSAGE command names in msgID.
		long id = DataStore.getInstance(app).addMessage(new AppMessage(false, "Question", "When does it open?"));
		app.sendBroadcast(kick().putExtra("command", "SEND_MESSAGE").putExtra("msgID", id));
		awaitMain(() -> server.received.size() == 1);
		// The server records a sent message as subject and body joined by a bar.
		assertEquals("Question|When does it open?", server.received.get(0));
		// The stored message's status turns to 1 after the server has received it.
		awaitMain(() -> DataStore.getInstance(app).getMessage(id).getStatus() == 1);
	}

	@Test
	public void theDeviceIsToldToTheAppServerAtItsFirstPlace() throws Exception {
		AppServer appServer = LocalAppServer.start(app);
		try {
			// Coarse location is granted before launch so that the simulated network location can
			// reach the reporter.
			shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
			launch();
			Location place = new Location(LocationManager.NETWORK_PROVIDER);
			place.setLatitude(30.5);
			place.setLongitude(114.25);
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);
			// A new DeviceInfoReporter reports isSubmitted, so the flag is kept outside any one
			// instance.
			awaitMain(() -> new DeviceInfoReporter(app).isSubmitted());
			Map<String, String> device = appServer.records("device").stream()
					.filter(record -> user.equals(record.get("token"))).findFirst().get();
			assertEquals(AvpStore.getInstance().getAVPValue("DEVICE_ID"), device.get("uuid"));
			assertEquals("30.5", device.get("latitude"));
			assertEquals("114.25", device.get("longitude"));
		} finally {
			appServer.stop();
		}
	}

	@Test
	public void aBoundClientControlsTheServiceThroughTheBinder() throws Exception {
		launch();
		Intent intent = service.get().getIntent();
		assertEquals(new NotificationStarter().getNotificationIntent(), intent.getAction());
		// Tells Robolectric which binder to hand back when this intent is bound: the running
		// service's own.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, NotificationService.class), service.get().onBind(intent));
		IBinder[] bound = new IBinder[1];
		app.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				bound[0] = binder;
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// Idling delivers onServiceConnected, which fills bound[0].
		shadowOf(Looper.getMainLooper()).idle();
		// as a client in another process calls it
		IRemoteNotificationService remote = new RemoteNotificationServiceProxy(bound[0]);
		assertTrue(remote.isStarted());
		assertEquals(intent.getAction(), remote.getIntent().getAction());
		// disconnect and connect act on the XMPP link, seen through server.online, while the
		// binder stays connected.
		remote.disconnect();
		awaitMain(() -> !server.online(user));
		remote.connect();
		awaitMain(() -> server.online(user));
	}

	@Test
	public void losingTheNetworkDropsTheLinkAndStopsTheService() throws Exception {
		launch();
		// A null active network stands for no connection; the connectivity broadcast makes the
		// client notice it.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		awaitMain(() -> !server.online(user));
		Intent stopped = shadowOf(app).getNextStoppedService();
		// The stop request names the service by its action string.
		assertEquals("com.quamerio.apn.client.NotificationService", stopped.getAction());
	}
}
