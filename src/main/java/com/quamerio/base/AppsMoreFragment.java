/*
 * A fragment reached from the more entry, built like a root fragment; its sendDirect method does
 * nothing.
 */
package com.quamerio.base;

import android.annotation.SuppressLint;

/**
 * 
 * 点击更多后跳转到的fragment
 *
 */
@SuppressLint("ValidFragment")
public class AppsMoreFragment extends AppsRootFragment {

	public AppsMoreFragment() {
		super();
	}
	public AppsMoreFragment(AppsFragmentActivity aFragmentActivity, int aContainerId) {
		super(aFragmentActivity, aContainerId);
	}
	public void sendDirect(String aUrl, boolean isAdd) {
		
	}
}
