package com.quamerio.base;

import android.support.v4.app.FragmentActivity;

/**
 * Activity that hosts a root fragment; the fragment on top reports itself as currentFragment when
 * it resumes.
 */
public class AppsFragmentActivity extends FragmentActivity {

	public AppsRootFragment rootFragment;
	public AppsFragment currentFragment;

	public AppsFragment GetCurrentFragment() {
		return currentFragment;
	}
}
