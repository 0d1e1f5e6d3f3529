/*
 * A toast whose content is an inflated layout holding a title text and a prompt view. The prompt's
 * background shows a success or an error image. Callers build it, then set the title and the
 * success flag before showing it.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quamerio.zhaohuochediaoche.R;

public final class CustomToast extends Toast {
	private Context context;
	private TextView promptView;
	private View view;
	private TextView titleView;

	public CustomToast(Context context) {
		super(context);

		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the toast takes the view through setView below.
		view = inflater.inflate(R.layout.toast_order_view, null);

		titleView = (TextView) view.findViewById(R.id.show_toast_textview);
		promptView = (TextView) view.findViewById(R.id.show_toast_prompt);

		this.setView(view);
	}
	public final void setToastTextView(boolean isSuccessful){
		// Each call replaces the previous background, so the flag can be changed before showing.
		if(isSuccessful){
			promptView.setBackgroundResource(R.drawable.success);
		}else{
			promptView.setBackgroundResource(R.drawable.erro);
		}
	}

	 public final void setToastTitle(String message){
		 titleView.setText(message);
	 }
}
