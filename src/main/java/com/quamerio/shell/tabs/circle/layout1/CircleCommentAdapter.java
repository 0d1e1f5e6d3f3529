/*
 * Fills a list of comment rows from CommentVO items. Each row shows the commenter's avatar, name,
 * comment text, distance from the user's stored location, creation date and a shared city name.
 * Rows are recycled through a CommentCellHolder kept in the view tag. The avatar loads through
 * imageLoader from a resized URL, and a tap on it goes to a HeadImageClickListener built with the
 * current fragment and the row's item.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.tabs.adapter.BaseListAdapter;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.DateUtils;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.views.RoundImageView;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.List;

public final class CircleCommentAdapter extends BaseListAdapter<CommentVO> {

	private ImageLoader imageLoader = new ImageLoader(); // 加载图片
	HashMap<String, Object> cache = new HashMap<String, Object>();

	/**
	 * Read once at construction from the cache.data config with a default of "0", so a location
	 * saved after the adapter is built is never seen by it.
	 */
	String latitude, longitude;

	public CircleCommentAdapter(List<CommentVO> contentList, Context context) {
		super(contentList, context);
		latitude = (String) ConfigUtils.readConfig(context,
				"cache.data",
				"UserLocationLatitude", "0", 5);
		longitude = (String) ConfigUtils.readConfig(context,
				"cache.data",
				"UserLocationLongitude", "0", 5);

	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		CommentCellHolder viewHolder;
		// A new row inflates the layout and looks up its views once; a recycled row gets them back
		// from the tag set here.
		if (view == null) {
			viewHolder = new CommentCellHolder(this);
			view = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_tabs_circle_layout1_detail_cell, null);
			viewHolder.headImage = (RoundImageView) view
					.findViewById(R.id.imageView1);
			viewHolder.nameText = (TextView) view
					.findViewById(R.id.circle_otheruser_textview);
			viewHolder.bodyText = (TextView) view
					.findViewById(R.id.comment_cell_body);
			viewHolder.dateText = (TextView) view
					.findViewById(R.id.comment_cell_data);
			viewHolder.distanceText = (TextView) view
					.findViewById(R.id.comment_cell_distans);
			viewHolder.cityText = (TextView) view
					.findViewById(R.id.comment_cell_city);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CommentCellHolder) view
					.getTag();
		}
		final CommentVO item = mList.get(position);
		if (item != null && item.getmMemberVo() != null
				&& !TextUtils.isEmpty(item.getmMemberVo().getHeadPortrait())) {
			// The avatar path gets a size suffix inserted before its last dot, e.g. "u/face.jpg"
			// becomes "u/face_r90x90.jpg".
			String parameters = String.format("_r%dx%d", 90, 90);
			String router = item.getmMemberVo().getHeadPortrait();
			String iconURL = router.substring(0, router.lastIndexOf("."))
					+ parameters
					+ router.substring(router.lastIndexOf("."),
							router.length());
			viewHolder.headImage.setTag(new Integer(0));
			imageLoader.synImageRound(mContext, iconURL, 0,
					viewHolder.headImage, true, new HeadImageLoadCallback(this));

		} else {
			// Clearing the bitmap matters for recycled rows, which would otherwise keep the
			// previous commenter's avatar.
			viewHolder.headImage
					.setBackgroundResource(R.drawable.quan_head_portrait);
			viewHolder.headImage.setImageBitmap(null);
		}
		if (item != null && item.getmMemberVo() != null) {
			viewHolder.nameText.setText(item.getmMemberVo().getSurname());
		}
		viewHolder.bodyText.setText(item.getComment());
		// Stays 1 when a coordinate string does not parse, so such a row shows 1 meter.
		int distance = 1;
		try {
			distance = (int) AppUtils.getDistance(
					Double.valueOf(latitude), Double.valueOf(longitude),
					Double.valueOf(item.getLatitude()),
					Double.valueOf(item.getLongitude()));
		} catch (NumberFormatException nue) {
			nue.printStackTrace();
		}
		// Above 1000 the value is shown in whole kilometers by integer division, so 2500 becomes
		// 2; exactly 1000 still shows as meters.
		if (distance > 1000) {
			distance = distance / 1000;
			viewHolder.distanceText.setText(String.valueOf(distance)
					+ mContext.getResources().getString(R.string.kilometer));
		} else {
			viewHolder.distanceText.setText(String.valueOf(distance)
					+ mContext.getResources().getString(R.string.meter));
		}
		// The context must be an AppsFragmentActivity, or this cast throws.
		AppsFragment currentFragment = ((AppsFragmentActivity) mContext)
				.GetCurrentFragment();
		// If the date fails to parse, the date is left empty.
		try {
			viewHolder.dateText.setText(DateUtils.getStringFromDate(DateUtils
					.getDateFromString(item.getCreateDate())));
		} catch (Exception e) {
			viewHolder.dateText.setText("");
			e.printStackTrace();
		}
		// Every row shows the same city, taken from the shared AppUtils.cityName and not from
		// the comment.
		viewHolder.cityText.setText(AppUtils.cityName);
		viewHolder.headImage.setOnClickListener(new HeadImageClickListener(
				this, currentFragment, item));

		return view;
	}

}
