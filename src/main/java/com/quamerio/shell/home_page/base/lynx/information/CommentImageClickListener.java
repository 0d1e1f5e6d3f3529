/*
 * Opens the zoom fragment for a comment image: the click takes the current fragment from the
 * hosting activity and pushes a new zoom page onto its navigation stack, passing the full image
 * URL and an empty title.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;

final class CommentImageClickListener implements View.OnClickListener {
	final CommentViewBuilder owner;
	final Context context;
	final String url;

	CommentImageClickListener(CommentViewBuilder owner, Context context, String url) {
		this.owner = owner;
		this.context = context;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		// The context must be an AppsFragmentActivity, or this cast throws.
		AppsFragmentActivity fra = (AppsFragmentActivity) context;
		AppsFragment f = fra.GetCurrentFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("url", url);
		bd.putString("title", "");
		Home_PageLayaoutBaseLynxFragmentZoomIormation file = new Home_PageLayaoutBaseLynxFragmentZoomIormation(
				f.navigationFragment, 0);
		file.setArguments(bd);
		f.navigationFragment.pushNext(file, true);
	}
}
