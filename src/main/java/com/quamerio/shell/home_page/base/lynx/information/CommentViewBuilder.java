/*
 * Builds one comment row from a CommentVO. It fills the comment text, date, address and member
 * surname. A thumbnail shows only when the comment has a picture, and clicking it opens the full
 * image through CommentImageClickListener.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quamerio.base.utilities.DisplayUtils;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

public final class CommentViewBuilder {

	public final View getView(Context context, final CommentVO vo) {
		// Inflated without a parent, so each call returns a fresh, detached view and no row is
		// reused.
		View convertView = LayoutInflater
				.from(context)
				.inflate(
						R.layout.adapter_home_page_base_lynxiniormation_comment_listview,
						null);
		TextView tvComment = (TextView) convertView
				.findViewById(R.id.sq_level1_layout1_textview_comment_comment);
		tvComment.setText(vo.getComment());

		AppsFitnessImageView imageView = (AppsFitnessImageView) convertView
				.findViewById(R.id.comment_cell_image);

		if (!TextUtils.isEmpty(vo.getPic())) {
			imageView.setVisibility(View.VISIBLE);
			// The size tag goes before the last dot of the URL, so .../p/a.jpg becomes
			// .../p/a_r114x114.jpg; the URL must hold a dot for this split.
			String s = String.format("_r%dx%d", 114,114);
			String tempurl = vo.getPic();
			int point = tempurl.lastIndexOf(".");
			tempurl = tempurl.substring(0, point) + s
					+ tempurl.substring(point, tempurl.length());
			imageView.startLoadImage(
					tempurl,
					0, true, new int[] {
							DisplayUtils.dip2px(context, 57), 
							DisplayUtils.dip2px(context, 57) });
			// The click uses the unsuffixed URL, so the zoom page gets the full picture rather
			// than the thumbnail.
			final String imageUrl = vo.getPic();
			imageView.setOnClickListener(new CommentImageClickListener(this, context, imageUrl));
		} else {
			imageView.setBackgroundDrawable(null);
			imageView.setVisibility(View.GONE);
		}

		TextView tviCreateDate = (TextView) convertView
				.findViewById(R.id.sq_level1_layout1_textview_comment_date);
		tviCreateDate.setText(vo.getCreateDate());

		TextView tvUserName = (TextView) convertView
				.findViewById(R.id.sq_level1_layout1_textview_comment_local);
		TextView tvLoc = (TextView) convertView
				.findViewById(R.id.sq_level1_layout1_textview_comment_address);
		String address = vo.getAddress();
		if (!TextUtils.isEmpty(address)) {
			String unKnow = context.getResources().getString(R.string.unknow);
			if(address.equals(unKnow)){
			}
		}
		tvLoc.setText(vo.getAddress());

		// Without a member the name field keeps the text from its layout.
		if (vo.getmMemberVo() != null) {
			tvUserName.setText(vo.getmMemberVo().getSurname() + ":");
		}

		return convertView;
	}
}
