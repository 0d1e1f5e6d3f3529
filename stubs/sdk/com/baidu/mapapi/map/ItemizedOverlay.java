/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (a map renderer no registry serves): markers
 * that a subclass hands out through createItem and size, drawn with one marker drawable.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	final Drawable marker;
	final MapView mapView;

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected boolean onTap(int i) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
