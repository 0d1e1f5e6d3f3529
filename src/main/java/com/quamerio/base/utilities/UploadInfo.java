package com.quamerio.base.utilities;

/** The picture that the next upload sends. */
public final class UploadInfo {

	public static String imagePath;

	private UploadInfo() {
	}
}
