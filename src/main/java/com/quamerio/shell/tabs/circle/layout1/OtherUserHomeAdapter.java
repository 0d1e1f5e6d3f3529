/*
 * Builds a user's home list from CommentVO items, where position 0 is a header and each later
 * position is one post or comment. The header takes its background, avatar and name from the
 * member of the first item and is built anew on each bind. Other rows reuse a CommentViewHolder
 * kept in the view tag and show a label, title, body, optional thumbnail, comment count, distance
 * from the stored location, month-style date and the shared city. Tapping a thumbnail opens it
 * zoomed through ImageZoomClickListener.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.tabs.adapter.BaseListAdapter;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.DateUtils;
import com.quamerio.base.utilities.DisplayUtils;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.List;

public final class OtherUserHomeAdapter extends BaseListAdapter<CommentVO> {

	private ImageLoader imageLoader = new ImageLoader(); // 加载图片
	HashMap<String, Object> cache = new HashMap<String, Object>();
	/**
	 * Header views are held in fields rather than a holder and are reassigned each time position 0
	 * is bound.
	 */
	private AppsFitnessImageView backgroundImage;
	private AppsFitnessImageView headImage;
	private TextView localUserText;
	private RelativeLayout operationLayout;
	/**
	 * Read once in the constructor from cache.data, defaulting to "0".
	 */
	String latitude, longitude;
	final CircleLayout1ShowOtherUserFragment fragment;

	public OtherUserHomeAdapter(
			CircleLayout1ShowOtherUserFragment circlelayout1showotheruserfragment,
			List<CommentVO> list, Context context) {
		super(list, context);
		fragment = circlelayout1showotheruserfragment;
		latitude = (String) ConfigUtils.readConfig(context,
				"cache.data",
				"UserLocationLatitude", "0", 5);
		longitude = (String) ConfigUtils.readConfig(context,
				"cache.data",
				"UserLocationLongitude", "0", 5);

	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		// Position 0 ignores the recycled view and always inflates the header layout; the first
		// list item feeds only the header and is never drawn as an ordinary row.
		if (position == 0) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_tabs_circle_layout1_home_user_cell, null);
			operationLayout = (RelativeLayout) view
					.findViewById(R.id.cicle_main_operation);
			localUserText = (TextView) view
					.findViewById(R.id.circle_mianOperation_localuser_textview);
			backgroundImage = (AppsFitnessImageView) view
					.findViewById(R.id.cicle_main_photo_bg);
			headImage = (AppsFitnessImageView) view
					.findViewById(R.id.cicle_main_people);

			final CommentVO mCommentVO = mList.get(position);
			// The header height is 0.4375 of the screen width, truncated, so a 720-pixel-wide
			// screen gives 315.
			int height = (int) (AppsFragmentContainerActivity.screenWidth * 0.4375F);
			operationLayout.getLayoutParams().height = height;
			backgroundImage.getLayoutParams().height = height;
			backgroundImage.setTag(new Integer(0));
			if (mCommentVO != null && mCommentVO.getmMemberVo() != null
					&& !TextUtils.isEmpty(mCommentVO.getmMemberVo().getBackground())) {
				// The background is requested at screen width by header height, e.g. "bg/p.png"
				// becomes "bg/p_r720x315.png" on that screen; the same pair is passed as the
				// target size.
				String parameters = String.format("_r%dx%d",
						AppsFragmentContainerActivity.screenWidth, height);
				String router = mCommentVO.getmMemberVo().getBackground();
				String iconURL = router.substring(0, router.lastIndexOf("."))
						+ parameters
						+ router.substring(router.lastIndexOf("."),
								router.length());
				backgroundImage.startLoadImage(iconURL, position, true,
						new int[] { AppsFragmentContainerActivity.screenWidth,
								height });

			} else {
				backgroundImage.setBackgroundResource(R.drawable.quan_top_bg);
			}

			if (mCommentVO != null && mCommentVO.getmMemberVo() != null
					&& !TextUtils.isEmpty(mCommentVO.getmMemberVo()
							.getHeadPortrait())) {
				// The avatar is requested at 114 by 114 pixels and shown at 57 by 57 dp.
				String parameters = String.format("_r%dx%d", 114, 114);
				String router = mCommentVO.getmMemberVo()
						.getHeadPortrait();
				String iconURL = router.substring(0, router.lastIndexOf("."))
						+ parameters
						+ router.substring(router.lastIndexOf("."),
								router.length());
				headImage.startLoadImage(iconURL, position, true,
						new int[] { DisplayUtils.dip2px(mContext, 57),
								DisplayUtils.dip2px(mContext, 57) });
			} else {
				headImage.setBackgroundResource(R.drawable.quan_head_portrait);
			}
			if (mCommentVO != null && mCommentVO.getmMemberVo() != null) {
				localUserText.setText(mCommentVO.getmMemberVo().getSurname());
			}

		} else {
			final CommentViewHolder viewHolder;
			// The header view carries no tag, so if it is handed back as a recycled view for
			// another position, this null-tag check inflates a fresh row instead of casting it.
			if (view == null || view.getTag() == null) {
				viewHolder = new CommentViewHolder(this);
				view = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_tabs_circle_layout1_other_user_home_cell,
						null);
				viewHolder.nameText = (TextView) view
						.findViewById(R.id.circle_other_user_main_page_textview);
				viewHolder.titleText = (TextView) view
						.findViewById(R.id.circle_otheruser_textview);
				viewHolder.bodyText = (TextView) view
						.findViewById(R.id.comment_cell_body);
				viewHolder.picImage = (AppsFitnessImageView) view
						.findViewById(R.id.comment_cell_image);
				viewHolder.dateText = (TextView) view
						.findViewById(R.id.comment_cell_data);
				viewHolder.distanceText = (TextView) view
						.findViewById(R.id.comment_cell_distans);
				viewHolder.publishText = (TextView) view
						.findViewById(R.id.circle_comment_publish_operation);
				viewHolder.cityText = (TextView) view
						.findViewById(R.id.comment_cell_city);
				viewHolder.publishText = (TextView) view
						.findViewById(R.id.circle_comment_publish_operation);
				viewHolder.commentNumText = (TextView) view
						.findViewById(R.id.comment_cell_comment_num);
				view.setTag(viewHolder);
			} else {
				viewHolder = (CommentViewHolder) view.getTag();
			}
			final CommentVO item = mList.get(position);
			// An item with no parent id gets the publish_issue label and a hidden title; one with
			// a parent id gets the comment_issue label and its title, made visible again because a
			// recycled row may have hidden it.
			if (TextUtils.isEmpty(item.getParentId())) {
				viewHolder.publishText.setText(mContext.getResources().getString(
						R.string.publish_issue));
				viewHolder.titleText.setVisibility(View.GONE);

			} else {
				viewHolder.titleText.setVisibility(View.VISIBLE);
				viewHolder.publishText.setText(mContext.getResources().getString(
						R.string.comment_issue));
				viewHolder.titleText.setText(item.getTitle());
			}

			// An item with no member clears the name, so a recycled row does not keep an earlier
			// one.
			viewHolder.nameText.setText(item.getmMemberVo() == null ? "" : item.getmMemberVo().getSurname());
			viewHolder.bodyText.setText(item.getComment());

			if (!TextUtils.isEmpty(item.getPic())) {
				viewHolder.picImage.setVisibility(View.VISIBLE);
				// The thumbnail is requested at 110 by 110 pixels and shown at 55 by 55 dp; with
				// no picture the view is hidden.
				String parameters = String.format("_r%dx%d", 110, 110);
				String router = item.getPic();
				String iconURL = router.substring(0, router.lastIndexOf("."))
						+ parameters
						+ router.substring(router.lastIndexOf("."),
								router.length());
				viewHolder.picImage.startLoadImage(iconURL, position, true,
						new int[] { DisplayUtils.dip2px(mContext, 55),
								DisplayUtils.dip2px(mContext, 55) });
			} else {
				viewHolder.picImage.setVisibility(View.GONE);
			}
			viewHolder.commentNumText.setText(item.getCommentNum() + "");

			// Stays 1 if a coordinate fails to parse; values up to 1000 show in meters and larger
			// ones in whole kilometers by integer division, so 2500 shows as 2.
			int distance = 1;
			try {
				distance = (int) AppUtils.getDistance(
						Double.valueOf(latitude), Double.valueOf(longitude),
						Double.valueOf(item.getLatitude()),
						Double.valueOf(item.getLongitude()));
			} catch (NumberFormatException nue) {
				nue.printStackTrace();
			}
			if (distance > 1000) {
				distance = distance / 1000;
				viewHolder.distanceText.setText(String.valueOf(distance)
						+ mContext.getResources().getString(R.string.kilometer));
			} else {
				viewHolder.distanceText.setText(String.valueOf(distance)
						+ mContext.getResources().getString(R.string.meter));
			}

			// This cast needs the context to be an AppsFragmentActivity; the fragment it returns
			// is where the zoom view is pushed.
			final AppsFragment currentFragment = ((AppsFragmentActivity) mContext)
					.GetCurrentFragment();

			// Month-style date here. A parse failure leaves the date empty.
			try {
				viewHolder.dateText.setText(DateUtils
						.getMonthStringFromDate(DateUtils
								.getDateFromString(item.getCreateDate())));
			} catch (Exception e) {
				viewHolder.dateText.setText("");
				e.printStackTrace();
			}
			viewHolder.cityText.setText(AppUtils.cityName);
			// The zoom listener is attached only when a thumbnail is shown; a GONE view takes no
			// taps, so a listener left from a recycled row cannot fire.
			if (viewHolder.picImage.getVisibility() == View.VISIBLE) {
				if (!TextUtils.isEmpty(item.getPic())) {
					viewHolder.picImage.setOnClickListener(new ImageZoomClickListener(
							this, currentFragment,
							item));
				}
			}
		}

		return view;
	}

}
