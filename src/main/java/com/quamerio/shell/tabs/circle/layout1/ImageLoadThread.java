package com.quamerio.shell.tabs.circle.layout1;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;

import com.quamerio.base.utilities.ConvertUtils;

import java.io.InputStream;

/**
 * Decodes the picked image off the main thread, then posts its path to the fragment's handler with
 * what = 1, or no path when the picture could not be read.
 */
final class ImageLoadThread extends Thread {

	final Uri uri;
	final CircleLayout1UserHomeFragment fragment;

	ImageLoadThread(CircleLayout1UserHomeFragment circlelayout1userhomefragment, Uri uri1)
    {
        fragment = circlelayout1userhomefragment;
        uri = uri1;
    }

	@Override
	public final void run() {
		// An exception sends the message without a path.
		try {
			// Asks for the file path column, so the uri must come from a provider that has it.
			String projection[] = { "_data" };
			Cursor cursor = fragment.hostActivity.managedQuery(uri,
					projection, null, null, null);
			if (cursor != null) {
				ContentResolver contentresolver = fragment.hostActivity
						.getContentResolver();
				int index = cursor.getColumnIndexOrThrow(projection[0]);
				cursor.moveToFirst();
				String photoPath = cursor.getString(index);
				// The check ignores case: paths ending in jpg, jpeg, png or webp are decoded.
				if (ConvertUtils.isPicturePath(photoPath)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					options.inPurgeable = true;
					options.inInputShareable = true;
					// The decoder rounds this down to a power of two, giving 8. A 4000x3000 photo
					// decodes to 500x375.
					options.inSampleSize = 10;

					InputStream inputstream = contentresolver
							.openInputStream(uri);
					Bitmap bitmap = BitmapFactory.decodeStream(
							inputstream, null, options);
					inputstream.close();
					if (bitmap != null) {
						// photoBitmap is set before the message is sent.
						fragment.photoBitmap = bitmap;
						Message message = new Message();
						message.obj = photoPath;
						message.what = 1;
						fragment.handler.sendMessage(message);
					}
				}
			}
		} catch (Exception exception) {
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
