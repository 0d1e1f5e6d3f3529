/*
 * Runs off the UI thread. It turns a content Uri into a file path through the _data column,
 * decodes a subsampled preview bitmap from the Uri's stream, and hands that bitmap to the fragment
 * and the camera view. When a bitmap results, it posts a what-1 message carrying the path to the
 * fragment's handler, which carries on with the upload on that handler's thread. Any exception
 * ends the thread silently and sends no message.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;

import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;

import java.io.InputStream;

//读取新生成图片的线程
final class LoadImageThread extends Thread {
    final Flexi_FormLayout2Fragment fragment;
    final Uri uri;
    final AppsFlexiFormCameraView view;

    LoadImageThread(Flexi_FormLayout2Fragment fragment, Uri uri, AppsFlexiFormCameraView view) {
        super();
        this.fragment = fragment;
        this.uri = uri;
        this.view = view;
    }

    public void run() {
        try {
            String[] proj = { "_data" };
            Cursor actualimagecursor = fragment.mContext.managedQuery(uri, proj, null, null, null);
            if (actualimagecursor != null) {
                ContentResolver resolver = fragment.mContext.getContentResolver();
                int columnIndex = actualimagecursor.getColumnIndexOrThrow("_data");
                // Only the first row's path is used.
                actualimagecursor.moveToFirst();
                String path = actualimagecursor.getString(columnIndex);
                // The suffix match ignores case. Paths with any other ending produce no bitmap and
                // no message.
                if (ConvertUtils.isPicturePath(path)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    // A sample size of 10 asks the decoder for an image far smaller than the
                    // source, which keeps the preview's memory low.
                    options.inSampleSize = 10;
                    InputStream stream = resolver.openInputStream(uri);
                    Bitmap bmap = BitmapFactory.decodeStream(stream, null,options);
                    stream.close();
                    // This is stored even when null. PostPhotoTask replaces it only for files it
                    // recompresses, so for smaller files this preview is the image shown after a
                    // successful upload.
                    fragment.mSuccessShowBitmap = bmap;
                    if (bmap != null) {
                        view.bitmap = bmap;
                        Message msg = new Message();
                        msg.obj = path;
                        msg.what = 1;
                        fragment.mHandler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
