/*
 * Shows one pushed message given through setMessage: onCreateView fills the title, send time, body
 * and attachment picture from it and hands this fragment to the delete and share listeners.
 * onCreateView reads message directly, so setMessage has to be called before the view is made.
 */
package com.quamerio.base.tabs.message_center;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamerio.apn.client.AppMessage;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/** One message: its title, time, body and attachment picture, with delete and share. */
public class MessageDetailLayoutBaseFragment extends AppsNormalFragment {

	AppMessage message;
	Context context;
	Resources resources;
	AppsProjectInfo projectInfo;

	public MessageDetailLayoutBaseFragment() {
		super();
	}

	public void setMessage(AppMessage message) {
		this.message = message;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// These fields are filled here because the fragment is attached by now, so getActivity
		// answers its activity and getResources can reach the app's resources.
		context = getActivity();
		resources = getResources();
		projectInfo = AppsProjectInfo.getInstance(context);
		View view = inflater.inflate(R.layout.fragment_base_message_detail, container, false);
		((TextView) view.findViewById(R.id.titleLabel)).setText(message.getTitle() == null
				? getString(R.string.quamerioAPN_noTitle) : message.getTitle());
		((TextView) view.findViewById(R.id.infoLabel)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date(message.getSendDate())));
		((TextView) view.findViewById(R.id.bodyLabel)).setText(message.getBody());
		ImageView attachment = (ImageView) view.findViewById(R.id.thumbnailButton);
		// A null or empty link hides the picture, so the layout keeps no blank space for it;
		// otherwise Glide loads the link into the view in the background.
		if (TextUtils.isEmpty(message.getAttachmentLink())) {
			attachment.setVisibility(View.GONE);
		} else {
			Glide.with(context).load(message.getAttachmentLink()).into(attachment);
		}
		view.findViewById(R.id.message_detail_delete).setOnClickListener(new DeleteClickListener(this));
		view.findViewById(R.id.message_detail_share).setOnClickListener(new ShareClickListener(this));
		return view;
	}
}
