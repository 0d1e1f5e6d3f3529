package com.quamerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quamerio.zhaohuochediaoche.R;

/**
 * A photo field: tapping the picture picks one. photoPath is the picked file until its upload
 * succeeds, then the server's path, which is what the field submits.
 */
public class AppsFlexiFormCameraView extends AppsFlexiFormBaseView {

	public String photoPath;
	public Bitmap bitmap;
	public final ImageView photoView;

	public AppsFlexiFormCameraView(Context context, String title) {
		super(context, title);
		int size = (int) (96 * context.getResources().getDisplayMetrics().density);
		photoView = new ImageView(context);
		photoView.setBackgroundResource(R.drawable.no_img);
		addView(photoView, new LayoutParams(size, size));
	}

	@Override
	public String getValue() {
		return photoPath == null ? "" : photoPath;
	}
}
