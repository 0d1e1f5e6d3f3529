/*
 * Wraps one shared Apache HttpClient in a lazily created singleton and turns server calls into
 * ApiResult values. The blocking submitDeviceInfo builds a GET query from the configured host.
 * fetchJson executes it and strips the callback prefix before parsing the JSON, and any failure
 * collapses to status 0. The overloads taking an ActionCallback hand their arguments to AsyncTask
 * subclasses, which run the work off the UI thread and report through the callback; those tasks
 * use this instance's httpClient and getContext. copy streams bytes while reporting percentages to
 * a ProgressCallback.
 */
package com.api.net;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import com.config.ConfigStore;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public final class ApiClient {
	public static ApiClient instance = null;
	/**
	 * Package-visible so the task classes can issue their requests on the same client.
	 */
	HttpClient httpClient = new DefaultHttpClient();
	private Context context;

	private ApiClient(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Sends a GET request and parses the callback-wrapped response as JSON.
	 * 
	 * @param httpClient
	 * @param URLString
	 * @return the parsed object, or null on invalid input or failure
	 */
	private synchronized JSONObject fetchJson(HttpClient httpClient,
			String URLString) {
		// Every failure, from a blank URL through a network error to unparsable text, ends as a
		// null return, which callers must check.
		JSONObject json = null;
		if (httpClient == null || URLString == null
				|| URLString.trim().length() <= 0) {
			return json;
		}
		try {
			HttpGet httpGet = new HttpGet(URLString);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// more, which lands in the catch below.
			String result = this.httpClient.execute(httpGet, responseHandler);
			if (result != null) {
				result = result.replace("vzmappcallback(", "");
				json = new JSONObject(result);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return json;
	}

	/**
	 * 获取ApiClient 实例
	 * 
	 * @return
	 */
	public static ApiClient getInstance() {
		return getInstance(null);
	}

	/**
	 * 获取ApiClient 实例
	 * 
	 * @return
	 */
	public static ApiClient getInstance(Context context) {
		// An instance whose context is null is replaced on every call, so getInstance() without a
		// context builds a fresh client each time until one is created with a context.
		if (instance == null||instance.getContext()==null) {
			instance = new ApiClient(context);
		}
		return instance;
	}
	
	public final ApiResult submitDeviceInfo(String token,
			String uuid, String merchantId, String projectId,
			String inviteToken, String platform,String latitude, String longitude,Context context) {

		ApiResult apiResult = new ApiResult();
		String t_host = ConfigStore.getInstance().getValue(
				"t_host",
				"http://t1.appserver.example");
		String firstInstallURL = t_host + "/wc_mg/tabs_firstInstall.action?";
		Log.v("t_host", firstInstallURL);
		String jsonCallback = "jsoncallback=vzmappcallback";
		// The values are encoded before the try block, so a null argument here throws
		// NullPointerException to the caller instead of producing a status-0 result.
		String tokenId = "token=" + URLEncoder.encode(token);
		String tokenIdentifier = "uuid=" + URLEncoder.encode(uuid);
		String merchantProjectId = "&merchantId="
				+ URLEncoder.encode(merchantId)
				+ "&projectId="
				+ URLEncoder.encode(projectId)
				+ "&platform="
				+ URLEncoder.encode(platform)
				+ "&latitude="+ URLEncoder.encode(latitude)
				+"&longitude="+URLEncoder.encode(longitude);
		String URLString = firstInstallURL + jsonCallback+ "&"
				+ tokenId + "&" + tokenIdentifier + merchantProjectId;

		Log.i("xxx", "URLString:"+URLString);

		try {

			JSONObject json = fetchJson(this.httpClient, URLString);
			// A null from fetchJson is turned into an exception so it takes the same status-0 path
			// as a missing status or reason key.
			if (json == null) {
				throw new Exception();
			}
			apiResult.setStatus(json.getInt("status"));
			apiResult.setMessage(json.getString("reason"));
		} catch (Exception e) {
			apiResult.setStatus(0);
			if (context!=null) {
				apiResult.setMessage("error to submit device info");
			}
		} finally {

		}

		return apiResult;
	}
	
	public final void submitDeviceInfo(String token,
			String uuid, String merchantId, String projectId,
			String inviteToken, String platform,String latitude, String longitude,Context context,ActionCallback actionCallback) {
		// The callback is passed first, followed by the remaining arguments in declaration order.
		new DeviceInfoTask(this).execute(actionCallback,token,uuid, merchantId, projectId,
				inviteToken, platform,latitude,longitude,context);

	}
	
	/**
	 * @return the context
	 */
	public final Context getContext() {
		return context;
	}
	
	/**
	 * 异步上传
	 * @param localFile
	 * @param URLString
	 * @param progressBar
	 * @param actionCallback
	 */
	public final void uploadImage(String localFile, String URLString,
			final ProgressBar progressBar,ActionCallback actionCallback) {

		
		new ImageUploadTask(this,URLString, progressBar).execute(actionCallback,localFile,progressBar);

	}
	
	/**
	 * 
	 * @param imageUrl
	 * @param progressBar
	 * @param actionCallback
	 */
	public final void downloadImageFromUrl(String imageUrl,
			final ProgressBar progressBar,ActionCallback actionCallback) {

		new DownloadImageTask(this,progressBar).execute(actionCallback,imageUrl,progressBar);

	}

	public final synchronized void copy(InputStream input,
			OutputStream output, long total, ProgressCallback progressCallback)
			throws IOException {
		byte[] buf = new byte[4096];
		long count = 0L;

		int n;
		while ((n = input.read(buf)) != -1) {
			output.write(buf, 0, n);
			if (progressCallback != null) {
				// 调用进度回调接口，更新当前进度
				progressCallback.customUpdateProgress(new Integer[] { new Integer((int) (100.0 * (count += n) / total)) });
			}
		}
		return;
	}

}
