/*
 * Stand-in for the QR scanner's camera, a device that can't be had here: while a screen has it
 * open, the text of a code shown to it (show(text), e.g. from a test) is handed to that screen.
 */
package com.scanner.camera;

public final class ScanCamera {

	/** Hears the text of each code the camera reads. */
	public interface DecodeListener {
		void onDecoded(String text);
	}

	private static DecodeListener listener;

	private ScanCamera() {
	}

	public static void open(DecodeListener decodeListener) {
		listener = decodeListener;
	}

	public static void close() {
		listener = null;
	}

	/** A code with this text is held before the camera; false when no screen has it open. */
	public static boolean show(String text) {
		DecodeListener current = listener;
		if (current == null) {
			return false;
		}
		current.onDecoded(text);
		return true;
	}
}
