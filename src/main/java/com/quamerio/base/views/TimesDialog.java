/*
 * A dialog with one message and one confirm control. A confirm click goes to the listener's
 * DialogOneButton, and the back key first calls its callBack. The message and button text setters
 * use views found in onCreate, so they only work once the dialog has been created, for example by
 * show().
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

public final class TimesDialog extends Dialog implements View.OnClickListener{
	Context context;
	TextView messageView;
	TextView sureButton;
	DialogButtonListener listener;
	
	private Context dialogContext;
	private Resources resources;

	public TimesDialog(Context context) {
		
		// The style id decides how the dialog window looks.
		super(context,R.style.dialog_lottery);
		
		this.context = context;
		
		dialogContext = context;
        
		resources = dialogContext.getResources();
	}
	public final void DialgCancel(){
		this.cancel();
	}
	@Override
	public final void onClick(View v) {
		// Only the confirm id is handled. A click never closes the dialog, so the listener or
		// DialgCancel has to.
		switch (v.getId()) {
		case R.id.times_sure:

			// With no listener set, the confirm click does nothing.
			if (listener != null){
				
				listener.DialogOneButton();
			}
			break;

		}
	}
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The layout must provide times_message and times_sure. The confirm control is a TextView,
		// so a styled text works as the button.
		setContentView(R.layout.roulette_base_times_base_dialog);
		messageView = (TextView) findViewById(R.id.times_message);
		sureButton = (TextView) findViewById(R.id.times_sure);
		sureButton.setOnClickListener(this);
		
	}
	public final void setDialogBtClickinterfaceListen(DialogButtonListener listen){
		this.listener=listen;
	}
	/**
	 * Takes a string resource id, so plain text needs a change here.
	 */
	public final void setDialogTimesSumitButText(int id){
		sureButton.setText(id);
	}
   public final void setTimesDialogMessage(int id){
	   messageView.setText(id);
   }
   public final void setTimesDialogMessage(String content){
	   messageView.setText(content);
   }

	
    /** Back tells the listener first, then closes the dialog as usual. */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.callBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
