/*
 * Opens the detail screen for the post at this row. It passes the post id, its section id and the
 * my-forum title in a Bundle, then pushes the screen onto the forum fragment's navigation stack.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.lynxforum.LynxforumLayout1DetailFragment;
import com.quamerio.zhaohuochediaoche.R;

/**
 * 我的帖子，点击后跳转详情监听类
 * */
final class ForumItemClickListener implements View.OnClickListener{
 
	final MyForumAdapter adapter;
	final int position;
	ForumItemClickListener(MyForumAdapter adapter,int position)
	{
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		 Bundle  bundle = new Bundle();  			
    	 LynxforumLayout1DetailFragment fragment = new LynxforumLayout1DetailFragment();		 
    	 // Looks the post up in the forum fragment's topics list by the position captured when the
    	 // row was bound.
    	 bundle.putString("id", adapter.forumFragment.topics.get(position).getId());
    	 bundle.putString("sectionId", adapter.forumFragment.topics.get(position).getSectionId());
    	 bundle.putString("name",adapter.context.getResources().getString(R.string.my_forum));
    	 fragment.setArguments(bundle); 
	   	 adapter.forumFragment.navigationFragment.pushNext(fragment, true);
	}
	
}
