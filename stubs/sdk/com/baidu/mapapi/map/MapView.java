/*
 * Stand-in for the Baidu map SDK's MapView (a map renderer no registry serves): a plain view that
 * draws each itemized overlay's markers around its centre, on a blank background, at the zoom
 * level's scale (256 pixels for the world at level 0). No map tiles.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public void refresh() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		double pixelsPerMicrodegree = 256 * Math.pow(2, zoom) / 360 / 1E6;
		for (Overlay overlay : overlays) {
			if (overlay instanceof ItemizedOverlay) {
				ItemizedOverlay<?> markers = (ItemizedOverlay<?>) overlay;
				Drawable marker = markers.marker;
				for (int i = 0; marker != null && i < markers.size(); i++) {
					GeoPoint point = markers.createItem(i).getPoint();
					int x = getWidth() / 2 + (int) ((point.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerMicrodegree);
					int y = getHeight() / 2 - (int) ((point.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerMicrodegree);
					int w = marker.getIntrinsicWidth() / 2;
					int h = marker.getIntrinsicHeight();
					marker.setBounds(x - w, y - h, x + w, y);
					marker.draw(canvas);
				}
			}
		}
	}
}
