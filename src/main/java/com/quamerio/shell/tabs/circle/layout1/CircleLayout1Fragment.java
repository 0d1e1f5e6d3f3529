/*
 * Shows posts page by page in a pull-to-refresh list whose row 0 is a header for the logged-in
 * member. onCreateView seeds that header, wires the list and asks for page 1. onRefresh and
 * onLoadMore ask for page 1 or the next page, and httpRequestDidFinish either rebuilds the list
 * from page 1, appends a later page, or swaps in the fetched member as the header. locate stores
 * the last known place and looks up its city in the background, then redraws the list.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.AsyncBackgroundCallback;
import com.quamerio.base.utilities.AsyncResultCallback;
import com.quamerio.base.utilities.AsyncTaskUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.RefreshListViewListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.base.vo.MemberVo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The circle tab: the logged-in member's header, then the newest posts and replies of everyone.
 * A row opens the post; the header's camera button writes a post; the header opens one's own page.
 */
public class CircleLayout1Fragment extends AppsRootFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, HttpRequestListener, RefreshListViewListener {

	/** The circle tab's id, handed on to the pages it opens. */
	static String customizeTabId;

	TextView userNameText;
	AppsFitnessImageView mainPhotoBg;
	/** Index 0 carries only the logged-in member, for the header. */
	final List<CommentVO> comments = new ArrayList<CommentVO>();
	CircleLayout1CommentAdapter adapter;
	AppsRefreshListView listView;
	/** The last page of posts shown. */
	int current;
	/**
	 * Rebuilt on each load from the current server. It tells the list answer apart from the member
	 * answer.
	 */
	private String listUrl;
	private String memberUrl;

	public CircleLayout1Fragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1, container, false);
		// The field is static, so it holds the id of the circle view most recently created.
		customizeTabId = fragmentInfo.getCustomizeTabId();
		locate();
		listView = (AppsRefreshListView) view.findViewById(R.id.circle_listview);
		// The list field outlives a rebuilt view, so the header placeholder is added only once.
		// httpRequestDidFinish reads comments.get(0) and needs it present.
		if (comments.isEmpty()) {
			comments.add(CommentVO.forMember(null));
		}
		adapter = new CircleLayout1CommentAdapter(this, comments, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		// Page 1 also asks for the logged-in member's profile.
		load(1);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
	}

	@Override
	public void onRefresh() {
		load(1);
	}

	@Override
	public void onLoadMore() {
		// current is the page the server last reported. For example, after page 2 arrives, loading
		// more asks for page 3.
		load(current + 1);
	}

	/** Asks for a page of the newest posts and, when someone is logged in, their profile for the header. */
	void load(int page) {
		String server = AppsDataInfo.getInstance(getActivity()).getServer();
		listUrl = server + "/wc_mg/circle_getCommentByPage.action";
		memberUrl = server + "/wc_mg/member_getMember.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(getActivity()).post(this, listUrl, params);
		String memberId = loginMemberId(this);
		// The member is fetched only with page 1, so loading more never rewrites the header.
		if (memberId != null && page == 1) {
			Map<String, String> memberParams = new HashMap<String, String>();
			memberParams.put("memberId", memberId);
			memberParams.put("jsoncallback", "vzmappcallback");
			new HttpRequest(getActivity()).post(this, memberUrl, memberParams);
		}
	}

	/**
	 * Keeps the device's last known place in "cache.data", which the lists measure distances from,
	 * and names its city for them (AppUtils.cityName). Without access to the place, nothing.
	 */
	void locate() {
		final Context context = getActivity().getApplicationContext();
		// Without this permission no place is saved and AppUtils.cityName keeps its old value.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		// The first provider in getProviders order that has a last known fix wins. Once location
		// is set, later providers are not asked.
		for (String provider : manager.getProviders(true)) {
			location = location == null ? manager.getLastKnownLocation(provider) : location;
		}
		if (location == null) {
			return;
		}
		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();
		ConfigUtils.saveConfig(context, "cache.data", "UserLocationLatitude", String.valueOf(latitude), 5, true);
		ConfigUtils.saveConfig(context, "cache.data", "UserLocationLongitude", String.valueOf(longitude), 5, true);
		AsyncTaskUtils.execute(new AsyncBackgroundCallback() {
			@Override
			public Object callback() {
				try {
					// Geocoder lookups block, hence the background callback. No match or an
					// IOException gives null, and the city is then left unchanged.
					List<Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
					return found == null || found.isEmpty() ? null : found.get(0).getLocality();
				} catch (IOException e) {
					return null;
				}
			}
		}, new AsyncResultCallback() {
			@Override
			public void callback(Object city) {
				if (city != null) {
					AppUtils.cityName = (String) city;
					// Redraws so rows that show the city pick up the new name.
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/** The logged-in member's id, or null. */
	static String loginMemberId(android.support.v4.app.Fragment fragment) {
		return (String) ConfigUtils.readConfig(fragment.getActivity(), "MicroMallloginFile", "memberId", null, 5);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		// Answers that arrive after the fragment has left its activity are dropped.
		if (getActivity() == null) {
			return;
		}
		JSONObject json = AppUtils.subStringToJSONObject(data);
		// Unparsable text counts as a failure, which only stops the refresh and load-more
		// indicators.
		if (json == null) {
			httpRequestDidFail(request, url);
			return;
		}
		if (url.equals(listUrl)) {
			// Falls back to 1 when the answer has no current, which makes the list start over.
			current = json.optInt("current", 1);
			// Page 1 replaces all posts but keeps the existing header at index 0.
			if (current == 1) {
				CommentVO header = comments.get(0);
				comments.clear();
				comments.add(header);
			}
			comments.addAll(CommentVO.createListFromJSON(json.optJSONArray("list")));
			// The header is not counted. For example, with count 25 and 25 posts loaded, 26 - 1 >=
			// 25 marks the last page.
			listView.setIsLastPage(comments.size() - 1 >= json.optInt("count"));
			listView.stopRefresh();
			listView.stopLoadMore();
		} else {
			// Any answer not for listUrl is taken as the member answer and rebuilds the header.
			comments.set(0, CommentVO.forMember(MemberVo.createFromJSON(json)));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Guarded because this may run before the list view exists.
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	/** Sets up the header's camera button: it opens the page that writes a post. */
	void slidingCamera(View headerView) {
		// Takes the header row's view. The camera button is shown only once this runs.
		View camera = headerView.findViewById(R.id.circle_camera_button);
		camera.setVisibility(View.VISIBLE);
		camera.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.circle_camera_button) {
			// The post-writing page opens whether or not anyone is logged in.
			pushNext(new CircleLayout1Fragment_tabs_Comment_layout1(), true);
		} else if (loginMemberId(this) != null) {
			// The header (background, avatar) opens one's own circle page.
			CircleLayout1UserHomeFragment home = new CircleLayout1UserHomeFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", fragmentInfo.getTitle());
			home.setArguments(bundle);
			pushNext(home, true);
		}
	}

	/** A row opens its post with the replies. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the member header, which has no post to open.
		if (position > 0) {
			CircleLayout1Fragment_tabs_Comment_Detail_layout1.open(this, comments.get(position));
		}
	}
}
