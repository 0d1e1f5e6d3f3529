package com.quamerio.base.tabs.message_center;

/**
 * Does nothing when run; it only holds the fragment.
 */
final class NoopRunnable implements Runnable {
    final Message_CenterLayoutBaseFragment fragment;

    NoopRunnable(Message_CenterLayoutBaseFragment l) {
        fragment = l;
    }

    @Override
    public void run() {
    }

}
