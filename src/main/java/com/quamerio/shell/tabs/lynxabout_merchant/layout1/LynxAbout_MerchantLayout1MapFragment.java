/*
 * onCreateView puts one marker for each entry of branches, with its title and address, on an
 * overlay, zooms to level 12 and centres on branch. The caller must therefore fill branches and
 * set branch before the view is made. Coordinates come from the branches' latitude and longitude
 * strings through point and parse. navigate builds a geo URI from the same numbers and opens it
 * through a chooser.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The branches as markers on the map, centred on the chosen branch; the navigation button hands
 * the chosen branch's place to the system's map or navigation app.
 */
public class LynxAbout_MerchantLayout1MapFragment extends AppsNormalFragment {

	final List<SQPageInfo> branches = new ArrayList<SQPageInfo>();
	SQPageInfo branch;
	MapView mapView;
	MapMarkerOverlay overlay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxabout_merchant_layout1_map, container, false);
		mapView = (MapView) view.findViewById(R.id.merchant_mapview);
		overlay = new MapMarkerOverlay(getResources().getDrawable(R.drawable.merchant_map_marker), mapView);
		for (SQPageInfo info : branches) {
			overlay.items.add(new OverlayItem(point(info), info.getTitle(), info.getAddress()));
		}
		mapView.getOverlays().add(overlay);
		mapView.getController().setZoom(12);
		mapView.getController().setCenter(point(branch));
		mapView.refresh();
		view.findViewById(R.id.merchant_navi_button).setOnClickListener(new NaviButtonClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(branch.getTitle());
	}

	private static GeoPoint point(SQPageInfo info) {
		// Degrees become integer micro-degrees; for example, "39.5" gives 39500000, and the cast
		// drops any part below one micro-degree.
		return new GeoPoint((int) (parse(info.getLatitude()) * 1E6), (int) (parse(info.getLongitude()) * 1E6));
	}

	private static double parse(String degrees) {
		try {
			return Double.parseDouble(degrees);
		} catch (Exception e) {
			// A null or unparsable value, including the NullPointerException that null gives,
			// returns 0, so that branch's marker sits at 0,0.
			return 0;
		}
	}

	/** Asks the system to show the way to the chosen branch. */
	void navigate() {
		// For example, 39.5 and 116.25 give "39.5,116.25", used both as the geo point and as the
		// query before the encoded title.
		String place = parse(branch.getLatitude()) + "," + parse(branch.getLongitude());
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place + "("
				+ Uri.encode(branch.getTitle()) + ")"));
		startActivity(Intent.createChooser(intent, getString(R.string.merchant_navi)));
	}
}
