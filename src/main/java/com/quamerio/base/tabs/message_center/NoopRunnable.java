/*
 * Runnable holding a message-center fragment; its run method has an empty body, so posting it does
 * nothing.
 */
package com.quamerio.base.tabs.message_center;

final class NoopRunnable implements Runnable {
    final Message_CenterLayoutBaseFragment fragment;

    NoopRunnable(Message_CenterLayoutBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }

}
