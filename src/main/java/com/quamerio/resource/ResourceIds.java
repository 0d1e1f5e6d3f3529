/*
 * Keeps the integer ids of two string resources, upload failure and file not found, from the app's
 * generated R class.
 */
package com.quamerio.resource;

import com.quamerio.zhaohuochediaoche.R;

public final class ResourceIds {
    public static final int fileNotFound = R.string.file_not_found;
    public static final int uploadFailed = R.string.upload_failed;
}
