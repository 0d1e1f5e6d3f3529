/*
 * Scrolls the submit-order fragment's scroll view back to its saved vertical offset, keeping x at
 * 0 and reading scrollPositionY when run, not when created.
 */
package com.quamerio.base.lynx.car;

/**
 * 回到原位置的位置
 */
final class ScrollToPositionRunnable implements Runnable {

    final LynxProductListLayout1SubmitOrderCarFragment fragment;

    /**
     * @param lynxProductListLayout1SubmitOrderCarFragment 提交订单页面
     */
    ScrollToPositionRunnable(
            LynxProductListLayout1SubmitOrderCarFragment lynxProductListLayout1SubmitOrderCarFragment) {
        this.fragment = lynxProductListLayout1SubmitOrderCarFragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.scrollTo(0, fragment.scrollPositionY);
    }
}
