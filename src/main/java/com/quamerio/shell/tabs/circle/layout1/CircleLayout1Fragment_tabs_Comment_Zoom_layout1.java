/*
 * Shows the picture named by the "url" argument in a full-size ImageView, with a touch listener
 * for zooming and dragging and a title taken from the "showTitle" argument. onCreateView fills
 * context, the cache path and the screen width, and creates the loading dialog before
 * ZoomImageLoadTask starts. The task receives this fragment and the view, so those fields are set
 * by the time it begins. Both argument keys must be present.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.views.ImageZoomTouchListener;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.zhaohuochediaoche.R;

/** A post's picture at full width; pinch zooms it, one finger drags it. */
public class CircleLayout1Fragment_tabs_Comment_Zoom_layout1 extends AppsNormalFragment {

	/** Where pictures already kept on this device are looked for first. */
	static String imageDirPath;
	Context context;
	Bitmap bitmap;
	int screenWidth;

	public CircleLayout1Fragment_tabs_Comment_Zoom_layout1() {
		super();
	}

	public CircleLayout1Fragment_tabs_Comment_Zoom_layout1(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		// Static and rewritten on every view build, so it always points at the cache folder of the
		// current context.
		imageDirPath = context.getCacheDir().getPath() + "/circle_images";
		screenWidth = AppsFragmentContainerActivity.screenWidth;
		ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_zoom,
				container, false);
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		// Created before the load task starts, so the task can use it as soon as it runs.
		loadingDialog = new LoadingProgressDialog(context, R.style.LoadingDialog, this);
		new ZoomImageLoadTask(this, imageView).execute(getArguments().getString("url"));
		return imageView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getArguments().getString("showTitle"));
	}
}
