/*
 * Marker overlay for a Baidu map view whose markers come from the public items list; createItem
 * and size read that list directly.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖在MapView上，用于绘制标注覆盖物
 */
final class MapMarkerOverlay extends ItemizedOverlay<OverlayItem> {
	/**
	 * Static, so every overlay instance shares one popup field.
	 */
	static PopupOverlay popupOverlay = null;
	 public List<OverlayItem> items = new ArrayList<OverlayItem>();
	 private Context context = null; 
	 private Button button = null;
	Toast toast = null;
	
	public MapMarkerOverlay(Drawable drawable,MapView mapView) {
		super(drawable, mapView);
	}
	@Override
	protected final OverlayItem createItem(int i) {
		return items.get(i);
	}
	@Override
	protected final boolean onTap(int i) {
		// A tap on a marker is reported as handled and triggers no other action.
		return true;
	}
	@Override
	public final boolean onTap(GeoPoint p, MapView mapView) {
		// The base handling runs first, and returning false leaves the map tap unconsumed.
		super.onTap(p, mapView);
		return false;
	}
	@Override
	public final int size() {
		return items.size();
	}
}
