/*
 * List adapter for the user's own posts. getView inflates the row layout only when no view is
 * recycled, caches its views in a MyForumViewHolder stored as the view tag, then on every call
 * rebinds the click listeners to the current position and fills in the row. release empties and
 * drops the list, then drops the context.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.MyToppicByPagePageList;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * 我的帖子列表适配器
 * */
public final class MyForumAdapter extends BaseListAdapter<MyToppicByPagePageList> {
	
	 /**
	  * Row listeners reach the fragment's topics, delete and navigation through this field.
	  */
	 final Member_layout1Fragment_MyForum forumFragment;
	  public MyForumAdapter(Member_layout1Fragment_MyForum fragment,List<MyToppicByPagePageList> mlist, Context mContext)
	  {
		  super(mlist,mContext);
		  this.forumFragment=fragment;
	  }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // A new holder is made on every call; when a row is recycled it is replaced by the tagged
		 // holder and this one is discarded.
		 MyForumViewHolder holder=new MyForumViewHolder(this);
		if (convertView==null) {
		 convertView=LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_myforum_view, null);
		  holder.titleView=(TextView) convertView.findViewById(R.id.forum_title);
		  holder.descriptionView=(TextView) convertView.findViewById(R.id.description);
		  holder.skipNumView =(TextView) convertView.findViewById(R.id.skip_num);
		  holder.replyNumView=(TextView) convertView.findViewById(R.id.back_num);
		  holder.tagView=(TextView) convertView.findViewById(R.id.tv_tag);
		  holder.dateView=(TextView) convertView.findViewById(R.id.forum_date);
		  holder.contentLayout=(LinearLayout) convertView.findViewById(R.id.content);
		  convertView.setTag(holder);
		}else {
		  holder=(MyForumViewHolder) convertView.getTag();
		}
		// Listeners are rebuilt on every bind because a recycled row can show another position,
		// and old listeners would act on the wrong post.
		holder.contentLayout.setOnLongClickListener(new ForumItemLongClickListener(this,position));
		holder.contentLayout.setOnClickListener(new ForumItemClickListener(this,position));
		MyToppicByPagePageList forum=this.list.get(position);
		holder.titleView.setText(forum.getTitle());
		holder.descriptionView.setText(forum.getContent());
		holder.dateView.setText(forum.getCreateDate());
		holder.skipNumView.setText(forum.getReadingTimes());
		holder.replyNumView.setText(forum.getReplyCount());
		// The tag is set in both directions so that a recycled row from a pinned post does not
		// keep showing it.
		if (forum.getTop()==true) {
			holder.tagView.setVisibility(View.VISIBLE);
		}else{
			holder.tagView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	@Override
	 public void release()
	  {
		 // The null check lets release run twice; the list is cleared and observers notified
		 // before the field is nulled.
		 if (this.list!=null)
		 {
			 this.list.clear();
			 this.notifyDataSetChanged();
			 this.list=null; 
		 }
	    // The context is cleared even when the list was already null.
	    this.context=null;
	  }
}
