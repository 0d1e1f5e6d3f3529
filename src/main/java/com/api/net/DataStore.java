package com.api.net;

import android.content.Context;

/** The network side's store for one context; the message list keeps one as its image loader. */
public final class DataStore {

	final Context context;

	public DataStore(Context context) {
		this.context = context;
	}
}
