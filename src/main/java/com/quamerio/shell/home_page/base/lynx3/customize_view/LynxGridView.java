/*
 * GridView that lays out at the full height of all its rows instead of scrolling internally.
 */
package com.quamerio.shell.home_page.base.lynx3.customize_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LynxGridView extends GridView {
    public LynxGridView(Context context) {
        super(context);
    }

    public LynxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LynxGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以AT_MOST最大高度测量，使网格展开显示全部条目
        int expandedHeightSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
