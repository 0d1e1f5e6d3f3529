/*
 * Sets the online-payment fragment's title to 在线支付 each time it runs, using the fragment given at
 * construction.
 */
package com.quamerio.base.lynx.car;

/**
 * 设置在线支付标题
 */
final class SetOnlineTitleRunnable implements Runnable {

    final LynxProductListLayout1SubmitOnlineOrderFragment fragment;

    /**
     * @param lynxProductListLayout1SubmitOnlineOrderFragment 在线支付订单页面
     */
    SetOnlineTitleRunnable(
            LynxProductListLayout1SubmitOnlineOrderFragment lynxProductListLayout1SubmitOnlineOrderFragment) {
        this.fragment = lynxProductListLayout1SubmitOnlineOrderFragment;
    }

    @Override
    public final void run() {
        fragment.setTitle("在线支付");
    }

}
