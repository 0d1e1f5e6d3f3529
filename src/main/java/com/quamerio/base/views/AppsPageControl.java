/*
 * Draws pageSize dots centred in its width and sized by its height. Both setters invalidate, so
 * onDraw repaints with the new state.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The dots under a pager: one a page, the current one filled white, the others grey. */
public class AppsPageControl extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageSize;
	private int currentPage;

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 4f;
		float step = radius * 4;
		// A height of 20 gives radius 5 and step 20. Three dots in a width of 100 then sit at (100
		// - 40) / 2 = 30, 50 and 70.
		float x = (getWidth() - step * (pageSize - 1)) / 2;
		for (int i = 0; i < pageSize; i++) {
			// A currentPage outside 0 to pageSize - 1 leaves every dot grey.
			paint.setColor(i == currentPage ? 0xFFFFFFFF : 0x80808080);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
