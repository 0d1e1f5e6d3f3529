/*
 * Captures a fragment and a position when constructed and, when run, calls the fragment's select
 * with that position.
 */
package com.quamerio.shell.more.layout3;

final class SelectTabRunnable implements Runnable {

    private final MoreLayout3Fragment fragment;

    private final int position;

    SelectTabRunnable(MoreLayout3Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        fragment.select(position);
    }

}
