/*
 * Handles the two-item photo source dialog. Item one opens an image picker, item two hands off to
 * the fragment's takePhoto, and callBack only closes the dialog. Each path cancels the dialog
 * before doing anything else.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.ItemsDialogListener;

final class AvatarPickerListener implements ItemsDialogListener {
	
	final MemberLayout1Fragment fragment;
	final ItemsDialog dialog;
	AvatarPickerListener(MemberLayout1Fragment fragment,ItemsDialog dialog)
	{
		this.fragment=fragment;
		this.dialog=dialog;
	}
			@Override
			public void DialogItems1OnClick() {
				dialog.cancel();
				Intent intent = null;
				// Below KitKat a GET_CONTENT chooser filtered to images is used; from KitKat on,
				// ACTION_PICK against the external images store.
				if (Build.VERSION.SDK_INT <Build.VERSION_CODES.KITKAT) {
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
				}else {
					intent = new Intent(Intent.ACTION_PICK,
							null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");	
				}
				
				// The request code is the fragment's numeric tag times ten plus two, e.g. tag "7"
				// gives 72; a non-numeric tag throws NumberFormatException here.
				int pickPhoto =Integer.parseInt(fragment.getUniqueTag())*10+2;
				// When the activity sits inside a parent activity, the parent starts the request,
				// so the result is delivered to the parent.
				if (fragment.mContext.getParent()==null) {
					fragment.mContext.startActivityForResult(intent, pickPhoto);
				}else {
					fragment.mContext.getParent().startActivityForResult(intent, pickPhoto);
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
