package com.api.net;

import java.io.OutputStream;
import java.nio.charset.Charset;

public final class ProgressEntity extends org.a.c.a.a.h {

	private final ProgressListener listener;

	public ProgressEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public ProgressEntity(final org.a.c.a.a.e mode, final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public ProgressEntity(final org.a.c.a.a.e mode, final String boundary,
			final Charset charset, final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public final void writeTo(final OutputStream outstream) {
		super.writeTo(new ProgressOutputStream(outstream, this.listener));
	}

}
