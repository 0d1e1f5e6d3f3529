/*
 * Handles the two-item photo-source dialog. Item 1 closes the dialog and opens an image picker for
 * a result, item 2 closes it and calls the fragment's takePhoto, and the generic callback only
 * closes it.
 */
package com.quamerio.shell.more.layout3;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.ItemsDialogListener;

final class PhotoSourceDialogListener implements ItemsDialogListener {

    private final ItemsDialog dialog;

    private final MoreLayout3Fragment fragment;

    PhotoSourceDialogListener(MoreLayout3Fragment fragment, ItemsDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogItems1OnClick() {
        dialog.cancel();
        Intent innerIntent;
        // Below KITKAT the picker is ACTION_GET_CONTENT with an image MIME type; from KITKAT on it
        // is ACTION_PICK on the external images content URI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            innerIntent.setType("image/*");
        } else {
            innerIntent = new Intent(Intent.ACTION_PICK, null);
            innerIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
        }
        // The request code is the fragment's unique tag times ten plus 2; for example, tag "3"
        // gives 32. A tag that is not numeric makes parseInt throw NumberFormatException.
        int type = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
        // When the activity sits inside a parent activity, the parent starts the picker, so the
        // parent receives the result.
        if (fragment.getActivity().getParent() == null) {
            fragment.getActivity().startActivityForResult(
                    innerIntent, type);
        } else {
            fragment.getActivity().getParent()
            .startActivityForResult(
                    innerIntent, type);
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
