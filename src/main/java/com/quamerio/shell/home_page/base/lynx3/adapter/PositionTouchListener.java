/*
 * Writes a grid cell's position into the adapter's selectedPosition whenever that cell is touched.
 */
package com.quamerio.shell.home_page.base.lynx3.adapter;

import android.view.MotionEvent;
import android.view.View;

final class PositionTouchListener implements View.OnTouchListener {
    final ProductClassAdapter adapter;
    final int position;

    PositionTouchListener(ProductClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.adapter.selectedPosition = position;
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false;
    }
}
