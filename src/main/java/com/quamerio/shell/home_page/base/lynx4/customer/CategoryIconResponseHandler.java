/*
 * Handles the category-icon HTTP response by taking the first JSON object of the returned array
 * and loading its categoryIcon URL into the owning TouTiaoView's ibtv image view through the
 * shared ImageLoader. A failed request is ignored.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryIconResponseHandler implements HttpRequestListener {
	final TouTiaoView touTiaoView;

	CategoryIconResponseHandler(TouTiaoView touTiaoView) {
		this.touTiaoView = touTiaoView;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest object, String url, String data) {
		ImageView ibtv = (ImageView) touTiaoView.findViewById(R.id.ibtv);
		JSONArray categoryIconArray = AppUtils.subStringToJSONArray(data);
		// A null or empty array leaves the image unchanged; a first entry without "categoryIcon"
		// shows no picture.
		if (categoryIconArray != null && categoryIconArray.length() > 0) {
			try {
				JSONObject iconObject = categoryIconArray.getJSONObject(0);
				String iconUrl = iconObject.optString("categoryIcon");
				ImageLoader.getInstance().displayImage(iconUrl, ibtv);
			} catch (JSONException e) {
				// A first entry that is not a JSON object ends the callback with an unchecked
				// exception instead of a silent skip.
				throw new RuntimeException(e);
			}
		}

	}

	@Override
	public final void httpRequestDidFail(HttpRequest object, String data) {
	}
}
