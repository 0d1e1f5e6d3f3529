/*
 * Handles the choices of an ItemsDialog opened for CircleLayout1UserHomeFragment: the first item
 * opens an image picker, the second calls takePhoto, and each choice cancels the dialog first.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.ItemsDialogListener;

final class ImagePickerDialogListener implements ItemsDialogListener {
	final CircleLayout1UserHomeFragment fragment;
	final ItemsDialog dialog;

	ImagePickerDialogListener(CircleLayout1UserHomeFragment circlelayout1userhomefragment, ItemsDialog itemsDialog)
    {
        fragment = circlelayout1userhomefragment;
        dialog = itemsDialog;
    }

	@Override
	public final void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		}
		// The request code is the fragment's unique tag times ten plus two, so tag "3" gives 32;
		// the tag must parse as an integer.
		int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
		// When the host is embedded in a parent activity, the parent starts the picker and so
		// receives the result.
		if (fragment.hostActivity.getParent() == null) {
			fragment.hostActivity.startActivityForResult(intent, requestCode);
		} else {
			fragment.hostActivity.getParent().startActivityForResult(intent,
					requestCode);
		}
	}

	@Override
	public final void DialogItems2OnClick() {
		dialog.cancel();
		fragment.takePhoto();
	}

	@Override
	public final void callBack() {
		dialog.cancel();
	}
}
