package com.quamerio.shell.tabs.member.layout1;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.PhotoUploadState;

/**
 * Resolves the picked image path off the main thread and hands it to fragment.mHandler as what 1.
 */
final class ImagePathResolver extends Thread {

	final MemberLayout1Fragment fragment;
	final String path;
	final Uri uri;
       ImagePathResolver(MemberLayout1Fragment fragment,String path,Uri uri)
       {
    	   super();
    	   this.fragment=fragment;
    	   this.path=path;
    	   this.uri=uri;
       }
	@Override
	public void run() {
		// A null path throws at startsWith; it is caught and only printed, so nothing is sent.
		try {
			// Paths under /external or /storage go through ConvertUtils.getRealFilePath; any other
			// path takes the Uri's own path.
			if (path.startsWith("/external")|| path.startsWith("/storage")) 
			{
				PhotoUploadState.path=  ConvertUtils.getRealFilePath(fragment.mContext,uri)  ;
			}
			else 
			{
				PhotoUploadState.path= uri.getPath();
			}
			// The extension test uses the resolved path, in any case; for other file types the path
			// is set but no message is sent.
			String resolved=PhotoUploadState.path;
			if (!TextUtils.isEmpty(resolved)&& ConvertUtils.isPicturePath(resolved)) 
			{
				Message message=new Message();
				message.obj=PhotoUploadState.path;
				message.what=1;
				fragment.mHandler.sendMessage(message);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
