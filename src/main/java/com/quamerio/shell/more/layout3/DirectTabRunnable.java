/*
 * Captures a fragment and a position when constructed and, when run, passes that position to the
 * fragment's direct method.
 */
package com.quamerio.shell.more.layout3;

final class DirectTabRunnable implements Runnable {

    private final MoreLayout3Fragment fragment;

    private final int position;

    DirectTabRunnable(MoreLayout3Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        fragment.direct(position);
    }
}
