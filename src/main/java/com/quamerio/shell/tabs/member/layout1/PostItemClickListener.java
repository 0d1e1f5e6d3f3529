/*
 * Opens the detail screen for a tapped collected post by pushing a new detail fragment onto the
 * fragment's navigation stack. The post id is taken from postCollectList at the tapped position,
 * so that list must match the rows the view shows.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import com.quamerio.base.lynx.post.LynxPhoto_Info_Post_TabLayout1DetailFragment;

final class PostItemClickListener implements AdapterView.OnItemClickListener
{
  final MemberLayout1Fragment_Collet fragment;

  PostItemClickListener(MemberLayout1Fragment_Collet fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	  LynxPhoto_Info_Post_TabLayout1DetailFragment detailFragment = new LynxPhoto_Info_Post_TabLayout1DetailFragment(this.fragment.navigationFragment, 0, this.fragment.postCollectList.get(position).getId());
	  this.fragment.navigationFragment.pushNext(detailFragment, true);
  }
}
