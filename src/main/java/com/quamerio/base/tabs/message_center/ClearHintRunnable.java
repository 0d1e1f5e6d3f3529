/*
 * Clears the fragment's swipe hint text and redraws the message list; any exception thrown while
 * doing so is caught and dropped.
 */
package com.quamerio.base.tabs.message_center;

final class ClearHintRunnable implements Runnable {
    final Message_CenterLayoutBaseFragment fragment;

    ClearHintRunnable(Message_CenterLayoutBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.swipeHintsView.setText("");
            fragment.listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

}
