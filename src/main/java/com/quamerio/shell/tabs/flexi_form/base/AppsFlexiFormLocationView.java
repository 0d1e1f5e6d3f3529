package com.quamerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/** A place field: the locate button fills in where the device is; the place opens on a map. */
public class AppsFlexiFormLocationView extends AppsFlexiFormBaseView {

	public final TextView placeView;
	public final Button locateButton;

	public AppsFlexiFormLocationView(Context context, String title) {
		super(context, title);
		placeView = new TextView(context);
		addView(placeView);
		locateButton = new Button(context);
		locateButton.setText(R.string.flexi_locate);
		addView(locateButton);
	}

	@Override
	public String getValue() {
		return placeView.getText().toString();
	}
}
