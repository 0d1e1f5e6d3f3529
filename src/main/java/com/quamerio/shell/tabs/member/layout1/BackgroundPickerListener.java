/*
 * Runs the same two-item source dialog for the background image, but item one always uses
 * ACTION_GET_CONTENT with the external images URI and an image type, on every API level.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.provider.MediaStore;

import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.ItemsDialogListener;

final class BackgroundPickerListener implements ItemsDialogListener {
	
	final MemberLayout1Fragment fragment;
	final ItemsDialog dialog;
	BackgroundPickerListener(MemberLayout1Fragment fragment,ItemsDialog dialog)
	{
		this.fragment=fragment;
		this.dialog=dialog;
	}
			@Override
			public void DialogItems1OnClick() {
				dialog.cancel();
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT,
						null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				
				// Same formula as the avatar picker, e.g. tag "3" gives 32, so both pickers
				// produce the same request code for a given fragment.
				int pickPhoto =Integer.parseInt(fragment.getUniqueTag())*10+2;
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
