/*
 * Shows one information item and its comments. The first onCreateView registers a receiver for
 * this tab's reload broadcast and posts two requests: the article, answered by this fragment, and
 * page 1 of the comments, answered by a DetailHttpCallback. A rebuilt view only redraws the stored
 * info and commentInfo. DealCommentCacheView falls back to the cached comment page. toCommentList
 * pushes the comment writer, whose successful post sends reloadAction.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.database.CacheDataManager;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ShareHelper;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.base.vo.WXShareBean;
import com.quamerio.base.vo.nh.AppsCommentInfors;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * One information item: its article and its comments, a share button with the channel grid and a
 * button to write a comment. The comments load again when a comment is posted.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentDetailIormation extends AppsNormalFragment implements
		HttpRequestListener, View.OnClickListener {

	Context context;
	/**
	 * This is the comment page last shown, kept on the fragment so a rebuilt view can draw it
	 * again without a request.
	 */
	AppsCommentInfors commentInfo;
	/** The comment list's address, the cache's table for it. */
	String cacheId;
	/** The item's id. */
	String pageKey;
	SQPageInfo info;
	final ShareHelper shareHelper = new ShareHelper();
	Dialog imageDialog;
	/**
	 * This is non-null once registered, and it also marks that the first requests have been sent.
	 */
	ReloadDetailReceiver reloadReceiver;
	TextView titleView;
	TextView contentView;
	AppsFitnessImageView pictureView;
	/** The item's picture once loaded (under "0"); it shows as wide as the screen. */
	final Map<String, Object> pictures = new HashMap<String, Object>();
	LinearLayout commentContainer;
	TextView commentState;

	public Home_PageLayaoutBaseLynxFragmentDetailIormation(AppsRootFragment aFragment, int aContainerId, String id) {
		super(aFragment, aContainerId);
		pageKey = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		String server = AppsDataInfo.getInstance(context).getServer();
		// The comment action's address also serves as the cache table name that
		// DealCommentCacheView reads.
		cacheId = server + "/wc_mg/tabs_getPhotoInfoTabComment.action";
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynxinformation_detail, container, false);
		titleView = (TextView) view.findViewById(R.id.detail_title);
		contentView = (TextView) view.findViewById(R.id.detail_content);
		pictureView = (AppsFitnessImageView) view.findViewById(R.id.detail_picture);
		commentContainer = (LinearLayout) view.findViewById(R.id.detail_comments);
		commentState = (TextView) view.findViewById(R.id.detail_comment_state);
		// The title from the arguments shows until the article's answer replaces it.
		titleView.setText(getArguments() == null ? "" : getArguments().getString("inforName"));
		view.findViewById(R.id.detail_share).setOnClickListener(this);
		view.findViewById(R.id.detail_comment).setOnClickListener(new ToCommentListClickListener(this));
		loadingDialog = new LoadingProgressDialog(context, R.style.LoadingDialog, this);
		if (reloadReceiver == null) {
			reloadReceiver = new ReloadDetailReceiver(this);
			// The receiver is registered on the application context and not exported. Its action
			// ends in the tab id, so with tab "12" every detail of tab 12 listens to "<package>
			// :reloadDetailListData:12".
			context.getApplicationContext().registerReceiver(reloadReceiver, new IntentFilter(reloadAction(context,
					fragmentInfo.getCustomizeTabId())), Context.RECEIVER_NOT_EXPORTED);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", pageKey);
			params.put("jsoncallback", "vzmappcallback");
			new HttpRequest(context).post(this, server + "/wc_mg/tabs_getPhotoInfoTabDetail.action", params);
			// The comments are requested alongside the article.
			reloadDetailListData(this);
		} else {
			showInfo();
			if (commentInfo != null) {
				refreshCommentView();
			}
		}
		return view;
	}

	/** The broadcast that has a detail of this tab load its comments again. */
	static String reloadAction(Context context, String tabId) {
		return context.getPackageName() + " :reloadDetailListData:" + tabId;
	}

	@Override
	public void onDestroy() {
		if (reloadReceiver != null) {
			// The receiver is unregistered on the same application context it was registered on.
			context.getApplicationContext().unregisterReceiver(reloadReceiver);
		}
		super.onDestroy();
	}

	/** Asks for the item's comments. */
	static void reloadDetailListData(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("infoId", fragment.pageKey);
		params.put("customizeTabId", fragment.fragmentInfo.getCustomizeTabId());
		params.put("current", "1");
		params.put("jsoncallback", "vzmappcallback");
		fragment.loadingDialog.show(ConvertUtils.getString(fragment.context, R.string.str_loading));
		// The comment answer goes to its own callback and not to this fragment's
		// httpRequestDidFinish, which handles the article.
		new HttpRequest(fragment.context).post(new DetailHttpCallback(fragment), fragment.cacheId, params);
	}

	/** The article's answer. */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		try {
			// If parsing throws, info keeps its earlier value and nothing is redrawn.
			info = SQPageInfo.createPhotoInfoTabFromJSON(AppUtils.subStringToJSONObject(result));
			showInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Only the article area shows the failure; the comments are handled separately.
		contentView.setText(R.string.information_net_fail);
	}

	void showInfo() {
		// info stays null until an article answer parses, so before that nothing here changes.
		if (info != null && titleView != null) {
			titleView.setText(info.getTitle());
			contentView.setText(info.getDetailDescription());
			if (!ConvertUtils.stringIsEmpty(info.getPicture1())) {
				pictureView.startLoadImage(info.getPicture1(), 0, pictures, true);
			}
		}
	}

	/** One row a comment, in the order given. */
	void refreshCommentView() {
		// The rows are cleared first, so a reload replaces the comments instead of appending them.
		commentContainer.removeAllViews();
		CommentViewBuilder builder = new CommentViewBuilder();
		for (CommentVO vo : commentInfo.getCommentList()) {
			commentContainer.addView(builder.getView(context, vo));
		}
		// The "no comment" text shows only when the page has no comments.
		commentState.setVisibility(commentInfo.getCommentList().isEmpty() ? View.VISIBLE : View.GONE);
		commentState.setText(R.string.information_no_comment);
	}

	/** The comments kept at their last load, when the server can't give them. */
	void DealCommentCacheView() {
		// The entry key is the tab id and the item id, for example "12:345".
		String data = CacheDataManager.defaultManager().getCache(context, cacheId,
				fragmentInfo.getCustomizeTabId() + ":" + pageKey);
		try {
			// No cached data, or data that fails to parse, both leave commentInfo null.
			commentInfo = data == null ? null : AppsCommentInfors.createFromJSON(AppUtils.subStringToJSONObject(data));
		} catch (JSONException e) {
			commentInfo = null;
		}
		if (commentInfo != null) {
			refreshCommentView();
		} else {
			commentState.setVisibility(View.VISIBLE);
			commentState.setText(R.string.information_net_fail);
		}
	}

	/** Opens the page where a comment is written. */
	void toCommentList() {
		Home_PageLayaoutBaseLynxFragmentCommentIormation comment = new Home_PageLayaoutBaseLynxFragmentCommentIormation(
				navigationFragment, 0, pageKey);
		navigationFragment.pushNext(comment, true);
		// fragmentInfo is set after the push; the writer first reads it when the user taps send.
		comment.fragmentInfo = fragmentInfo;
	}

	@Override
	public void onClick(View v) {
		// The share button does nothing until the article has been parsed.
		if (info != null) {
			showShareDialog(info.getTitle(), info.getBriefDescription(), info.getPicture1(), info.getURL(), false);
		}
	}

	/** Loads the share picture, then shows the channel grid. */
	void showShareDialog(String title, String content, String imageUrl, String link, boolean again) {
		ImageLoader loader = ImageLoader.getInstance();
		// The loader is set up with its default configuration if nothing has initialised it yet.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		// The share completion listener is set before the picture loads, with this item's title,
		// text and picture.
		WXShareBean.setWXShareComplete(new WXShareCompleteListener(this, title, content, imageUrl));
		loadingDialog.show(ConvertUtils.getString(context, R.string.str_loading));
		// The picture loads asynchronously; its listener receives the link for the share.
		loader.loadImage(imageUrl, new ShareImageLoadingListener(this, imageUrl, title, content, link));
	}
}
