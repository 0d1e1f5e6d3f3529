/*
 * Runs a multipart image upload on a background thread and hands the outcome to an ActionCallback
 * on the UI thread. execute must receive the callback at index 0 and the local file path at index
 * 1. performUpload checks the path, posts the file with a fixed type part through a
 * ProgressEntity, and maps the JSON reply onto an ApiResult. Progress values arriving in
 * onProgressUpdate go through a ProgressHandler to the task's ProgressBar.
 */
package com.api.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;

import com.quamerio.resource.ResourceIds;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONObject;

final class ImageUploadTask extends AsyncTask {
    private ActionCallback listener;

    final ApiClient client;

    final String url;

    final ProgressBar progressBar;

    ImageUploadTask(ApiClient apiClient, String url, ProgressBar progressBar) {
        super();
        this.client = apiClient;
        this.url = url;
        this.progressBar = progressBar;
    }

    private ApiResult performUpload(Object[] params) {
        // The callback is captured here on the worker thread so onPostExecute can find it later;
        // if execute was given none, no result is delivered.
        listener = (ActionCallback) params[0];
        String localFile = (String) params[1];
        ApiResult apiResult = new ApiResult();

        // A blank path, and later a path that is not an existing regular file, both return status
        // 0. The file-not-found message is set only when a context is available.
        if (localFile == null || localFile.trim().length() <= 0) {
            if (this.client.getContext() != null)
                apiResult.setMessage(this.client.getContext().getString(ResourceIds.fileNotFound));
            apiResult.setStatus(0);
            return apiResult;
        }

        File sourceFile = new File(localFile);

        if (sourceFile != null && sourceFile.exists() && sourceFile.isFile()) {
            // send image
        } else {
            if (this.client.getContext() != null)
                apiResult.setMessage(this.client.getContext().getString(ResourceIds.fileNotFound));
            apiResult.setStatus(0);
            return apiResult;
        }

        try {
            HttpPost httpPost = new HttpPost(url);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            org.apache.http.entity.mime.content.FileBody bin = new org.apache.http.entity.mime.content.FileBody(sourceFile);
            long len = sourceFile.length();
            org.apache.http.entity.mime.content.StringBody comment = new org.apache.http.entity.mime.content.StringBody("file");
            ProgressEntity reqEntity = new ProgressEntity(
                    org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE, new UploadProgressListener(this, len));
            reqEntity.addPart("file", bin);
            reqEntity.addPart("type", comment);
            httpPost.setEntity(reqEntity);

            // Uses the client's shared HttpClient; a reply status of 300 or more throws from
            // BasicResponseHandler and ends in the outer catch.
            String result = client.httpClient.execute(httpPost, responseHandler);

            if (result == null || result.trim().length() <= 0) {
                throw new Exception();
            }
            result = result.replace("vzmappcallback(", "");
            try {
                JSONObject json = new JSONObject(result);
                // The server's boolean status becomes 1 or 0, and the returned url is stored as
                // the result object. Any missing key is rethrown as a decode error and reported as
                // an upload failure.
                apiResult.setStatus(json.getBoolean("status") ? 1 : 0);
                apiResult.setMessage(json.getString("msg"));
                apiResult.setObject(json.getString("url"));
            } catch (Exception e) {
                throw new Exception("JSON decode error");
            }

        } catch (Exception e) {
            apiResult.setStatus(0);
            if (this.client.getContext() == null) {
                Log.i("xxx", "Context is null------------------");
            } else {
                apiResult.setMessage(this.client.getContext().getString(ResourceIds.uploadFailed));
            }
            e.printStackTrace();

        } finally {

        }

        return apiResult;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return performUpload(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ApiResult apiResult = (ApiResult) result;
        if (listener != null) {
            listener.performAction(apiResult);
        }

    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] prog = (Integer[]) values;
        // A Handler built here binds to the thread running onProgressUpdate, the UI thread, so the
        // bar update is queued rather than applied at once.
        Handler handler = new ProgressHandler(this);
        Message m = new Message();
        m.arg1 = prog[0];
        handler.sendMessage(m);
    }

}
