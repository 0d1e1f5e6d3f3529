/*
 * Closes the image-source dialog before every action. The gallery choice starts an image pick for
 * a result, the camera choice delegates to the comment fragment, and callBack does nothing beyond
 * closing the dialog.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ListItemsDialog;
import com.quamerio.base.views.ListItemsDialogListener;

/**
 * Handles the image source dialog: item 1 picks from the gallery, item 2 hands off to
 * takePhoto.
 */
final class CommentImagePickListener implements ListItemsDialogListener {
	final CircleLayout1Fragment_tabs_Comment_layout1 commentFragment;

	final ListItemsDialog dialog;

	CommentImagePickListener(CircleLayout1Fragment_tabs_Comment_layout1 commentFragment,
			ListItemsDialog dialog) {
		this.commentFragment = commentFragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		}

		// The request code is the numeric unique tag times 10 plus 2, so tag "7" gives 72; the tag
		// must parse as an integer.
		int requestCode = Integer.parseInt(commentFragment.getUniqueTag()) * 10 + 2;
		// An activity hosted inside a parent starts the pick through that parent, so the result is
		// delivered there.
		if (commentFragment.getActivity().getParent() == null) {
			commentFragment.getActivity().startActivityForResult(intent, requestCode);
		} else {
			commentFragment.getActivity().getParent()
					.startActivityForResult(intent, requestCode);
		}

	}

	@Override
	public void DialogItems2OnClick() {
		dialog.cancel();

		commentFragment.takePhoto();
	}

	@Override
	public void callBack() {
		dialog.cancel();

	}
}
