package com.quamerio.base.utilities;

/** Told which channel of the share grid was chosen. */
public interface ShareChannelSelectListener {
	void onChannelSelected(int type);
}
