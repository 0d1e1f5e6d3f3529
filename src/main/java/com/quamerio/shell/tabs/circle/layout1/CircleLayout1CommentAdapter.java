/*
 * Feeds a list of CommentVO items into list rows, drawing position 0 as a profile header and every
 * later position as a comment row. The header inflates a fresh view on each call and hands several
 * of its views to the parent CircleLayout1Fragment through that fragment's fields. It also loads
 * background and avatar images sized to the screen. Comment rows reuse views through
 * CircleLayout1CommentViewHolder and fill in the avatar, labels, picture, reply count, date, city
 * and a distance from the user's location. Clicks on a row's avatar or picture are handled by
 * UserProfileClickListener and CommentPicClickListener.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.tabs.adapter.AppsBaseListAdapter;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.DisplayUtils;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.utilities.SharedPrefUtils;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.RoundImageView;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.List;

/**
 * This class is fragment adapter
 * 
 */
public final class CircleLayout1CommentAdapter extends AppsBaseListAdapter<CommentVO> {
	/**
	 * bg2
	 */
	private AppsFitnessImageView userBgImage;
	/**
	 * Profile picture
	 */
	private AppsFitnessImageView userHeadImage;
	// 最上面一个头像--18
	/**
	 * circle round avatar
	 */
	private RoundImageView userHeadRound;
	/**
	 * Operating area RelativeLayout
	 */
	private RelativeLayout operationLayout;
	// 最上面一个用户名
	private TextView localUserNameTo18;

	/**
	 * The current parent class fragment
	 */
	final CircleLayout1Fragment fragment;

	/**
	 * One loader serves the round avatar of the header and of every row.
	 */
	private ImageLoader imageLoader = new ImageLoader();

	HashMap<String, Object> cache = new HashMap<String, Object>();

	/**
	 * The user's coordinates are read as strings once, in the constructor, and both default to "0"
	 * when nothing is stored, so a location change after the adapter is built does not reach the
	 * distance column.
	 */
	String userLatitude;
	String userLongitude;

	/**
	 * constructor
	 * 
	 * @param fragment
	 *            The current parent class fragment
	 * @param dataList
	 *            Data collections
	 * @param c
	 *            Context
	 */
	public CircleLayout1CommentAdapter(CircleLayout1Fragment fragment,
			List<CommentVO> dataList, Context c) {
		super(dataList, c);
		this.fragment = fragment;
		userLatitude = (String) ConfigUtils.readConfig(c,
				"cache.data", "UserLocationLatitude", "0",
				5);
		userLongitude = (String) ConfigUtils.readConfig(c,
				"cache.data", "UserLocationLongitude", "0",
				5);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Position 0 ignores convertView, always inflates the header layout and never sets a tag.
		// When a recycled header view later reaches the row branch, its null tag forces a fresh
		// row inflation.
		if (position == 0) {
			// homepage main operating window

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_circle_layout1_home_user_cell, null);
			boolean isWallpaper = (Boolean) SharedPrefUtils
					.getDataToSp(fragment.getActivity(), "iosOnekeyHidden",
							false);
			if (isWallpaper) {
				// the layout check has no effect on this cell
				"layout17".equals(AppsDataInfo.homePageLayout);
			}
			convertView.findViewById(R.id.cicle_main_operation)
					.setVisibility(View.VISIBLE);
			convertView.findViewById(
					R.id.cicle_main_operation_to18_fl).setVisibility(
					View.GONE);
			// Some lookups are stored in the fragment's own fields userNameText and mainPhotoBg,
			// so each header rebuild replaces what the fragment holds there.
			operationLayout = (RelativeLayout) convertView
					.findViewById(R.id.cicle_main_operation);
			// Username
			fragment.userNameText = (TextView) convertView
					.findViewById(R.id.circle_mianOperation_localuser_textview);
			// The real user name
			localUserNameTo18 = (TextView) convertView
					.findViewById(R.id.circle_mianOperation_localuser_textview_to18);
			// bg
			fragment.mainPhotoBg = (AppsFitnessImageView) convertView
					.findViewById(R.id.cicle_main_photo_bg);
			userBgImage = (AppsFitnessImageView) convertView
					.findViewById(R.id.cicle_main_photo_bg_to18);
			userBgImage.setOnClickListener(fragment);
			// Profile picture
			userHeadImage = (AppsFitnessImageView) convertView
					.findViewById(R.id.cicle_main_people);
			userHeadRound = (RoundImageView) convertView
					.findViewById(R.id.cicle_main_people_to18);
			// 初始化相机按钮
			fragment.slidingCamera(convertView);

			// Header data comes from the first list entry, which may be null; each block below
			// checks it and its member before use.
			CommentVO comment = list.get(position);

			// The header is 0.4375 of the screen width tall: a 1080 px wide screen gives (int)
			// 472.5 = 472 px. That height is written to both the operation layout and the main
			// background.
			int mianOperationHeight = (int) (AppsFragmentContainerActivity.screenWidth * 0.4375F);
			operationLayout.getLayoutParams().height = mianOperationHeight;
			fragment.mainPhotoBg.getLayoutParams().height = mianOperationHeight;
			fragment.mainPhotoBg.setTag(new Integer(0));
			userBgImage.setTag(new Integer(0));
			if (comment != null && comment.getmMemberVo() != null
					&& !TextUtils.isEmpty(comment.getmMemberVo().getBackground())) {
				// The size suffix goes just before the last dot of the URL, so "x/bg.jpg" on that
				// 1080 px screen becomes "x/bg_r1080x472.jpg". The avatars and the comment picture
				// below use the same splicing.
				String filename = String.format("_r%dx%d",
						AppsFragmentContainerActivity.screenWidth,
						mianOperationHeight);
				String imageurl = comment.getmMemberVo().getBackground();
				imageurl = imageurl.substring(0, imageurl
						.lastIndexOf("."))
						+ filename
						+ imageurl.substring(imageurl
								.lastIndexOf("."), imageurl
								.length());

				fragment.mainPhotoBg.startLoadImage(imageurl, position, true,
						new int[] { AppsFragmentContainerActivity.screenWidth,
								mianOperationHeight });
				// The second background view is requested at a fixed 500 px height, not the
				// computed header height.
				int height = 500;
				userBgImage
						.startLoadImage(imageurl, position, true,
								new int[] {
										AppsFragmentContainerActivity.screenWidth,
										height });
			} else {
				// Without a background URL, both background views fall back to the quan_top_bg
				// drawable.
				fragment.mainPhotoBg
						.setBackgroundResource(R.drawable.quan_top_bg);
				userBgImage
						.setBackgroundResource(R.drawable.quan_top_bg);
			}

			if (comment != null && comment.getmMemberVo() != null
					&& !TextUtils.isEmpty(comment.getmMemberVo().getHeadPortrait())) {
				// The header avatar asks for the 114x114 variant and shows it in a 57 dp square on
				// the plain view. The round view gets the same URL through the shared loader.
				String filename = String
						.format(
								"_r%dx%d",
								114,
								114);
				String imageurl = comment.getmMemberVo()
						.getHeadPortrait();
				imageurl = imageurl.substring(0, imageurl
						.lastIndexOf("."))
						+ filename
						+ imageurl.substring(imageurl
								.lastIndexOf("."), imageurl
								.length());

				userHeadImage.startLoadImage(imageurl, position,
						true, new int[] {
								DisplayUtils.dip2px(
										context,
										57.0F),
								DisplayUtils.dip2px(context,
										57.0F) });
				userHeadRound.setTag(new Integer(0));

				imageLoader
						.synImageRound(
								context,
								imageurl,
								0,
								userHeadRound,
								true, new HeaderAvatarLoadCallback(this));
			} else {
				userHeadImage
						.setBackgroundResource(R.drawable.quan_head_portrait);
				userHeadRound
						.setBackgroundResource(R.drawable.quan_head_portrait);
			}

			// Both name labels show the member's surname; with no member, they keep the layout's
			// text.
			if (comment != null && comment.getmMemberVo() != null) {
				// Username assignment
				fragment.userNameText.setText(comment
						.getmMemberVo().getSurname());
				// The real user name assignment
				localUserNameTo18.setText(comment
						.getmMemberVo().getSurname());
			}

			// These listeners are attached even when the comment is null, and all of them go to
			// the fragment, which therefore has to be a View.OnClickListener.
			operationLayout.setOnClickListener(fragment);
			userHeadImage.setOnClickListener(fragment);
			userHeadRound.setOnClickListener(fragment);

		} else {
			CircleLayout1CommentViewHolder holder = null;
			// A view is reused only if it carries a holder tag. Otherwise the row layout is
			// inflated, and its views are looked up once and stored in a new holder.
			if (convertView == null || convertView.getTag() == null) {
				CircleLayout1CommentViewHolder viewHolder = new CircleLayout1CommentViewHolder(this);

				boolean isWallpaper = (Boolean) SharedPrefUtils
						.getDataToSp(fragment.getActivity(), "iosOnekeyHidden",
								false);
				if (isWallpaper) {
					// the layout check has no effect on this cell
					"layout17".equals(AppsDataInfo.homePageLayout);
				}
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_tabs_circle_layout1_cell, null);
				viewHolder.avatar = (RoundImageView) convertView
						.findViewById(R.id.imageView1);
				viewHolder.localUserName = (TextView) convertView
						.findViewById(R.id.circle_localuser_textview);
				viewHolder.otherUserName = (TextView) convertView
						.findViewById(R.id.circle_otheruser_textview);
				viewHolder.commentDate = (TextView) convertView
						.findViewById(R.id.comment_cell_data);
				viewHolder.commentBody = (TextView) convertView
						.findViewById(R.id.comment_cell_body);
				viewHolder.commentImage = (AppsFitnessImageView) convertView
						.findViewById(R.id.comment_cell_image);
				viewHolder.distanceText = (TextView) convertView
						.findViewById(R.id.comment_cell_distans);
				viewHolder.publishOperation = (TextView) convertView
						.findViewById(R.id.circle_comment_publish_operation);
				// When the iosOnekeyHidden preference is set and the home page layout is
				// "layout17", the publish-operation label is hidden on a newly inflated row. A
				// reused row keeps whatever visibility it had.
				boolean b = (Boolean) SharedPrefUtils.getDataToSp(fragment
						.getActivity(), "iosOnekeyHidden", false);
				if (b) {
					if ("layout17".equals(AppsDataInfo.homePageLayout)) {
						viewHolder.publishOperation
								.setVisibility(View.GONE);
					}
				}
				viewHolder.cityText = (TextView) convertView
						.findViewById(R.id.comment_cell_city);
				viewHolder.commentCountText = (TextView) convertView
						.findViewById(R.id.comment_cell_comment_num);
				viewHolder.imageLayout = (LinearLayout) convertView
						.findViewById(R.id.imageView1_linear);

				convertView.setTag(viewHolder);
				holder = ((CircleLayout1CommentViewHolder) convertView.getTag());
			} else {
				holder = ((CircleLayout1CommentViewHolder) convertView.getTag());
			}

			CommentVO comment = list.get(position);

			// avatar of the comment author
			if (comment != null) {
				if (comment.getmMemberVo() != null
						&& !TextUtils.isEmpty(comment.getmMemberVo()
								.getHeadPortrait())) {
					// The avatar container is made visible only here. Without a portrait it keeps
					// its previous visibility, which later decides whether a profile click
					// listener is attached.
					holder.imageLayout.setVisibility(View.VISIBLE);
					// Row avatars ask for the 110x110 variant and are rounded by the shared
					// loader.
					String filename = String.format("_r%dx%d",
							110,
							110);
					String imageurl = comment.getmMemberVo().getHeadPortrait();

					imageurl = imageurl.substring(0, imageurl.lastIndexOf("."))
							+ filename
							+ imageurl.substring(imageurl.lastIndexOf("."),
									imageurl.length());
					holder.avatar.setTag(new Integer(0));

					imageLoader.synImageRound(context, imageurl, 0, holder.avatar,
							true, new RowAvatarLoadCallback(this));
				} else {
					holder.avatar.setImageResource(R.drawable.quan_head_portrait);
				}
			}
			// issue or comment

			if (TextUtils.isEmpty(comment.getParentId())) {
				holder.publishOperation.setText(context.getResources().getString(
						R.string.publish_issue));
				holder.otherUserName.setVisibility(View.GONE);

			} else {
				holder.otherUserName.setVisibility(View.VISIBLE);
				holder.publishOperation.setText(context.getResources().getString(
						R.string.comment_issue));
				holder.otherUserName.setText(comment.getTitle());
			}

			holder.localUserName.setText(comment.getmMemberVo() == null ? "" : comment.getmMemberVo().getSurname());
			holder.commentBody.setText(comment.getComment());
			// Comment pictures request the 160x160 variant. The display box is 180x133 dp when
			// iosOnekeyHidden is set and 80x80 dp otherwise, and rows without a picture hide the
			// view.
			if (!TextUtils.isEmpty(comment.getPic())) {
				holder.commentImage.setVisibility(View.VISIBLE);
				String fileName = String.format("_r%dx%d",
						160,
						160);
				String imagePath = comment.getPic();
				imagePath = imagePath.substring(0, imagePath.lastIndexOf("."))
						+ fileName
						+ imagePath.substring(imagePath.lastIndexOf("."),
								imagePath.length());
				boolean isWallpaper = (Boolean) SharedPrefUtils
						.getDataToSp(fragment.getActivity(), "iosOnekeyHidden",
								false);
				if (isWallpaper) {
					holder.commentImage.startLoadImage(
							imagePath,
							position,
							true,
							new int[] {
									DisplayUtils.dip2px(context,
											180.0F),
									DisplayUtils.dip2px(context,
											133.0F) });
				} else {
					holder.commentImage.startLoadImage(
							imagePath,
							position,
							true,
							new int[] {
									DisplayUtils.dip2px(context,
											80.0F),
									DisplayUtils.dip2px(context,
											80.0F) });
				}

			} else {
				holder.commentImage.setVisibility(View.GONE);
			}
			holder.commentCountText.setText(comment.getCommentNum() + ""); 

			// The distance starts at 1 and keeps that value if any of the four coordinates fails
			// to parse, so such rows read as 1 meter.
			int distance = 1;
			try {
				double dLat = Double.valueOf(userLatitude);
				double dLon = Double.valueOf(userLongitude);
				double dLatitude = Double.valueOf(comment.getLatitude());
				double dLongitude = Double.valueOf(comment.getLongitude());
				distance = (int) AppUtils.getDistance(dLat, dLon, dLatitude,
						dLongitude);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The value is treated as meters and shown as whole kilometers above 1000 by integer
			// division: 2500 shows as 2 km, while exactly 1000 stays as 1000 m.
			if (distance > 1000) {
				distance = (distance) / 1000;
				holder.distanceText.setText(String.valueOf(distance)
						+ context.getResources().getString(R.string.kilometer)); 
			} else {
				holder.distanceText.setText(String.valueOf(distance)
						+ context.getResources().getString(R.string.meter));
			}

			// This local shadows the adapter's fragment field, so row click listeners receive the
			// activity's current fragment; the cast requires the context to be an
			// AppsFragmentActivity.
			final AppsFragment fragment = ((AppsFragmentActivity) context)
					.GetCurrentFragment();
			try {
				holder.commentDate.setText(comment.getCreateDate());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// AppUtils.cityName is one shared value, so every row shows the same city.
			holder.cityText.setText(AppUtils.cityName);
			// The profile listener is attached only while the avatar container is visible; on a
			// reused row, any listener set earlier stays in place otherwise.
			if (holder.imageLayout.getVisibility() == View.VISIBLE) {
				holder.imageLayout
						.setOnClickListener(new UserProfileClickListener(
								this, comment, fragment));
			}

			// The zoom listener captures this row's comment, so a reused view gets a fresh
			// listener each time a picture is shown.
			if ((holder.commentImage.getVisibility() == View.VISIBLE)
					&& !TextUtils.isEmpty(comment.getPic())) {

				holder.commentImage
						.setOnClickListener(new CommentPicClickListener(this,
								fragment, comment));
			}

		}

		return convertView;
	}
	
}
