package com.api.net;

/** Told the percentage done while ApiClient.copy runs. */
public interface ProgressCallback {
	void customUpdateProgress(Integer[] values);
}
