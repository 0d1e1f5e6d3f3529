/*
 * Image-load callback whose imageLoaded body is empty, for callers that need a callback object but
 * no action once loading ends.
 */
package com.quamerio.shell.more.layout3;

import com.quamerio.base.utilities.ImageLoadCallback;

final class EmptyImageLoadListener implements ImageLoadCallback {

    private final MoreLayout3Fragment fragment;

    EmptyImageLoadListener(MoreLayout3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void imageLoaded(Object imageView, String imageUrl) {
    }

}
