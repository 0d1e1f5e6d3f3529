/*
 * Handles the answer to a category request made by loadCategories. It parses the categories and
 * picks the level 2 or level 3 adapter according to which strip it was made for. It rebuilds the
 * strip's row from that adapter and attaches a CategoryClickListener that shares the same list and
 * leftPositions map.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.ChooseLevel2Adapter;
import com.quamerio.base.views.ChooseLevel3Adapter;
import com.quamerio.base.vo.CategoryVO;

import java.util.List;

/**
 * Fills a category strip with the categories answered: the tab's own on the first strip (level 2),
 * those under the chosen one on the second (level 3). A strip with none hides.
 */
final class CategoryHttpCallback implements HttpRequestListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;
	final HorizontalScrollView strip;

	CategoryHttpCallback(Home_PageLayaoutBaseLynxFragmentIormation fragment, HorizontalScrollView strip) {
		this.fragment = fragment;
		this.strip = strip;
	}

	/**
	 * A failed request leaves the strip as it was.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		List<CategoryVO> categories;
		try {
			// fastjson reports bad input with a RuntimeException; the strip then keeps its earlier
			// items.
			categories = JSON.parseArray(AppUtils.subString(result), CategoryVO.class);
		} catch (RuntimeException e) {
			return;
		}
		BaseListAdapter<CategoryVO> adapter;
		// The strip is told apart by identity: the fragment's categoryStrip is level 2, any other
		// strip is level 3.
		if (strip == fragment.categoryStrip) {
			ChooseLevel2Adapter level2 = new ChooseLevel2Adapter(categories, fragment.context);
			level2.setChooseLevel2ItemClickListener(
					new CategoryClickListener(fragment, strip, categories, level2.leftPositions));
			adapter = level2;
		} else {
			ChooseLevel3Adapter level3 = new ChooseLevel3Adapter(categories, fragment.context);
			level3.setChooseLevel3ItemClickListener(
					new CategoryClickListener(fragment, strip, categories, level3.leftPositions));
			adapter = level3;
		}
		// The strip's first child is the row. Its old items are removed first, so a reload
		// replaces them instead of adding to them.
		ViewGroup row = (ViewGroup) strip.getChildAt(0);
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
		// A strip with no categories is hidden entirely.
		strip.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
