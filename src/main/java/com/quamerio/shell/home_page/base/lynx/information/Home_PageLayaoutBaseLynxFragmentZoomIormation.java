/*
 * Shows one picture full screen so the user can move and zoom it with touch gestures. The view is
 * built in onCreateView: the picture loads from the "url" argument and the touch listener handles
 * drag and pinch. onResume then sets the screen title from the "title" argument.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.ImageZoomTouchListener;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.Map;

/** A comment's picture at full size, dragged and pinched to zoom. Arguments: "url", "title". */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentZoomIormation extends AppsNormalFragment {

	/** The picture once loaded (under "0"); it shows fitted to the screen. */
	final Map<String, Object> pictures = new HashMap<String, Object>();

	public Home_PageLayaoutBaseLynxFragmentZoomIormation(AppsRootFragment aFragment, int aContainerId) {
		super(aFragment, aContainerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynxinformation_zoom, container, false);
		AppsFitnessImageView image = (AppsFitnessImageView) view.findViewById(R.id.zoom_picture);
		// MATRIX makes the view draw the picture through its image matrix instead of fitting it,
		// so a touch listener that changes that matrix moves and scales the picture.
		image.setScaleType(ImageView.ScaleType.MATRIX);
		image.setOnTouchListener(new ImageZoomTouchListener());
		// The url comes back as a Serializable and is cast to String. The pictures map is handed
		// over so the loaded image is kept in this fragment.
		image.startLoadImage((String) getArguments().getSerializable("url"), 0, pictures, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set in onResume rather than onCreateView, so it is applied again each time
		// this fragment comes back to the front.
		setTitle(getArguments().getString("title"));
	}
}
