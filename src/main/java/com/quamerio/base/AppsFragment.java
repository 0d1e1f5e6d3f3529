package com.quamerio.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quamerio.base.views.LoadingDialogListener;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;

/**
 * Base of every page: knows its activity, its container and the root fragment whose stack it is
 * on. Each push is one back-stack entry, which pop and popToRoot undo one at a time.
 */
@SuppressLint("ValidFragment")
public class AppsFragment extends Fragment implements LoadingDialogListener {

	public AppsRootFragment navigationFragment;
	public AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
	public AppsFragmentActivity currentFragmentActivity;
	public FragmentActivity mContext;
	public FragmentManager manager;
	public int containerId;
	public ArrayList<AppsFragment> AppsFragmentList = new ArrayList<AppsFragment>();
	public int currentIndex;
	public boolean fromMore;
	public boolean isRecordFragment = true;
	public LoadingProgressDialog loadingDialog;
	AppsFragmentActivity fragmentListener;
	private static int nextTag = 1;
	private final String uniqueTag = String.valueOf(nextTag++);

	public AppsFragment() {
		super();
	}

	public AppsFragment(AppsFragmentActivity aFragmentActivity, int aContainerId) {
		super();
		containerId = aContainerId;
		setCurrentFragmentActivity(aFragmentActivity);
	}

	public void setRootFragment(AppsRootFragment aFragment) {
		navigationFragment = aFragment;
	}

	public void setCurrentFragmentActivity(AppsFragmentActivity aFragmentActivity) {
		currentFragmentActivity = aFragmentActivity;
		mContext = aFragmentActivity;
		if (aFragmentActivity != null) {
			manager = aFragmentActivity.getSupportFragmentManager();
		}
	}

	public void setContainerId(int aContainerId) {
		containerId = aContainerId;
	}

	public void setFromMore(boolean isMore, AppsFragment aFragment) {
		aFragment.fromMore = isMore;
	}

	/**
	 * The bundle becomes the fragment's arguments; a tab's keys also rebuild its fragmentInfo, so
	 * the container can tell which tab is showing.
	 */
	public void setBundle(Bundle bundle) {
		setArguments(bundle);
		if (bundle != null && bundle.containsKey("customizedTabId")) {
			fragmentInfo = new AppsFragmentInfo();
			fragmentInfo.setClassName(bundle.getString("fragment"));
			fragmentInfo.setCustomizeTabId(bundle.getString("customizedTabId"));
			fragmentInfo.setSysTabName(bundle.getString("sysTabName"));
			fragmentInfo.setHomePage(bundle.getString("homePage"));
			fragmentInfo.setTitle(bundle.getString("title"));
			fragmentInfo.setIndex(bundle.getInt("index"));
		}
	}

	public void setFragmentListener(AppsFragmentActivity listener) {
		fragmentListener = listener;
	}

	public void replace(int aContainerId, AppsFragment aFragment, boolean animation) {
		if (manager == null && currentFragmentActivity != null) {
			manager = currentFragmentActivity.getSupportFragmentManager();
		}
		aFragment.manager = manager;
		manager.beginTransaction().replace(aContainerId, aFragment)
				.addToBackStack(null).commitAllowingStateLoss();
	}

	/**
	 * A number unique to this page; requests it starts for a result use it (tag * 10 + n), and
	 * AppsFragmentActivity hands their results back here.
	 */
	public String getUniqueTag() {
		return uniqueTag;
	}

	/** Pops one level of this root's stack. */
	public void pop() {
		if (navigationFragment != null) {
			navigationFragment.pop(1);
		}
	}

	/** Overridden by roots that hold tabs. */
	public void select(int index) {
	}

	/** Overridden by roots that hold tabs. */
	public void sendDirect(String tabId, int index, boolean isClick) {
	}

	/** Shows or hides the container's title bar. */
	public void showNavigationBar(boolean show) {
		View bar = getActivity() == null ? null : getActivity().findViewById(R.id.navigation_bar);
		if (bar != null) {
			bar.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/** Writes the page title into the container's title bar. */
	public void setTitle(String aTitle) {
		View titleView = getActivity() == null ? null : getActivity().findViewById(R.id.navigation_title);
		if (titleView instanceof TextView) {
			((TextView) titleView).setText(aTitle);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** The resumed page becomes the activity's current fragment. */
	@Override
	public void onResume() {
		super.onResume();
		if (mContext == null) {
			mContext = getActivity();
		}
		AppsFragment holder = this;
		while (holder.fragmentListener == null && holder.navigationFragment != null
				&& holder.navigationFragment != holder) {
			holder = holder.navigationFragment;
		}
		if (holder.fragmentListener != null) {
			holder.fragmentListener.currentFragment = this;
		} else if (getActivity() instanceof AppsFragmentActivity) {
			((AppsFragmentActivity) getActivity()).currentFragment = this;
		}
	}
}
