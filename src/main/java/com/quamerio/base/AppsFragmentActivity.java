package com.quamerio.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Activity that hosts a root fragment; the fragment on top reports itself as currentFragment when
 * it resumes.
 */
public class AppsFragmentActivity extends FragmentActivity {

	public AppsRootFragment rootFragment;
	public AppsFragment currentFragment;

	/** A result asked for with a page's unique tag (tag * 10 + n) goes back to that page. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof AppsFragment
					&& String.valueOf(requestCode / 10).equals(((AppsFragment) fragment).getUniqueTag())) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public AppsFragment GetCurrentFragment() {
		return currentFragment;
	}
}
