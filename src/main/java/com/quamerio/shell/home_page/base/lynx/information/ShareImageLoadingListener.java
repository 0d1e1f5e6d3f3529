/*
 * Waits for the share image to load, then opens the share channel grid, passing the image or null
 * and the share texts to a ShareChannelCallback. Cancelled and failed loads go through
 * onLoadingComplete with a null bitmap. The grid therefore opens after completion, failure or
 * cancellation.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quamerio.base.utilities.AppUtils;

final class ShareImageLoadingListener implements ImageLoadingListener {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;
	final String url;
	final String title;
	final String content;
	final String link;

	ShareImageLoadingListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment, String url, String title, String content,
			String link) {
		this.fragment = fragment;
		this.url = url;
		this.title = title;
		this.content = content;
		this.link = link;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		onLoadingComplete(imageUri, view, null);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A completed load closes the loading dialog and shows the grid; a failed or cancelled one
		// does the same without a picture.
		fragment.onCancelLoadingDialog();
		// Each call builds a new grid dialog and stores it in fragment.imageDialog, which
		// ShareChannelCallback dismisses after a pick.
		fragment.imageDialog = AppUtils.showShareGridDialog(fragment.context,
				new ShareChannelCallback(this, loadedImage));
		if (!fragment.imageDialog.isShowing()) {
			fragment.imageDialog.show();
		}
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		onLoadingComplete(imageUri, view, null);
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
	}

}
