package com.quamerio.apn.client;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.api.net.ActionCallback;
import com.api.net.ApiClient;
import com.api.net.ApiResult;
import com.quamerio.base.vo.AppsProjectInfo;

/**
 * Tells the app server of this device once (ApiClient.submitDeviceInfo): its push account as the
 * token, its device id, the app's id and its place, at the first fix after the push account signed
 * in. Without access to the place, the device info goes out with 0, 0.
 */
final class DeviceInfoReporter extends ActionCallback implements LocationReporter {

	private static final String LOGTAG = LogUtil.makeLogTag(DeviceInfoReporter.class);
	private final Context context;

	DeviceInfoReporter(Context context) {
		this.context = context;
	}

	/** Asks for the device's place, unless the device info went out before. */
	void start() {
		if (!isSubmitted()) {
			try {
				locationManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, this,
						Looper.getMainLooper());
			} catch (SecurityException | IllegalArgumentException e) {
				Log.d(LOGTAG, "no place: " + e);
				submit(0, 0);
			}
		}
	}

	@Override
	public boolean isSubmitted() {
		return "true".equals(AvpStore.getInstance().getAVPValue("DEVICE_INFO_SUBMITTED"));
	}

	@Override
	public void submit(double longitude, double latitude) {
		AvpStore avp = AvpStore.getInstance();
		ApiClient.getInstance(context).submitDeviceInfo(avp.getAVPValue("XMPP_USERNAME"), avp.getAVPValue("DEVICE_ID"), "",
				AppsProjectInfo.getInstance(context).appID, "", "android", String.valueOf(latitude),
				String.valueOf(longitude), context, this);
	}

	@Override
	public void performAction(ApiResult result) {
		if (result.getStatus() == 1) {
			AvpStore.getInstance().putAVPKey("DEVICE_INFO_SUBMITTED", "true");
			locationManager().removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (!isSubmitted()) {
			submit(location.getLongitude(), location.getLatitude());
		}
	}

	private LocationManager locationManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
