/*
 * onCreate builds the login, member and update URLs once and shares one HttpRequest among them,
 * and httpRequestDidFinish tells the answers apart by comparing the url with these strings.
 * showLoginState switches between the two panels from AppUtils.isLogin and, when logged in, asks
 * for the member, whose answer fills the name and pictures. Requests to the three URLs start from
 * params, and a login answer with status 1 saves the credentials and member id through saveLogin.
 * The avatar and background change by picking or taking a picture under request codes built from
 * getUniqueTag, uploading it with postPhotofile and saving its url with postPeoPleImageData under
 * the kind passed as open.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.config.ConfigStore;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.views.AppsLoadingDialog;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.MemberVo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The member centre: the login form while logged out, the member's account panel once logged in.
 * Login state and memberId are kept in the "MicroMallloginFile" config. The panel's avatar and
 * background pictures are picked from the gallery or taken with the camera, then uploaded.
 */
public class MemberLayout1Fragment extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener, ShareButtonListener, FlexFormButtonListener {

	public View LoginView;
	public View OperationAccoutView;
	public EditText mUserPhone;
	public EditText mPassWord;
	/**
	 * PoepleImage and PoepleImage1 are set to the same view in onCreateView, as are the mLocalUser
	 * and LinearLayoutBg pairs.
	 */
	public ImageView PoepleImage;
	public ImageView PoepleImage1;
	public TextView mLocalUser;
	public TextView mLocalUser1;
	public View LinearLayoutBg;
	public View LinearLayoutBg1;
	public MemberVo mMemberVo;
	/**
	 * Checked and cleared in onResume, which then redraws the login state once.
	 */
	public boolean isRefreash;
	public AppsLoadingDialog loginDialog;
	/** 1 while the avatar is being changed, 2 while the background is. */
	public int open;
	/**
	 * Gets message 1 with a saved picture's path from onActivityResult.
	 */
	public Handler mHandler;
	/**
	 * Set by postPhotofile to the url the upload answer returns.
	 */
	public String URLupload;
	public boolean isUPToMany;
	ImageView backgroundImage;
	RefreshReceiver refreshReceiver;
	HttpRequest request;
	String loginUrl;
	String memberUrl;
	String updateUrl;

	public MemberLayout1Fragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		String server = AppsDataInfo.getInstance(mContext).getServer();
		// Kept as fields because httpRequestDidFinish matches the answering url against them with
		// equals.
		loginUrl = server + "/wc_mg/member_login.action";
		memberUrl = server + "/wc_mg/member_getMember.action";
		updateUrl = server + "/wc_mg/member_updateMember.action";
		mHandler = new ImageSelectHandler(this);
		request = new HttpRequest(mContext);
		refreshReceiver = new RefreshReceiver(this);
		// Unregistered in onDestroy; the action name ends with the project's appID.
		mContext.registerReceiver(refreshReceiver,
				new IntentFilter("member" + AppsProjectInfo.getInstance(mContext).appID));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1, container, false);
		LoginView = view.findViewById(R.id.member_login_view);
		OperationAccoutView = view.findViewById(R.id.member_account_view);
		mUserPhone = (EditText) view.findViewById(R.id.member_user_phone);
		mPassWord = (EditText) view.findViewById(R.id.member_password);
		PoepleImage = PoepleImage1 = (ImageView) view.findViewById(R.id.member_avatar);
		mLocalUser = mLocalUser1 = (TextView) view.findViewById(R.id.member_name);
		LinearLayoutBg = LinearLayoutBg1 = view.findViewById(R.id.member_background);
		backgroundImage = (ImageView) view.findViewById(R.id.member_background_image);
		OperationAccoutView.setOnClickListener(new EmptyClickListener(this));
		// Each of these ids must be in the layout, or findViewById returns null and setting the
		// listener throws.
		for (int id : new int[] { R.id.member_login, R.id.member_register, R.id.member_logout, R.id.member_avatar,
				R.id.member_background, R.id.member_info, R.id.member_forum, R.id.member_collect,
				R.id.member_share, R.id.member_flexform }) {
			view.findViewById(id).setOnClickListener(this);
		}
		loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
		// Runs last, after every view it touches is bound.
		showLoginState();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
		if (isRefreash) {
			// Cleared before showLoginState, so one flag gives one reload.
			isRefreash = false;
			showLoginState();
		}
	}

	@Override
	public void onDestroy() {
		mContext.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/** The account panel with the member loaded from the server, or the login form refilled. */
	void showLoginState() {
		boolean login = AppUtils.isLogin(mContext);
		LoginView.setVisibility(login ? View.GONE : View.VISIBLE);
		OperationAccoutView.setVisibility(login ? View.VISIBLE : View.GONE);
		if (login) {
			// The answer comes back to httpRequestDidFinish, which fills the name and pictures.
			request.post(this, memberUrl, params());
		} else {
			// With nothing saved, the default null goes to setText and the field shows empty.
			mUserPhone.setText((String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "loginName", null, 5));
			mPassWord.setText((String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "password", null, 5));
		}
	}

	Map<String, String> params() {
		return params(mContext);
	}

	/** A request's usual params: the project and the JSONP callback, and the member when logged in. */
	static Map<String, String> params(android.content.Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectDB", AppUtils.getProjectDB(context));
		params.put("jsoncallback", "vzmappcallback");
		// memberId is added only while logged in, so logged-out requests carry just the project
		// and the callback.
		if (AppUtils.isLogin(context)) {
			params.put("memberId", (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5));
		}
		return params;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.member_login) {
			// The name is trimmed but the password is kept as typed, spaces included; the same
			// forms are saved after a successful login.
			String loginName = mUserPhone.getText().toString().trim();
			String password = mPassWord.getText().toString();
			// If either is empty, this stops with a one-button dialog and sends no request.
			if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(password)) {
				MultiButtonDialog dialog = showDialog(getString(R.string.member_input_empty));
				dialog.setDialogBtClickinterfaceListen(new EmptyDialogListener(this, dialog));
				return;
			}
			Map<String, String> params = params();
			params.put("loginName", loginName);
			params.put("password", password);
			loginDialog.show(getString(R.string.str_loading));
			request.post(this, loginUrl, params);
		} else if (id == R.id.member_register) {
			navigationFragment.pushNext(new MemberLayout1Fragment_Register(), true);
		} else if (id == R.id.member_flexform) {
			appsFlexFormBtClickt((Button) v);
		} else if (id == R.id.member_logout) {
			MultiButtonDialog dialog = new MultiButtonDialog(mContext, 2);
			dialog.show();
			dialog.setDialogMessage(R.string.member_logout_sure);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogRightButText(R.string.quit);
			dialog.setDialogBtClickinterfaceListen(new LogoutDialogListener(this, dialog));
		} else if (id == R.id.member_avatar || id == R.id.member_background) {
			// open stays as set here until the next avatar or background tap.
			open = id == R.id.member_avatar ? 1 : 2;
			ItemsDialog dialog = new ItemsDialog(mContext);
			dialog.setDialogItemsListener(open == 1 ? new AvatarPickerListener(this, dialog)
					: new BackgroundPickerListener(this, dialog));
			dialog.show();
		} else if (id == R.id.member_info) {
			navigationFragment.pushNext(new MemberLayout1Fragment_UserInformation(), true);
		} else if (id == R.id.member_forum) {
			navigationFragment.pushNext(new Member_layout1Fragment_MyForum(), true);
		} else if (id == R.id.member_collect) {
			navigationFragment.pushNext(new MemberLayout1Fragment_Collet(), true);
		} else if (id == R.id.member_share) {
			appsShareBtClickt((Button) v);
		}
	}

	/** Shares the app's name by any app that sends text. */
	@Override
	public void appsShareBtClickt(Button appsShareBt) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
				getString(R.string.member_share_text, getString(R.string.app_name)));
		startActivity(Intent.createChooser(send, appsShareBt.getText()));
	}

	/** Takes a picture with the camera; its thumbnail comes back in onActivityResult. */
	public void takePhoto() {
		// The request code is the unique tag times 10 plus 1, so tag "7" gives 71, which
		// onActivityResult matches.
		mContext.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				Integer.parseInt(getUniqueTag()) * 10 + 1);
	}

	/** A gallery pick is resolved to its file; a camera picture is written to one. Both are uploaded. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one without data, is ignored.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// With tag "7" this is 70: 72 is a gallery pick and 71 a camera picture.
		int tag = Integer.parseInt(getUniqueTag()) * 10;
		if (requestCode == tag + 2 && data.getData() != null) {
			// A gallery answer whose data has no uri matches neither branch and is dropped.
			new ImagePathResolver(this, data.getData().getPath(), data.getData()).start();
		} else if (requestCode == tag + 1 && data.getExtras() != null) {
			Message message = new Message();
			message.what = 1;
			// The camera's thumbnail bitmap from the "data" extra is written as camera.jpg at
			// quality 100, and the path saveBitmap returns goes to mHandler as message 1.
			message.obj = BitmapFileUtils.saveBitmap((Bitmap) data.getExtras().get("data"), "camera.jpg", 100);
			mHandler.sendMessage(message);
		}
	}

	/** Uploads the picture, on the upload task's thread; true with URLupload set when it is stored. */
	public boolean postPhotofile(String path) throws Exception {
		// Blocks on the network, so it has to run off the main thread.
		String answer = HttpRequest.postFile(ConfigStore.getInstance().getValue("upload_image_uri", ""), "file",
				new File(path));
		// A null answer, or a status that is false or missing, returns false and leaves URLupload
		// unchanged.
		if (answer == null || !AppUtils.subStringToJSONObject(answer).optBoolean("status")) {
			return false;
		}
		URLupload = AppUtils.subStringToJSONObject(answer).getString("url");
		return true;
	}

	/** Saves the uploaded picture's url on the member's profile, as avatar (open 1) or background. */
	public void postPeoPleImageData(Object unused, String url, int open) {
		Map<String, String> params = params();
		// open 1 sends headPortrait; any other value sends background.
		params.put(open == 1 ? "headPortrait" : "background", url);
		request.post(this, updateUrl, params);
	}

	/** Shows the member's avatar and background pictures from their urls. */
	void showPictures() {
		ImageLoader loader = new ImageLoader();
		// Both views are tagged 0, the position passed to each load below.
		PoepleImage.setTag(0);
		backgroundImage.setTag(0);
		// An empty url skips the load, and the view keeps what it showed.
		if (!TextUtils.isEmpty(mMemberVo.getHeadPortrait())) {
			loader.synLimitedSizeImage(mContext, mMemberVo.getHeadPortrait(), 0, 0, 0, PoepleImage, false,
					new AvatarImageLoadListener(this));
		}
		if (!TextUtils.isEmpty(mMemberVo.getBackground())) {
			loader.synLimitedSizeImage(mContext, mMemberVo.getBackground(), 0, 0, 0, backgroundImage, false,
					new FragmentImageLoadListener(this));
		}
	}

	/** Opens the Flexi-Form tab's form. */
	@Override
	public void appsFlexFormBtClickt(Button appsFlexFormBt) {
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(mContext).getAllTabList()) {
			// The first tab with this system name is opened; if there is none, the tap does
			// nothing.
			if ("Flexi-Form".equals(info.getSysTabName())) {
				Bundle bundle = new Bundle();
				bundle.putString("fragment", info.getClassName());
				bundle.putString("customizedTabId", info.getCustomizeTabId());
				bundle.putString("sysTabName", info.getSysTabName());
				bundle.putString("title", info.getTitle());
				navigationFragment.pushNext(info.getClassName(), true, bundle);
				return;
			}
		}
	}

	/** A one-button dialog with the message; the caller sets its listener. */
	MultiButtonDialog showDialog(String message) {
		MultiButtonDialog dialog = new MultiButtonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		return dialog;
	}

	/** Saves the logged-in member in the config and tells the app a member logged in. */
	static void saveLogin(android.content.Context context, String loginName, String password, String memberId) {
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "loginName", loginName, 5, true);
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "password", password, 5, true);
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "savemUsername", loginName, 5, true);
		// memberId is written before AppUtils.setLogin, so params can add it as soon as isLogin
		// turns true.
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "memberId", memberId, 5, true);
		AppUtils.setLogin(true, context);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest aRequest, String url, String data) {
		// The loading dialog closes for every answer, whichever request it was.
		onCancelLoadingDialog();
		// Only the update answer re-enables the avatar and background views here;
		// httpRequestDidFail re-enables them for any failure.
		if (url.equals(updateUrl)) {
			PoepleImage.setEnabled(true);
			LinearLayoutBg.setEnabled(true);
		}
		try {
			JSONObject json = AppUtils.subStringToJSONObject(data);
			// Any status but 1, a missing one included, shows the server's msg and leaves the
			// panel as it was.
			if (json.optInt("status") != 1) {
				MultiButtonDialog dialog = showDialog(json.optString("msg"));
				dialog.setDialogBtClickinterfaceListen(new PlainDialogListener(this, dialog));
				return;
			}
			mMemberVo = MemberVo.createFromJSON(json);
			if (url.equals(loginUrl)) {
				// Saves what the form holds now, the trimmed name and the password as typed, with
				// the id from the answer.
				saveLogin(mContext, mUserPhone.getText().toString().trim(), mPassWord.getText().toString(), mMemberVo.getId());
				// Posted, so it runs after this callback returns.
				new Handler().post(new AppBroadcastRunnable(this));
				LoginView.setVisibility(View.GONE);
				OperationAccoutView.setVisibility(View.VISIBLE);
			}
			// The surname is shown when set, otherwise the login name.
			mLocalUser.setText(TextUtils.isEmpty(mMemberVo.getSurname()) ? mMemberVo.getLoginName() : mMemberVo.getSurname());
			showPictures();
		} catch (Exception e) {
			// A parse error or any other exception here is shown as the no-network dialog.
			httpRequestDidFail(aRequest, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest aRequest, String url) {
		onCancelLoadingDialog();
		// Re-enabled on any failure, the login and member requests included.
		PoepleImage.setEnabled(true);
		LinearLayoutBg.setEnabled(true);
		MultiButtonDialog dialog = showDialog(getString(R.string.not_net));
		dialog.setDialogBtClickinterfaceListen(new NoopDialogListener(this, dialog));
	}

	@Override
	public void onCancelLoadingDialog() {
		loginDialog.dismiss();
	}
}
