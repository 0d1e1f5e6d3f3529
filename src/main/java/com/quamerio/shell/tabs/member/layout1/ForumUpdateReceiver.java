/*
 * Receiver that copies the "update" extra into the forum fragment's needRefresh flag, but only for
 * the detail screen's action; other actions are ignored.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForumUpdateReceiver extends BroadcastReceiver {
		final Member_layout1Fragment_MyForum forumFragment;
        ForumUpdateReceiver(Member_layout1Fragment_MyForum forumFragment)
        {
        	this.forumFragment=forumFragment;
        }

		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (intent.getAction().equals("LynxforumLayout1DetailFragment")) 
    		{
				// A missing extra yields false, which clears any refresh still pending.
				forumFragment.needRefresh =intent.getBooleanExtra("update", false);    		
    		}
			
		}
  }
