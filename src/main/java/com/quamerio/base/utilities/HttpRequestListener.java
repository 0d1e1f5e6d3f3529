package com.quamerio.base.utilities;

/** Answers of HttpRequest.post, on the main thread, each with the url that was asked. */
public interface HttpRequestListener {
	void httpRequestDidFinish(HttpRequest request, String url, String result);

	void httpRequestDidFail(HttpRequest request, String url);
}
