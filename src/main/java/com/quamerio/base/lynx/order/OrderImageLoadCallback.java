/*
 * Receives images loaded for OrderDetailListAdapter rows, rounds their corners with AppUtils and
 * stores the result in the adapter's imageCache under the image URL.
 */
package com.quamerio.base.lynx.order;

import android.graphics.Bitmap;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ImageLoadCallback;

final class OrderImageLoadCallback implements ImageLoadCallback {
				final OrderDetailListAdapter adapter;

				OrderImageLoadCallback(
						final OrderDetailListAdapter adapter) {
					this.adapter = adapter;
				}

				@Override
				public final void imageLoaded(Object data,
						String imageUrl) {
					// A null bitmap or a failed rounding adds nothing, so the next bind of that
					// row starts the load again.
					if (data != null) {
						Bitmap roundedBitmap = AppUtils
								.getRoundedCornerBitmap((Bitmap) data);
						if (roundedBitmap != null)
							this.adapter.imageCache.put(imageUrl, roundedBitmap);
					}
				}
			}
