/*
 * Each page asks the server for the children of parentId in onCreate and lists them through a
 * DistrictListAdapter made over the districts list. A tap on a province or a city pushes a new
 * page of this class one level deeper, with that district's id as parentId. A tap on an area
 * broadcasts AREA_ACTION with the area's id, then posts PopDistrictRunnable. The caller sets level
 * and parentId on a new instance before pushing it, because onCreate reads parentId.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.AppsDocDistrictsENtity;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One level of the district picker: the provinces, then a province's cities, then a city's areas.
 * Picking an area filters the branch list by it and goes back the three pages to the list.
 */
public class LynxAbout_MerchantLayout1DistrictFragment extends AppsNormalFragment implements
		HttpRequestListener, AdapterView.OnItemClickListener {

	static final int AREA_LEVEL = 3;
	/** 1 provinces, 2 cities, 3 areas. */
	int level = 1;
	/**
	 * Left as "0" only on the first page; onItemClick sets it on each deeper page before that page
	 * is created.
	 */
	String parentId = "0";
	Context context;
	/**
	 * Final: it is cleared and refilled in place, then the adapter is notified.
	 */
	final ArrayList<AppsDocDistrictsENtity> districts = new ArrayList<AppsDocDistrictsENtity>();
	DistrictListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		adapter = new DistrictListAdapter(districts, context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("parentId", parentId);
		map.put("jsoncallback", "vzmappcallback");
		new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer()
				+ "/wc_mg/tabs_getDistricts.action", map);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.fragment_tabs_lynxabout_merchant_layout1_district,
				container, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.merchant_district));
	}

	@Override
	public void onDestroy() {
		adapter.release();
		super.onDestroy();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			JSONArray list = AppUtils.subStringToJSONObject(data).getJSONArray("list");
			// The rows are parsed into loaded first, so a JSONException partway through leaves the
			// shown districts as they were; only a whole answer replaces them.
			ArrayList<AppsDocDistrictsENtity> loaded = new ArrayList<AppsDocDistrictsENtity>();
			for (int i = 0; i < list.length(); i++) {
				loaded.add(AppsDocDistrictsENtity.createFromJSON(list.getJSONObject(i)));
			}
			districts.clear();
			districts.addAll(loaded);
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppsDocDistrictsENtity district = adapter.getItem(position);
		// Levels 1 and 2 go deeper. For example, a city tapped on a level 2 page pushes a level 3
		// page whose parentId is that city's id.
		if (level < AREA_LEVEL) {
			LynxAbout_MerchantLayout1DistrictFragment next = new LynxAbout_MerchantLayout1DistrictFragment();
			next.level = level + 1;
			next.parentId = district.getId();
			navigationFragment.pushNext(next, true);
		} else {
			Intent intent = new Intent(LynxAbout_MerchantLayout1Fragment.AREA_ACTION);
			intent.putExtra("area", district.getId());
			context.sendBroadcast(intent);
			// Posted rather than run here, so it runs after this click callback has returned.
			new Handler().post(new PopDistrictRunnable(this));
		}
	}
}
