/*
 * Lists the member's own forum topics in a pull-to-refresh list that loads one page per POST
 * request, and deletes a topic by its id. Both kinds of request report to the same
 * httpRequestDidFinish and httpRequestDidFail callbacks, which tell them apart by comparing the
 * URL with topicListUrl or deleteUrl. The topics list is shared with MyForumAdapter and grows page
 * by page; a page 1 reply clears it first, and a successful delete reloads from page 1. onResume
 * reloads when needRefresh is set, and a broadcast receiver is registered in onCreate and removed
 * in onDestroy.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsLoadingDialog;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.CustomToast;
import com.quamerio.base.views.LoadingDialogListener;
import com.quamerio.base.views.RefreshListViewListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.MyToppicByPage;
import com.quamerio.base.vo.MyToppicByPagePageList;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Member_layout1Fragment_MyForum extends AppsNormalFragment
		implements HttpRequestListener, LoadingDialogListener, RefreshListViewListener {

	private AppsLoadingDialog loadingDialog;

	/**
	 * Created on first use and then reused for every page load; its replies are recognised by
	 * topicListUrl.
	 */
	protected HttpRequest listRequest;
	protected HttpRequest deleteRequest;
	private String serverUrl;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	/**
	 * Becomes true once the loaded topics reach the server's total count, which stops onLoadMore
	 * from asking for another page.
	 */
	private boolean lastPage;
	private String topicListUrl;
	private String deleteUrl;
	/**
	 * Holds the page number the server last reported, so load more asks for currentPage + 1.
	 */
	private int currentPage = 1;
	MyForumAdapter adapter;
	/**
	 * This is the same list instance the adapter draws from, so each change to it is followed by
	 * an adapter notify.
	 */
	ArrayList<MyToppicByPagePageList> topics;
	Context context;
	/**
	 * "刷新"Receiver
	 */
	private ForumUpdateReceiver refreshReceiver;
	private CustomToast toast;
	private Resources resources;
	/**
	 * Checked in onResume and cleared there; when it is true, the next resume reloads the list
	 * from page 1.
	 */
	boolean needRefresh = false;
	private String projectDb;

	/**
	 * Posts a request for one page of topics, and the reply arrives in httpRequestDidFinish.
	 * topicListUrl is set here so that the callback can recognise the reply by its URL.
	 */
	private void loadTopicPage(int page) {
		if (listRequest == null) {
			listRequest = new HttpRequest(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("projectDB", projectDb);
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "vzmappcallback");
		// The member id is read from the saved login config, so the list holds only that member's
		// topics.
		map.put("memberId",
				(String) ConfigUtils.readConfig(
						context, "MicroMallloginFile", "memberId", null, 5));
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/wc_mg/forum_getTopicByPage.action");
		topicListUrl = sb.toString();
		listRequest.post(this, topicListUrl, map);
	}

	/**
	 * Deletes the topic at the given position.
	 * 
	 * @param position
	 */
	public void deleteData(int position) { 
		if (deleteRequest == null) {
			deleteRequest = new HttpRequest(context);
		}
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("jsoncallback", "vzmappcallback");
			// With an empty list no topicId is sent. A position outside the list throws here, nothing
			// is posted, and the catch says the delete failed.
			if (topics != null && topics.size() > 0) {
				map.put("topicId", topics.get(position).getId());
			}
			// The loading dialog stays up until one of the HTTP callbacks dismisses it through
			// onCancelLoadingDialog.
			if (loadingDialog != null) {
				loadingDialog.show(ConvertUtils.getString(
								context, R.string.str_loading));
			}
			// The reply is matched in the callbacks by deleteUrl, which is built once in onCreate.
			deleteRequest.post(this, deleteUrl, map);
		} catch (Exception e) {
			toast.setToastTitle(resources.getString(R.string.deletefail));
			toast.setToastTextView(false);
			toast.show();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Either a refresh or a load more may have been in flight, so both indicators are stopped
		// whichever request failed.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if (url.equals(deleteUrl)) {
			toast.setToastTitle(resources.getString(R.string.deletefail));
			toast.setToastTextView(false);
			toast.show();
		}
		// Topics that are already loaded stay visible after a failure; only an empty list switches
		// to the no-network empty view.
		if (topics.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String data) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// An empty body leaves the list and the views as they were once the indicators have
		// stopped.
		if (TextUtils.isEmpty(data))
			return;
		if (!TextUtils.isEmpty(data)) {
			if (url.equals(topicListUrl)) {
				try {
					MyToppicByPage topicPage = MyToppicByPage
							.createForumToppisByPage(AppUtils
									.subStringToJSONObject(data));
					if (topicPage != null) {
						/**
						 * 得到页数
						 */
						currentPage = topicPage.getCurrent();
						/**
						 * 如果是第一页，先清空数据
						 */
						if (currentPage == 1) {
							topics.clear();
							adapter.notifyDataSetChanged();
						}

						ArrayList<MyToppicByPagePageList> newtopics = topicPage
								.getmMyToppicByPagePageList();
						// Each page is appended after the earlier ones, so page 2's rows follow
						// page 1's.
						topics.addAll(newtopics);
						adapter.setCount(topics);
						adapter.notifyDataSetChanged();

						// Compares the loaded topics with the server's total count. For example,
						// 20 loaded out of a count of 35 keeps load more enabled, while 35 of 35
						// marks the last page.
						if (topics != null && topics.size() < topicPage.getCount()) {
							lastPage = false;
							listView.setIsLastPage(false);
							listView.setPullLoadEnable(true);

						} else {
							lastPage = true;
							listView.setIsLastPage(true);
						}
					}
				} catch (JSONException e) {
					// A reply that cannot be parsed is only logged, and the views below still
					// update from whatever topics already holds.
					e.printStackTrace();
				}
				// Whether the list or the empty view is shown depends only on how many topics are
				// loaded after this reply.
				if (topics.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyShow();
				}

			} else if (url.equals(deleteUrl)) {
				// The delete reply is parsed as JSON after AppUtils.subString. A status of 1
				// reloads from page 1 so that the removed topic disappears, and any other status
				// shows the failure toast.
				String jsonstring = AppUtils.subString(data);
				try {
					JSONObject json = new JSONObject(jsonstring);
					int status = json.getInt("status");
					if (status == 1) {
						onRefresh();
					} else {
						toast.setToastTitle(resources.getString(R.string.deletefail));
						toast.setToastTextView(false);
						toast.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity serves as the context for every later request, dialog, toast and
		// receiver registration.
		this.context = getActivity();
		// 网络加载等待对话框
		loadingDialog = new AppsLoadingDialog(
				context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context)
				.getServer();
		topics = new ArrayList<MyToppicByPagePageList>();

		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/wc_mg/forum_delTopic.action");
		// Built once here because httpRequestDidFinish and httpRequestDidFail compare each reply's
		// URL against it.
		deleteUrl = sb.toString();

		resources = context.getResources();
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("LynxforumLayout1DetailFragment");
		refreshReceiver = new ForumUpdateReceiver(this);
		// Registered here and unregistered in onDestroy, so these two calls must stay paired.
		context.registerReceiver(refreshReceiver, refreshFilter);
		projectDb = AppUtils.getProjectDB(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View v = inflater.inflate(
				R.layout.fragment_tabs_member_layout1_myforum_view, container,
				false);
		// The adapter receives the topics list created in onCreate, so onCreate must have run
		// before this view is built.
		adapter = new MyForumAdapter(this, topics, context);
		emptyView = (AppsEmptyView) v
				.findViewById(R.id.myforum_emptyview);
		listView = (AppsRefreshListView) v
				.findViewById(R.id.myforum_listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		toast = new CustomToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return v;
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page only while lastPage is false. The load-more indicator is stopped
		// later by one of the HTTP callbacks.
		if (!lastPage) {
			loadTopicPage(currentPage + 1);
			// Dismisses any loading dialog left showing; the page request itself never opens one.
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		loadTopicPage(1);
	}

	@Override
	public void onResume() {
		// When topics are already loaded, this reloads only if needRefresh is set and otherwise
		// restores the list's last-page state. When no topics are loaded, it requests page 1.
		if (topics != null && topics.size() > 0) {

			if (topics.size() > 0) {
				/**
				 * 需要刷新
				 */
				if (needRefresh) {
					onRefresh();
					// The flag is cleared as soon as the reload starts, so each time it is set it
					// causes a single reload.
					needRefresh = false;
				}
				/**
				 * 不需要刷新
				 */
				else {
					listView.setVisibility(View.VISIBLE);
					adapter.setCount(topics);
					if (lastPage) {
						listView.setIsLastPage(true);
					} else {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
				}
			} else {
				onRefresh();
			}
		} else {
			onRefresh();
		}
		super.onResume();
		setTitle(context.getResources().getString(R.string.my_forum));

	}
}
