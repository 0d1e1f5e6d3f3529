/*
 * Handler that takes a resolved image path as message code 1, stores it in
 * PhotoUploadState.imagePath and starts a PhotoUploadTask for the fragment. Other message codes
 * are ignored.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoUploadState;

final class ImageSelectHandler  extends Handler {
	
	final MemberLayout1Fragment fragment;

	ImageSelectHandler(MemberLayout1Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) 
		{
		case 1:
			String path=(String) msg.obj;
    		// A null or empty path skips both the store and the upload.
    		if (!TextUtils.isEmpty(path)) {
    			PhotoUploadState.imagePath=path;
    			if(!TextUtils.isEmpty(path)){ 		  
    						new PhotoUploadTask(fragment,fragment.mContext).execute(new Void[0]);
    				}
    		}
			break;

		default:
			break;
		}
	}
}
