package com.quamerio.res;

import com.quamerio.zhaohuochediaoche.R;

/** Attribute sets of the app's own views, in the order their indexes are read. */
public final class Styleable {

	/** [0] the horizontal corner radius, [1] the vertical one. */
	public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;

	private Styleable() {
	}
}
