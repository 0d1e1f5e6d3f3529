package com.quamerio.apn.client;

import com.quamerio.zhaohuochediaoche.R;

/** Resource id of the push notification's icon. */
public final class DrawableIds {

	public static int icon = R.drawable.ic_launcher;

	private DrawableIds() {
	}
}
