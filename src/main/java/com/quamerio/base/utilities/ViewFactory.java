package com.quamerio.base.utilities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Looks views up in a page's layout. */
public final class ViewFactory {

	private static final ViewFactory DEFAULT = new ViewFactory();

	public static ViewFactory defaultFactory() {
		return DEFAULT;
	}

	/** The layout with this id; a given listener is told of its clicks. */
	public RelativeLayout findRelativeLayoutById(View parent, int id, View.OnClickListener listener) {
		RelativeLayout layout = (RelativeLayout) parent.findViewById(id);
		if (listener != null) {
			layout.setOnClickListener(listener);
		}
		return layout;
	}

	public ImageView findImageViewById(View parent, int id) {
		return (ImageView) parent.findViewById(id);
	}

	public TextView findTextViewById(View parent, int id) {
		return (TextView) parent.findViewById(id);
	}
}
