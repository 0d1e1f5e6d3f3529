/*
 * A full-screen dialog whose layout holds three button rows. onCreate keeps the row chosen by the
 * constructor's mode and removes the other two. Every button click is routed through onClick to
 * the registered DialogButtonListener, and the back key calls its callBack. The setters use views
 * found in onCreate, so they work only after the dialog has been created, for example by show().
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

public final class MultiButtonDialog extends Dialog implements View.OnClickListener{
	Context context;
	TextView messageView;
	TextView titleView;
	Button okButton;
	Button cancelButton;
	Button submitButton;
	Button oneButton;
	Button twoButton;
	Button threeButton;
	LinearLayout oneButtonLayout;
	LinearLayout twoButtonLayout;
	LinearLayout threeButtonLayout;
	DialogButtonListener listener;
	/**
	 * 1 keeps the one-button row, 2 keeps the two-button row, and any other value keeps the
	 * three-button row.
	 */
	int buttonMode;
	public MultiButtonDialog(Context context,int mode) {
		super(context,R.style.dialog_fullscreen);
		this.context = context;
		this.buttonMode=mode;
	}
	
	/**
	 * cancel also dismisses the dialog and fires any cancel listener.
	 */
	public final void DialgCancel(){
		this.cancel();
	}
	
	@Override
	public final void onClick(View v) {
		// Submit and the two-button id reach DialogOneButton. Ok and the one-button id reach
		// DialogLeftBTOnClick. Cancel and the three-button id reach DialogRigtBTOnClick. No case
		// closes the dialog, so closing is left to the listener or DialgCancel, and with no
		// listener every click does nothing.
		switch (v.getId()) {
		            case R.id.dialog_butSumit:
		            
		            	if (listener != null){
		            		
		    				listener.DialogOneButton();
		    			}
		            	break;
		            case R.id.dialog_butOk:
		            	
		            	if (listener != null){
		            		
		    				listener.DialogLeftBTOnClick();
		    			}
		            		
		            	break;
		            case R.id.dialog_butCancel:
		            
		            	if (listener != null){
		            		
		    				listener.DialogRigtBTOnClick();
		    			}
		            	
		            	break;
		            case R.id.dialog_one_but:
		            	if (listener != null){
		            		
		    				listener.DialogLeftBTOnClick();
		    			}
		            	break;
		            case R.id.dialog_two_but:
		            	if (listener != null){
		            		
		    				listener.DialogOneButton();
		    			}
		            	break;
		            case R.id.dialog_three_but:
		            	if (listener != null){
		            		
		    				listener.DialogRigtBTOnClick();
		    			}
		            	break;
		            
		}
	}
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout, since each result is used without a
		// null check.
		setContentView(R.layout.base_dialog);
		LinearLayout dialogBg=(LinearLayout) findViewById(R.id.dialog_bg);
		// Alpha 1 out of 255 leaves the background drawable almost fully transparent.
		dialogBg.getBackground().setAlpha(1);  //dialog背景
		messageView = (TextView) findViewById(R.id.txt_dialog_message);
		titleView = (TextView) findViewById(R.id.txt_dialog_title);

		okButton = (Button) findViewById(R.id.dialog_butOk);
		okButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.dialog_butCancel);
		cancelButton.setOnClickListener(this);
		
		submitButton = (Button) findViewById(R.id.dialog_butSumit);
		submitButton.setOnClickListener(this);
		
		oneButton = (Button) findViewById(R.id.dialog_one_but);
		
		twoButton = (Button) findViewById(R.id.dialog_two_but);
		
		threeButton = (Button) findViewById(R.id.dialog_three_but);
		// All six buttons get the listener before two rows are removed; buttons in removed rows
		// can no longer be clicked.
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);

		
		oneButtonLayout=(LinearLayout) findViewById(R.id.linear_dialog_oneBut);
		twoButtonLayout=(LinearLayout) findViewById(R.id.linear_dialog_twoBut);
		threeButtonLayout=(LinearLayout) findViewById(R.id.linear_dialog_threeBut);
		// For example, mode 3 or 0 reaches the last branch and removes the one- and two-button
		// rows.
		if(buttonMode==1){//一个按钮
			dialogBg.removeView(twoButtonLayout);
			dialogBg.removeView(threeButtonLayout);
		}else if(buttonMode==2){//两个按钮
			dialogBg.removeView(oneButtonLayout);
			dialogBg.removeView(threeButtonLayout);
		}else{
			dialogBg.removeView(oneButtonLayout);
			dialogBg.removeView(twoButtonLayout);
		}
	}
	
	/**
	 * Without this, clicks and the back key reach no callback; a later call replaces the earlier
	 * listener.
	 */
	public final void setDialogBtClickinterfaceListen(DialogButtonListener listen){
		this.listener=listen;
	}
	public final void setDialogMessage(int msgId) {
		messageView.setText(msgId);
	}
	public final void setDialogMessage(String msg) {
		messageView.setText(msg);
	}
	/**
	 * Also forces the title visible; no setter here hides it again.
	 */
	public final void setDialogTitle(int msgId) {
		titleView.setText(msgId);
		titleView.setVisibility(View.VISIBLE);
	}
	/**
	 * If this button's row was removed in onCreate, the new text is never seen.
	 */
	public final void setDialogLeftButText(int msgId) {
		okButton.setText(msgId);
	}
	public final void setDialogLeftButText(String msg) {
		okButton.setText(msg);
	}

	public final void setDialogRightButText(String msg) {
		cancelButton.setText(msg);
	}
	public final void setDialogRightButText(int msgId) {
		cancelButton.setText(msgId);
	}
	public final void setDialogSumitButText(int msgId) {
		submitButton.setText(msgId);
	}
	public final void setDialogSumitButText(String msg) {
		submitButton.setText(msg);
	}
	public final void setDialogOneButText(String msg) {
		oneButton.setText(msg);
	}
	public final void setDialogOneButText(int msgId) {
		oneButton.setText(msgId);
	}
	public final void setDialogTwoButText(String msg) {
		twoButton.setText(msg);
	}
	public final void setDialogTwoButText(int msgId) {
		twoButton.setText(msgId);
	}
	public final void setDialogThreeButText(String msg) {
		threeButton.setText(msg);
	}
	public final void setDialogThreeButText(int msgId) {
		threeButton.setText(msgId);
	}
	
	
    /**
     * callBack runs before the default handling, so a cancelable dialog still closes on back after
     * the listener has been told.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
      if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.listener != null))
      this.listener.callBack();
      return super.onKeyDown(keyCode, event);
}
}
