/*
 * Builds a form from the field list the server returns and posts each field's value, or shows the
 * forms already submitted. onCreateView picks the mode and sends flexiform_getFields or
 * flexiform_list. Each request goes through post, and each answer comes back through answered,
 * which branches on the URL's action name. Photo fields keep their index in
 * PhotoUploadState.currentIndex while the gallery is open, and onActivityResult reads it back.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.config.ConfigStore;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.base.views.CustomToast;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormBaseView;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormLocationView;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormTextView;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The flexi form: its fields come from the server; photo fields upload their picture as soon as it
 * is picked, and the submit posts every field's value. Opened with "jumptoList" (a push, or the
 * bundle) it shows the forms already submitted instead.
 */
public class Flexi_FormLayout2Fragment extends AppsNormalFragment implements HttpRequestListener {

	static final int PICK_PHOTO = 1;
	/** Pictures larger than this are refused before they are read. */
	static final long MAX_PHOTO_BYTES = 10 * 1024 * 1024;

	/**
	 * Holds the fields in the server's order, so a list index matches
	 * PhotoUploadState.currentIndex and submit posts values in field order.
	 */
	public List<AppsFlexiFormBaseView> fieldViews = new ArrayList<AppsFlexiFormBaseView>();
	public Handler mHandler;
	/** The preview of the picture being uploaded. */
	public Bitmap mSuccessShowBitmap;
	/** Read and cleared by a failed upload; this server has no limit on pictures that would set it. */
	public boolean isUPToMany;
	public LoadingProgressDialog loadingDialog;
	/** Set when the submit button is to be placed again before the next frame. */
	public boolean submitNeedsPlacing;
	public int layouttype = 2;
	View formView;
	LinearLayout fieldsLayout;
	View submitButton;
	ListView listView;
	/** The fields the server gave, kept to build an empty form again after a submit. */
	JSONArray fields = new JSONArray();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flexi_form_layout2, container, false);
		formView = view.findViewById(R.id.flexi_form_scroll);
		fieldsLayout = (LinearLayout) view.findViewById(R.id.flexi_form_fields);
		submitButton = view.findViewById(R.id.flexi_form_submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		listView = (ListView) view.findViewById(R.id.flexi_form_list);
		mHandler = new ImagePathHandler(this);
		// Either the static flag or a jumptoList argument selects the list. The flag is cleared at
		// once, so the next opening shows the form unless the flag is set again.
		boolean showList = AppUtils.jumpToFlexiformList
				|| (getArguments() != null && getArguments().containsKey("jumptoList"));
		AppUtils.jumpToFlexiformList = false;
		if (showList) {
			formView.setVisibility(View.GONE);
			listView.setEmptyView(view.findViewById(R.id.flexi_form_list_empty));
			Map<String, String> params = new HashMap<String, String>();
			params.put("current", "1");
			post("flexiform_list", params);
		} else {
			listView.setVisibility(View.GONE);
			view.getViewTreeObserver().addOnPreDrawListener(new SubmitBtnPreDrawListener(this));
			post("flexiform_getFields", new HashMap<String, String>());
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
	}

	void post(String action, Map<String, String> params) {
		params.put("memberId", String.valueOf(ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", "", 5)));
		// Adds the member id from the config, with an empty default. The URL is the server, then
		// /wc_mg/, the action and .action; for example, flexiform_submit becomes
		// <server>/wc_mg/flexiform_submit.action. answered matches on that ending.
		new HttpRequest(mContext).post(this, AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/" + action + ".action",
				params);
	}

	/** One view per field, in the server's order. */
	void buildFields() {
		// Both are cleared first so that they stay the same length when the form is rebuilt after
		// a submit.
		fieldsLayout.removeAllViews();
		fieldViews.clear();
		for (int i = 0; i < fields.length(); i++) {
			JSONObject field = fields.optJSONObject(i);
			AppsFlexiFormBaseView view;
			// The type picks the view: camera and location are special cases, and any other type,
			// including a missing one, becomes a text field.
			if ("camera".equals(field.optString("type"))) {
				AppsFlexiFormCameraView cameraView = new AppsFlexiFormCameraView(mContext, field.optString("title"));
				cameraView.photoView.setOnClickListener(new PickPhotoClickListener(this, cameraView));
				view = cameraView;
			} else if ("location".equals(field.optString("type"))) {
				AppsFlexiFormLocationView locationView = new AppsFlexiFormLocationView(mContext, field.optString("title"));
				LocationClickListener listener = new LocationClickListener(this, locationView);
				locationView.locateButton.setOnClickListener(listener);
				locationView.placeView.setOnClickListener(listener);
				view = locationView;
			} else {
				view = new AppsFlexiFormTextView(mContext, field.optString("title"));
			}
			fieldViews.add(view);
			fieldsLayout.addView(view);
		}
		submitNeedsPlacing = true;
	}

	/** Picks a picture from the gallery for the photo field. */
	void pickPhoto(AppsFlexiFormCameraView view) {
		// The gallery result does not say which field it is for, so the index is kept here. It is
		// -1 if the view is not in fieldViews.
		PhotoUploadState.currentIndex = fieldViews.indexOf(view);
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			startActivityForResult(intent, PICK_PHOTO);
		} catch (ActivityNotFoundException e) {
			MultiButtonDialog dialogNoAlbum = oneButtonDialog(R.string.flexi_no_camera);
			dialogNoAlbum.setDialogBtClickinterfaceListen(new NoAlbumDialogListener(this, dialogNoAlbum));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Cursor cursor = mContext.getContentResolver().query(data.getData(), new String[] { "_size" }, null, null, null);
			// Stays 0 when the provider gives no cursor, no row or no _size column, so such
			// pictures pass the size check.
			long size = 0;
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.getColumnIndex("_size") >= 0) {
					size = cursor.getLong(cursor.getColumnIndex("_size"));
				}
				cursor.close();
			}
			// The limit is 10,485,760 bytes. A picture of 12,000,000 bytes is refused, and no
			// field changes.
			if (size > MAX_PHOTO_BYTES) {
				MultiButtonDialog dialogTooBigPhoto = oneButtonDialog(R.string.flexi_photo_too_big);
				dialogTooBigPhoto.setDialogBtClickinterfaceListen(new TooBigPhotoDialogListener(this, dialogTooBigPhoto));
				return;
			}
			// Depends on the index stored by pickPhoto and on the fields not having been rebuilt
			// since. The cast holds because only photo fields call pickPhoto.
			AppsFlexiFormCameraView view = (AppsFlexiFormCameraView) fieldViews.get(PhotoUploadState.currentIndex);
			new LoadImageThread(this, data.getData(), view).start();
		}
	}

	/** Fills the place field with where the device last knew it was. */
	void locate(AppsFlexiFormLocationView view) {
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			MultiButtonDialog dialogLocationRefused = oneButtonDialog(R.string.flexi_location_refused);
			dialogLocationRefused.setDialogBtClickinterfaceListen(new LocationRefusedDialogListener(this, dialogLocationRefused));
			return;
		}
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried first, then the network provider. Neither call starts a new fix, so both
		// return null if no location is cached.
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			MultiButtonDialog dialogLocationFail = oneButtonDialog(R.string.flexi_location_fail);
			dialogLocationFail.setDialogBtClickinterfaceListen(new LocationFailDialogListener(this, dialogLocationFail));
			return;
		}
		// Stored as latitude,longitude, for example 31.2,121.5. showMap places this value after
		// geo:, and it is also what the field submits.
		view.placeView.setText(location.getLatitude() + "," + location.getLongitude());
	}

	/** Shows the field's place on the device's map. */
	void showMap(AppsFlexiFormLocationView view) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + view.getValue())));
		} catch (ActivityNotFoundException e) {
			MultiButtonDialog dialogNoMap = oneButtonDialog(R.string.flexi_no_map);
			dialogNoMap.setDialogBtClickinterfaceListen(new NoMapDialogListener(this, dialogNoMap));
		}
	}

	/**
	 * The dialog is shown before its message is set; callers then attach a listener whose
	 * single-button press closes it.
	 */
	MultiButtonDialog oneButtonDialog(int message) {
		MultiButtonDialog dialog = new MultiButtonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		return dialog;
	}

	/** Uploads the picture, on the upload task's background thread; the server's path goes to PhotoUploadState. */
	public boolean postPhotofile(String path) {
		String answer = HttpRequest.postFile(ConfigStore.getInstance().getValue("upload_image_uri", null), "file", new File(path));
		try {
			JSONObject json = new JSONObject(answer);
			// Here status is a boolean, unlike the integer 1 that answered checks.
			if (json.getBoolean("status")) {
				PhotoUploadState.uploadedPath = json.getString("url");
				return true;
			}
		} catch (Exception e) {
			// no answer, or not the server's: the upload failed
		}
		// A missing or unreadable answer, or a missing status or url key, ends here and leaves
		// uploadedPath unchanged.
		return false;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** Shows the app in the config's language. */
	public void changeLanguage() {
		AppUtils.changelanguage(mContext, "zh_cn".equals(AppsDataInfo.getInstance(mContext).getLanguage()) ? 0 : 1);
	}

	/** Layout type 2 keeps the submit button at the foot of the screen while the fields are shorter. */
	public void adjustSubmitButtonPosition(int type) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) submitButton.getLayoutParams();
		// This is the space left below the fields. With a form 1000 high, fields 600 and a button
		// 100, the margin is 300. If the fields reach 950, the result is negative and is clamped
		// to 0.
		int margin = Math.max(0, formView.getHeight() - fieldsLayout.getHeight() - submitButton.getHeight());
		if (params.topMargin != margin) {
			params.topMargin = margin;
			submitButton.setLayoutParams(params);
		}
	}

	/** Posts every field's title and value. */
	void submit() {
		JSONArray content = new JSONArray();
		try {
			for (AppsFlexiFormBaseView view : fieldViews) {
				// Each entry holds title and value, the same two keys that the list mode reads
				// back from each submission's content.
				content.put(new JSONObject().put("title", view.title).put("value", view.getValue()));
			}
		} catch (Exception e) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", content.toString());
		changeLanguage();
		// answered closes this dialog once flexiform_submit returns, whether it succeeded or
		// failed.
		loadingDialog = new LoadingProgressDialog(mContext, R.style.LoadingDialog, this);
		loadingDialog.show(getString(R.string.sumbiting));
		post("flexiform_submit", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject answer;
		try {
			// An answer that is not a JSON object becomes an empty one, so it is handled like a
			// failed request.
			answer = new JSONObject(result);
		} catch (Exception e) {
			answer = new JSONObject();
		}
		answered(url, answer);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		answered(url, new JSONObject());
	}

	private void answered(String url, JSONObject answer) {
		// An answer can arrive after the fragment has left its activity, and then getString and
		// the views can no longer be used.
		if (!isAdded()) {
			return;
		}
		// An empty object has status 0, so it counts as not ok.
		boolean ok = answer.optInt("status") == 1;
		if (url.endsWith("flexiform_submit.action")) {
			onCancelLoadingDialog();
			CustomToast toast = new CustomToast(mContext);
			toast.setToastTextView(ok);
			toast.setToastTitle(getString(ok ? R.string.flexi_submitted : R.string.sumbit_faile));
			toast.show();
			if (ok) {
				// Builds the same fields again, which clears every value for a new entry.
				buildFields();
			}
		} else if (url.endsWith("flexiform_getFields.action")) {
			fields = ok ? answer.optJSONArray("list") : new JSONArray();
			buildFields();
		} else {
			// Any other action is the list of submissions. Each row is the creation date, followed
			// by one line per saved field. For example, content [{"title":"Size","value":"Large"}]
			// adds a line break and Size：Large.
			List<String> rows = new ArrayList<String>();
			JSONArray forms = ok ? answer.optJSONArray("list") : new JSONArray();
			for (int i = 0; i < forms.length(); i++) {
				JSONObject form = forms.optJSONObject(i);
				StringBuilder row = new StringBuilder(form.optString("createDate"));
				JSONArray values = new JSONArray();
				try {
					values = new JSONArray(form.optString("content"));
				} catch (Exception e) {
					// a form with no readable content shows its date alone
				}
				for (int j = 0; j < values.length(); j++) {
					row.append('\n').append(values.optJSONObject(j).optString("title")).append("：")
							.append(values.optJSONObject(j).optString("value"));
				}
				rows.add(row.toString());
			}
			listView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.flexi_form_list_item, R.id.flexi_form_item_text, rows));
		}
	}
}
