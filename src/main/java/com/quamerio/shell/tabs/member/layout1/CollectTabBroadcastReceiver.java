/*
 * Listens for four tab broadcast actions and calls setSelect on the collect fragment only when the
 * received action belongs to the tab that fragment currently has selected. Broadcasts for any
 * other tab are ignored.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CollectTabBroadcastReceiver extends BroadcastReceiver
{
  CollectTabBroadcastReceiver(MemberLayout1Fragment_Collet collect, String tab3Action, String tab2Action, String tab1Action, String tab4Action)
  {
	  this.collectFragment = collect;
	  this.tab3Action = tab3Action;
	  this.tab2Action = tab2Action;
	  this.tab1Action = tab1Action;
	  this.tab4Action = tab4Action;
  }

  final String tab3Action,tab2Action,tab1Action,tab4Action;
  	
  final MemberLayout1Fragment_Collet collectFragment;
  
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
	  // Each action maps to exactly one selectedTab number. For example, receiving tab2Action
	  // while selectedTab is 3 does nothing, and the first action that matches ends the comparison
	  // chain.
	  if(intent.getAction().equals(this.tab3Action)){
		  if(this.collectFragment.selectedTab == 3) this.collectFragment.setSelect();
	  }else if(intent.getAction().equals(this.tab2Action)){
		  if(this.collectFragment.selectedTab == 2) this.collectFragment.setSelect();
	  }else if(intent.getAction().equals(this.tab1Action)){
		  if(this.collectFragment.selectedTab == 1) this.collectFragment.setSelect();
	  }else if(intent.getAction().equals(this.tab4Action)){
		  if(this.collectFragment.selectedTab == 4) this.collectFragment.setSelect();
	  }
  }
}
