/*
 * A row tap in the collection list builds a Home_PageLayaoutBaseLynxFragmentDetailIormation from
 * the collect fragment's navigationFragment, 0 and the id of the infoList entry at the tapped
 * position, then pushes it on that same navigation stack.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import com.quamerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentDetailIormation;

/**
 * 点击后跳转详情监听类
 * */
final class InfoItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * Read at tap time, so the fragment's current infoList decides which item opens.
	 */
	final MemberLayout1Fragment_Collet collectFragment;
	 InfoItemClickListener(MemberLayout1Fragment_Collet collectFragment)
	{
		this.collectFragment=collectFragment;
	}
	 @Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		  
			// Indexes infoList directly by the list position, so infoList must match the rows
			// shown.
			Home_PageLayaoutBaseLynxFragmentDetailIormation information=new Home_PageLayaoutBaseLynxFragmentDetailIormation(collectFragment.navigationFragment,0,collectFragment.infoList.get(position).getId());	 		
			collectFragment.navigationFragment. pushNext(information,true);
		}

}
