/*
 * Listener for a two-item ItemsDialog choosing a photo source: the first item opens the system
 * image picker, the second calls fragment.takePhoto(). Both cancel the dialog first.
 */
package com.quamerio.shell.more.layout1;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.ItemsDialogListener;

final class PhotoSourceDialogListener implements ItemsDialogListener {
    final MoreLayout1Fragment fragment;
    final ItemsDialog dialog;

    PhotoSourceDialogListener(MoreLayout1Fragment fragment,
	    ItemsDialog dialog) {
	this.fragment = fragment;
	this.dialog = dialog;
    }

    @Override
    public void DialogItems1OnClick() {
	dialog.cancel();
	// Before KitKat an ACTION_GET_CONTENT intent filtered to images is sent; from KitKat on,
	// ACTION_PICK on the external images URI.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
	    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	    intent.setType("image/*");
	    // Request code is ten times the numeric tag plus 2, e.g. tag "3" gives 32; a non-numeric
	    // tag throws NumberFormatException.
	    int requestcode = 10 * Integer
		    .parseInt(fragment.getUniqueTag()) + 2;
	    // When the activity sits inside a parent activity, the parent starts the request and so
	    // receives the result.
	    if (fragment.getActivity().getParent() == null)
		fragment.getActivity().startActivityForResult(
			intent, requestcode);
	    else {
		fragment.getActivity().getParent()
			.startActivityForResult(intent, requestcode);
	    }
	} else {
	    Intent intent = new Intent(Intent.ACTION_PICK, null);
	    intent.setDataAndType(
		    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
	    int requestcode = 10 * Integer
		    .parseInt(fragment.getUniqueTag()) + 2;
	    if (fragment.getActivity().getParent() == null)
		fragment.getActivity().startActivityForResult(
			intent, requestcode);
	    else {
		fragment.getActivity().getParent()
			.startActivityForResult(intent, requestcode);
	    }
	}
    }

    @Override
    public void DialogItems2OnClick() {
	dialog.cancel();
	fragment.takePhoto();
    }

    @Override
    public void callBack() {
	dialog.cancel();
    }
}
