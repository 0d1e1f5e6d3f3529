/*
 * A fragment placed under a root fragment that shares that root's activity and fragment manager.
 */
package com.quamerio.base;

public class AppsNormalFragment extends AppsFragment{

	public AppsNormalFragment() {
		super();
	}
	public AppsNormalFragment(AppsRootFragment aFragment, int aContainerId){

		
		super(aFragment.currentFragmentActivity, aContainerId);

		
		// The root becomes this fragment's navigation parent, and the manager is fetched only when
		// the root has an activity.
		navigationFragment = aFragment;
		currentFragmentActivity = aFragment.currentFragmentActivity;
		if (currentFragmentActivity != null) {
			manager = currentFragmentActivity.getSupportFragmentManager();
		}
	}

	
}
