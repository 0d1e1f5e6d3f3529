package com.api.net;

/** Told the bytes written so far while an upload is sent. */
public interface ProgressListener {
	void transferred(long bytes);
}
