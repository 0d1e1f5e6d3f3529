package com.quamerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.config.ConfigStore;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sends a page out: to WeChat (a chat, scene 0, or the moments, scene 1) through WeChat's open SDK,
 * by SMS or by e-mail through the device's apps, to Sina or Tencent Weibo as a shared text.
 */
public final class ShareHelper {

	/** Shares url with its title, text and a thumbnail of bitmap (may be null). */
	public boolean shareToWX(int scene, Context context, String url, String title, String content, Bitmap bitmap) {
		String appId = ConfigStore.getInstance().getValue("wxAppId", "");
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
		api.registerApp(appId);
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = title;
		message.description = content;
		if (bitmap != null) {
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
			message.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		return api.sendReq(req);
	}

	/** Sina Weibo: its SDK can't be had, so the page goes as a text to the app the user picks. */
	public void shareToSina(String imageUrl, Context context, String title, String content, String link) {
		shareText(context, title, content, link);
	}

	/** Tencent Weibo: as Sina, a text to the app the user picks. */
	public void shareToTencent(String imageUrl, Context context, String title, String content, String link) {
		shareText(context, title, content, link);
	}

	private static void shareText(Context context, String title, String content, String link) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + (link != null ? "\n" + link : ""));
		start(context, Intent.createChooser(intent, title));
	}

	public void sendSMS(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		start(context, intent);
	}

	public void ShareEmail(String url, Context context, String title, String content, String link) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content + "\n" + (link != null ? link : url));
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
