/*
 * Wraps an upload stream so that every write is forwarded and the running byte total goes to a
 * ProgressListener, such as UploadProgressListener.
 */
package com.api.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Passes bytes on and reports the running total to its listener. */
final class ProgressOutputStream extends FilterOutputStream {

	private final ProgressListener listener;
	private long transferred;

	ProgressOutputStream(OutputStream out, ProgressListener listener) {
		super(out);
		this.listener = listener;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Overriding the array write stops FilterOutputStream's default from splitting it into one
		// write(int) per byte, which would also report once per byte.
		out.write(b, off, len);
		report(len);
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		report(1);
	}

	private void report(int count) {
		transferred += count;
		if (listener != null) {
			listener.transferred(transferred);
		}
	}
}
