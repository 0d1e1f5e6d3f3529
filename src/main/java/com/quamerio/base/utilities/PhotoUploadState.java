package com.quamerio.base.utilities;

/** The picture being picked and uploaded: one at a time in the whole app. */
public final class PhotoUploadState {

	/** The form field the picture is for. */
	public static int currentIndex;
	/** The local file to upload (the picked one, then its compressed copy). */
	public static String imagePath;
	/** The picked picture's file path, as resolved from its Uri. */
	public static String path;
	/** The uploaded picture's address on the server. */
	public static String uploadedPath;

	private PhotoUploadState() {
	}
}
