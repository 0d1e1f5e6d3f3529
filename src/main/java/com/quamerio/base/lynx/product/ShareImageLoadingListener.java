/*
 * Loads the share picture for the detail fragment and opens the share dialog when the load ends.
 * The dialog gets the bitmap when the load succeeds and no picture when it fails or is cancelled.
 * The title, content, link, picture URL and submit flag are passed on to showShareDialogNow, and
 * then the owner's shareLoadingDialog is dismissed.
 */
package com.quamerio.base.lynx.product;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ShareImageLoadingListener
  implements ImageLoadingListener
{
  final LynxProductListLayout1FragmentDetail owner;
  final String title;
  final String content;
  final String url;
  final String picUrl;
  final boolean isSubmit;

  ShareImageLoadingListener(LynxProductListLayout1FragmentDetail owner, String title, String content, String url, String picUrl, boolean isSubmit)
  {
    this.owner = owner;
    this.title = title;
    this.content = content;
    this.url = url;
    this.picUrl = picUrl;
    this.isSubmit = isSubmit;
  }

  /**
   * A cancelled load goes as a failed one: the share dialog opens without a picture.
   */
  @Override
  public final void onLoadingCancelled(String imageUri, View view)
  {
    onLoadingFailed(imageUri, view, null);
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    // Only the success path also cancels the owner's general loading dialog.
    this.owner.onCancelLoadingDialog();
    this.owner.showShareDialogNow(this.title, this.content, this.url, bitmap, this.picUrl, this.isSubmit);
    // shareLoadingDialog is dismissed once the share dialog is open.
    this.owner.shareLoadingDialog.dismiss();
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
    // A null bitmap is passed on, but the picture URL still goes with it.
    this.owner.showShareDialogNow(this.title, this.content, this.url, null, this.picUrl, this.isSubmit);
    this.owner.shareLoadingDialog.dismiss();
  }

  @Override
  public final void onLoadingStarted(String imageUri, View view)
  {
  }
}
