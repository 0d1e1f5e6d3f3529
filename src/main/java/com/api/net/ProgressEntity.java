/*
 * Extends the multipart entity so that serialisation passes through a ProgressOutputStream built
 * with the supplied listener, letting progress be observed while the body is written. The
 * constructors mirror the parent's and only add the listener.
 */
package com.api.net;

import java.io.OutputStream;
import java.nio.charset.Charset;

public final class ProgressEntity extends org.apache.http.entity.mime.MultipartEntity {

	private final ProgressListener listener;

	public ProgressEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public ProgressEntity(final org.apache.http.entity.mime.HttpMultipartMode mode, final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public ProgressEntity(final org.apache.http.entity.mime.HttpMultipartMode mode, final String boundary,
			final Charset charset, final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public final void writeTo(final OutputStream outstream) throws java.io.IOException {
		super.writeTo(new ProgressOutputStream(outstream, this.listener));
	}

}
