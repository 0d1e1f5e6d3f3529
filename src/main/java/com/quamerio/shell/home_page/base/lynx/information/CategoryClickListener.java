package com.quamerio.shell.home_page.base.lynx.information;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.quamerio.base.views.ChooseLevel2ItemClickListener;
import com.quamerio.base.views.ChooseLevel3ItemClickListener;
import com.quamerio.base.vo.CategoryVO;

import java.util.List;
import java.util.Map;

/**
 * A tapped category: its strip scrolls to it and the list shows the category's items; one of the
 * tab's own categories also brings the categories under it onto the second strip.
 */
final class CategoryClickListener implements ChooseLevel2ItemClickListener, ChooseLevel3ItemClickListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;
	final HorizontalScrollView strip;
	final List<CategoryVO> categories;
	final Map<Integer, Integer> leftPositions;

	CategoryClickListener(Home_PageLayaoutBaseLynxFragmentIormation fragment, HorizontalScrollView strip,
			List<CategoryVO> categories, Map<Integer, Integer> leftPositions) {
		this.fragment = fragment;
		this.strip = strip;
		this.categories = categories;
		this.leftPositions = leftPositions;
	}

	@Override
	public void didClick(View view, int index) {
		Integer left = leftPositions.get(index);
		strip.smoothScrollTo(left == null ? 0 : left, 0);
		fragment.pageId = categories.get(index).getCode();
		fragment.cacheFlag = fragment.pageId;
		fragment.initListData(false, true);
		if (strip == fragment.categoryStrip) {
			fragment.loadCategories(fragment.pageId, fragment.subCategoryStrip);
		}
	}
}
