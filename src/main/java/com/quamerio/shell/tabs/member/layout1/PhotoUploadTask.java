/*
 * Uploads the image at PhotoUploadState.imagePath for the member fragment: the avatar when
 * fragment.open is 1, otherwise the background. The constructor disables the matching pair of
 * views, and onPreExecute shows the submitting dialog. doInBackground shrinks large files and
 * calls postPhotofile. On success onPostExecute goes on to postPeoPleImageData; on failure it
 * re-enables the views, clears URLupload and shows a failure dialog. The constructor touches
 * views, so it belongs on the UI thread.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.base.utilities.PictureUtils;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;

/**
 * 
 * 上传头像异步类
 */
final class PhotoUploadTask extends AsyncTask {
	public final Context context;
   final MemberLayout1Fragment fragment;
	
	public PhotoUploadTask(MemberLayout1Fragment fragment,Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
		if(fragment.open==1)
		{	
			fragment.PoepleImage.setEnabled(false);
			fragment.PoepleImage1.setEnabled(false);
		}
		else {
			fragment.LinearLayoutBg.setEnabled(false);
			fragment.LinearLayoutBg1.setEnabled(false);
		}
		
	}
	
	private Boolean compressAndUpload(){
		Boolean result = false;
		try
		{ 
		   //如果上传的图片大于500K,压缩处理 
		   if(!TextUtils.isEmpty(PhotoUploadState.imagePath))
		   {
			 File imageFile = new File(PhotoUploadState.imagePath); 
		     // Only files over 500000 bytes are reworked; smaller or missing files are passed to
		     // the upload unchanged.
		     if(imageFile.exists() && imageFile.length() > 500000)
		     {
		    	  Bitmap bitmap = null;
			      // per is the limit over the file size. Example: 1000000 bytes gives per 0.5 and
			      // x 5, which fails x<5, so factor 2 is used; 2000000 bytes gives 0.25 and x 2.5,
			      // so factor 5.
			      float per = 500000.0f/(imageFile.length() *1.0f);  
			      float x=  per*10;
			      if (x<5&&x>0)
			       bitmap=PictureUtils.readPictureFromFile(PhotoUploadState.imagePath, 5);
			      else {
			    	  bitmap=PictureUtils.readPictureFromFile(PhotoUploadState.imagePath, 2);
				  }       
			     // The ratio is passed on to the save as well, and the saved path replaces
			     // imagePath, so the upload below sends the temporary file.
			     String path = BitmapFileUtils.saveBitmap(bitmap,"xinpu_temp.jpg",per);
			     if(bitmap!=null && !bitmap.isRecycled())
			            {
			              bitmap.recycle(); 
			            } 
			        PhotoUploadState.imagePath=path;
			        AppLog.e("imagePath", path+ " |");
		     }
				 
		   }
		   // Any exception leaves result false, which onPostExecute handles as a failed upload.
		   result =  fragment.postPhotofile(PhotoUploadState.imagePath);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... p) {
		return compressAndUpload();
	}
	
	@Override
	protected void onPostExecute(Object o) {
		Boolean isSuccess = (Boolean)o;
		// A null result would skip both branches and leave the views disabled and the loading
		// dialog open.
		if(isSuccess!=null)
		{
		   if(isSuccess)
		   {
			   fragment.postPeoPleImageData(null,fragment.URLupload,fragment.open);
		   }
		   else
		   {
			   // Re-enables the same pair that the constructor disabled, again chosen by open.
			   if(fragment.open==1)
			   {
			   	  fragment.PoepleImage.setEnabled(true);
			   	  fragment.PoepleImage1.setEnabled(true);
			   }
			   else {
				  fragment.LinearLayoutBg.setEnabled(true);
				  fragment.LinearLayoutBg1.setEnabled(true);
		       }
			   fragment.onCancelLoadingDialog();
			   fragment.URLupload=null;
			   String msg=null;
			   // isUPToMany is reset as soon as it is read, so the too-many message appears once
			   // for each time the flag is set.
			   if (fragment.isUPToMany) {
				   fragment.isUPToMany=false;
				  msg=fragment.mContext.getResources().getString(R.string.upload_too_many);
			   }else {
				   msg=fragment.mContext.getResources().getString(R.string.upload_image_faile);
			   }			  
			    MultiButtonDialog dialog=new MultiButtonDialog(fragment.mContext,1);
 			    dialog.show();
 			    dialog.setDialogMessage(msg);
 			    dialog.setDialogLeftButText(R.string.sure);
 			    dialog.setDialogBtClickinterfaceListen(new UploadFailedDialogListener(this,dialog));
		   }
		}
		super.onPostExecute(isSuccess);
	}	

	@Override
	protected void onPreExecute() {
			fragment.loginDialog.show(ConvertUtils.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}

	
}
