/*
 * Manages a stack of fragments inside one container, with this root at the bottom. pushRoot shows
 * the root and resets currentIndex to 0. The push variants replace the container's content with a
 * new fragment, record it in the inherited AppsFragmentList when recording is on, and raise a
 * depth counter. pop and popToRoot undo these steps through the fragment manager's back stack.
 * Fragments can be passed as instances or created by class name through reflection. Once pushMore
 * or pushNext sets fromMore, later pushes count depth on navigationFragment instead of on
 * currentIndex.
 */
package com.quamerio.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ReflectUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * root类型fragment，其它fragment跳转可在此进行，并实现{@link #setFragmentList(List)}方法初始化navigationbar数据。
 *
 */
@SuppressLint("ValidFragment")
public class AppsRootFragment extends AppsFragment {
	
	/**
	 * Navigation bar entries; setFragmentList replaces the contents, not the list object, so
	 * outside references to this list stay valid.
	 */
	public List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	
	public AppsRootFragment() {
		super();
	}
	public AppsRootFragment(AppsFragmentActivity aFragmentActivity, int aContainerId) {
		super(aFragmentActivity,aContainerId);
	}
	
	/**
	 * appn导航栏数据
	 * @param aFragmentList
	 */
	public void setFragmentList(List<AppsFragmentInfo> aFragmentList) {
		fragmentList.clear();
		fragmentList.addAll(aFragmentList);
	}
	
	/**
	 * Searches the recorded fragments from newest to oldest for an exact class match and returns
	 * how far it sits from the top, or -1 if none matches; subclasses do not match. With five
	 * recorded fragments and the match at index 3, the result is 5-3-1 = 1.
	 */
	public int fragmentIsExist(Class clazz)
	{
		int i=0;
		int postion=-1;
		if(AppsFragmentList.size()>0){
		   for (i=AppsFragmentList.size()-1; i >=0; i--) 
			{
				if(AppsFragmentList.get(i).getClass()==clazz)
				{
					
					postion=AppsFragmentList.size()-i-1;
					break;
				}
				
			}
		}
		Log.i("gdc", "xxxpostion"+postion);
		return postion;
	
	}
	
	/**
	 * 获取所有fragment
	 * @return
	 */
	public ArrayList<AppsFragment> getAppsFragmentList() {
		return AppsFragmentList ;
	}

	/**
	 * 根据类名+bundle，push下一个fragment
	 * @param className
	 * @param animation
	 * @param bundle
	 * @return
	 */
	public AppsFragment push(String className, boolean animation, Bundle bundle) {
		AppsFragment aFragement = null;
		try {
			// The class needs a public no-argument constructor. Any failure in the lookup, the
			// creation, the reflective setters or the cast is caught and printed, and the result
			// becomes null. The push here always passes true for animation, whatever the argument
			// is.
			Class clazz = Class.forName(className);
			Object object = clazz.newInstance();
			Method method = ReflectUtils.getDeclaredMethod(object, "setRootFragment", AppsRootFragment.class);
			Method activitySetMethod = ReflectUtils.getDeclaredMethod(object, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			method.invoke(object, this);
			activitySetMethod.invoke(object, currentFragmentActivity);
			aFragement = (AppsFragment) object;
			aFragement.setRootFragment(this);
			push(aFragement, true, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			aFragement = null;
		}
		return aFragement;
	}

	/**
	 * push下一个fragment
	 * @param aFragement
	 * @param animation
	 */
	public void push(AppsFragment aFragement, boolean animation) {

		// A null fragment is ignored. The new fragment takes this root's navigation parent and
		// container before the replace, so it replaces content in the same container.
		if (aFragement != null) {
			setFromMore(fromMore, aFragement);
			aFragement.navigationFragment = navigationFragment;
			aFragement.containerId = containerId;
			super.replace(containerId, aFragement, animation);
			if (isRecordFragment) {
				AppsFragmentList.add(aFragement);
			}
			if (fromMore) {
				navigationFragment.currentIndex++;
			} else {
				currentIndex++;
			}
		}
	}

	/**
	 * push下一个fragment，并携带bundle
	 * @param aFragement
	 * @param animation
	 * @param bundle
	 */
	public void push(AppsFragment aFragement, boolean animation, Bundle bundle) {
		if (aFragement != null) {
			setFromMore(fromMore, aFragement);
			aFragement.navigationFragment = navigationFragment;
			aFragement.containerId = containerId;
			// Same as the two-argument push, except that the bundle is handed to the fragment
			// before it is shown.
			aFragement.setBundle(bundle);
			super.replace(containerId, aFragement, animation);
			if (isRecordFragment) {
				AppsFragmentList.add(aFragement);
			}
			if (fromMore) {
				navigationFragment.currentIndex++;
			} else {
				currentIndex++;
			}
		}
	}

	/**
	 * root类型fragment中的更多界面的跳转（android软件界面）
	 * @param aFragement
	 * @param animation
	 * @param bundle
	 * @return
	 */
	public AppsFragment pushMore(AppsFragment aFragement, boolean animation,
			Bundle bundle) {
		try {
			aFragement.setRootFragment(this);
			aFragement.setCurrentFragmentActivity(currentFragmentActivity);
			boolean isMore = true;
			// fromMore stays true on this root after this call, so this push and every later one
			// increment navigationFragment.currentIndex rather than this root's currentIndex.
			fromMore = isMore;
			aFragement.setContainerId(containerId);
			aFragement.setFromMore(isMore, aFragement);
			// push then overwrites this with the root's own navigationFragment, which pushRoot
			// sets to the root itself.
			aFragement.navigationFragment = this;
			push(aFragement, true, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			aFragement = null;
		}

		return aFragement;
	}

	/**
	 * 根据类名+bundel，跳转到root类型fragment下一个页面
	 * @param className
	 * @param animation
	 * @param bundle
	 * @return
	 */
	public AppsFragment pushNext(String className, boolean animation,
			Bundle bundle) {
		AppsFragment aFragement = null;
		try {
			Class clazz = Class.forName(className);
			Object object = clazz.newInstance();
			Method method = ReflectUtils.getDeclaredMethod(object, "setRootFragment", AppsRootFragment.class);
			Method activitySetMethod = ReflectUtils.getDeclaredMethod(object, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			method.invoke(object, this);
			activitySetMethod.invoke(object, currentFragmentActivity);
			aFragement = (AppsFragment) object;
			boolean isMore = true;
			fromMore = isMore;
			aFragement.setContainerId(containerId);
			aFragement.setFromMore(isMore, aFragement);
			aFragement.navigationFragment = this;
			push(aFragement, animation, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			aFragement = null;
		}
		return aFragement;
	}

	/**
	 * 根据 fragment，跳转到root类型fragment下一个页面
	 * @param aFragement
	 * @param animation
	 * @return
	 */
	public AppsFragment pushNext(AppsFragment aFragement, boolean animation) {
		Log.v("888888888888888888", "---" + currentFragmentActivity + "-----"
				+ aFragement);
		try {
			aFragement.setRootFragment(this);
			// The new fragment also takes this root's fragmentInfo; this overload passes no bundle
			// and uses the caller's animation flag.
			aFragement.fragmentInfo = fragmentInfo;
			aFragement.setCurrentFragmentActivity(currentFragmentActivity);
			boolean isMore = true;
			fromMore = isMore;
			aFragement.setContainerId(containerId);
			aFragement.setFromMore(isMore, aFragement);
			aFragement.navigationFragment = this;
			push(aFragement, animation);
		} catch (Exception e) {
			e.printStackTrace();
			aFragement = null;
		}

		return aFragement;
	}

	/**
	 * 根据类名+bundel，跳转到root类型fragment下一个页面
	 * @param className
	 * @param animation
	 * @param bundle
	 * @return
	 */
	public AppsFragment pushMore(String className, boolean animation,
			Bundle bundle) {
		AppsFragment aFragement = null;
		try {
			Class clazz = Class.forName(className);
			Object object = clazz.newInstance();
			Method method = ReflectUtils.getDeclaredMethod(object, "setRootFragment", AppsRootFragment.class);
			Method activitySetMethod = ReflectUtils.getDeclaredMethod(object, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			method.invoke(object, this);
			activitySetMethod.invoke(object, currentFragmentActivity);
			aFragement = (AppsFragment) object;
			boolean isMore = true;
			fromMore = isMore;
			aFragement.setContainerId(containerId);
			aFragement.setFromMore(isMore, aFragement);
			aFragement.navigationFragment = this;
			push(aFragement, true, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			aFragement = null;
		}
		return aFragement;
	}

	/**
	 * 跳转到顶级fragment
	 * @param aContainerId
	 * @param animation
	 * @param bundle
	 */
	public void pushRoot(int aContainerId, boolean animation, Bundle bundle) {
		// With the root as its own navigation parent, fragments pushed later point back to this
		// root. The root is recorded before it is shown, and depth resets to 0.
		navigationFragment = this;
		containerId = aContainerId;
		if (isRecordFragment) {
			AppsFragmentList.add(this);
		}
		super.replace(containerId, this, animation);
		currentIndex = 0;
	}
	
	/**
	 * Each step removes the recorded entry at the current depth if that index is in range, lowers
	 * the depth and pops one back-stack entry. With depth 2 and three recorded fragments, pop(1)
	 * removes index 2 and leaves depth 1.
	 */
	public void pop(int popCount) {
		while (popCount > 0) {
			popCount--;
			if (isRecordFragment && currentIndex < AppsFragmentList.size()) {
				AppsFragmentList.remove(currentIndex);
			}
			currentIndex--;
			manager.popBackStack();
		}
	}

	/**
	 * Repeats the pop step until depth reaches 0, leaving only the root shown; if depth is already
	 * 0 or below, nothing is popped and depth is set to 0.
	 */
	public void popToRoot() {
		while (currentIndex > 0) {
			if (isRecordFragment && currentIndex < AppsFragmentList.size()) {
				AppsFragmentList.remove(currentIndex);
			}
			currentIndex--;
			manager.popBackStack();
		}
		currentIndex = 0;
	}
	
	public boolean isRoot() {
		return currentIndex == 0;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    // Maps the stored language to a code, where zh_cn gives 0 and any other value gives 1, and
	    // applies it on every resume.
	    String language=AppsDataInfo.getInstance(mContext).getLanguage();
		int  lType =1;
		if (language.equals("zh_cn")) {
			lType=0;
		}else{
			lType=1;
		}
		Log.v("gg3", "lType:" + lType);
		AppUtils.changelanguage(mContext,lType);
	}
	

}
