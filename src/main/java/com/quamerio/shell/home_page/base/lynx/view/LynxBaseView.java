package com.quamerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.vo.MianBean;

/**
 * A section of a lynx home page, one row of its list, its parts stacked full width. Subclasses
 * build their views in init(), which they call themselves, and fill them from their model in
 * showUi().
 */
public class LynxBaseView extends LinearLayout {

	protected Context mContext;
	protected AppsRootFragment mRootFragment;
	protected MianBean mMianBean;
	private boolean refresh;

	public LynxBaseView(Context context) {
		super(context);
		mContext = context;
		setOrientation(VERTICAL);
	}

	public LynxBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOrientation(VERTICAL);
	}

	public void init() {
	}

	public void showUi() {
	}

	public void onDestroyView() {
	}

	/** Marks the section as to be shown again with its model. */
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setmMianBean(MianBean mMianBean) {
		this.mMianBean = mMianBean;
	}
}
