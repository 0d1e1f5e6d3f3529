/*
 * Callback passed to ImageLoader for category icons; imageLoaded ignores the image and the URL, so
 * finished loads trigger nothing here.
 */
package com.quamerio.shell.home_page.base.lynx3.adapter;

import com.quamerio.base.utilities.ImageLoadCallback;

final class ProductIconLoadCallback implements ImageLoadCallback {
    final ProductClassAdapter adapter;

    ProductIconLoadCallback(ProductClassAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void imageLoaded(Object image, String url) {
    }
}
