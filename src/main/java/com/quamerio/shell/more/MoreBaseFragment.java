package com.quamerio.shell.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.config.ConfigStore;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ImageLoadCallback;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.MemberVo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The More page of layouts 1, 2 and 3: the member's avatar, name and log-out over the tabs past
 * the eighth, with a login form in their place. Each layout brings its own list, handler,
 * threads and listeners.
 */
@SuppressLint("ValidFragment")
public abstract class MoreBaseFragment extends AppsMoreFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, HttpRequestListener {

	/** The kinds of one-button message the page shows. */
	protected static final int REFUSED = 0, INPUT_MISSING = 1, NO_ANSWER = 2;

	public ImageView headImg;
	public TextView userName;
	public View loginView;
	public View mainView;
	public View backButton;
	public View loginOut;
	public EditText mUserPhone;
	public EditText mPassWord;
	public MemberVo mMemberVo;
	public Handler mHandler;
	public LoadingProgressDialog loginDialog;
	/** Read and cleared by a failed upload; this server has no limit on pictures that would set it. */
	public boolean isUPToMany;
	/** The uploaded avatar's address, set by postPhotofile. */
	public String URLupload;
	/** The depth of the root's stack while this page is on top. */
	private int depth;
	private HttpRequest request;
	private String loginUrl;
	private String memberUrl;
	private String updateUrl;

	public MoreBaseFragment() {
	}

	/** The layout's handler of picked pictures' paths. */
	protected abstract Handler createHandler();

	protected abstract ListAdapter createAdapter(List<AppsFragmentInfo> tabs);

	protected abstract View.OnClickListener createBackListener();

	/** The layout's listener of the log-out question. */
	protected abstract DialogButtonListener createLogoutListener(MultiButtonDialog dialog);

	/** The layout's listener of a one-button message of the given kind. */
	protected abstract DialogButtonListener createMessageListener(int kind, MultiButtonDialog dialog);

	/** Shows the gallery-or-camera choice for a new avatar. */
	protected abstract void showPhotoSource();

	/** Resolves the picked picture's Uri to a file off the main thread. */
	protected abstract void resolvePicked(String path, Uri uri);

	/** Posts the layout's runnable that opens tab index. */
	protected abstract Runnable createSelectRunnable(int index);

	/** Posts the layout's runnable that opens tab index afresh. */
	protected abstract Runnable createDirectRunnable(int index);

	/** The layout's callback of the avatar's loading. */
	protected abstract ImageLoadCallback createImageLoadCallback();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_more, container, false);
		String server = AppsDataInfo.getInstance(mContext).getServer();
		loginUrl = server + "/wc_mg/member_login.action";
		memberUrl = server + "/wc_mg/member_getMember.action";
		updateUrl = server + "/wc_mg/member_updateMember.action";
		request = new HttpRequest(mContext);
		mainView = view.findViewById(R.id.more_main);
		loginView = view.findViewById(R.id.more_login);
		backButton = view.findViewById(R.id.more_back);
		headImg = (ImageView) view.findViewById(R.id.more_head);
		userName = (TextView) view.findViewById(R.id.more_user_name);
		loginOut = view.findViewById(R.id.more_login_out);
		mUserPhone = (EditText) view.findViewById(R.id.more_phone);
		mPassWord = (EditText) view.findViewById(R.id.more_password);
		mHandler = createHandler();
		loginDialog = new LoadingProgressDialog(mContext, R.style.LoadingDialog, this);
		setFragmentList(AppsDataInfo.getInstance(mContext).getAllMoreList());
		ListView list = (ListView) view.findViewById(R.id.more_list);
		list.setAdapter(createAdapter(fragmentList));
		list.setOnItemClickListener(this);
		backButton.setOnClickListener(createBackListener());
		headImg.setOnClickListener(this);
		userName.setOnClickListener(this);
		loginOut.setOnClickListener(this);
		view.findViewById(R.id.more_login_button).setOnClickListener(this);
		if (AppUtils.isLogin(mContext)) {
			Map<String, String> params = params();
			params.put("memberId", memberId());
			request.post(this, memberUrl, params);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
		depth = navigationFragment == null ? 0 : navigationFragment.currentIndex;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(position);
	}

	/** Opens tab index of the More list over this page. */
	@Override
	public void select(int index) {
		if (index < fragmentList.size()) {
			AppsFragmentInfo info = fragmentList.get(index);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", info.getClassName());
			bundle.putString("customizedTabId", info.getCustomizeTabId());
			bundle.putString("sysTabName", info.getSysTabName());
			bundle.putString("homePage", info.getHomePage());
			bundle.putString("title", info.getTitle());
			bundle.putInt("index", info.getIndex());
			pushNext(info.getClassName(), true, bundle);
		}
	}

	/** Back to this page, then tab index afresh. */
	public void direct(int index) {
		while (navigationFragment != null && navigationFragment.currentIndex > depth) {
			navigationFragment.pop(1);
		}
		select(index);
	}

	/** A redirect to the tab with this id: opened when asked by a tap, else shown afresh. */
	@Override
	public void sendDirect(String tabId, boolean isAdd) {
		for (int i = 0; i < fragmentList.size(); i++) {
			if (fragmentList.get(i).getCustomizeTabId().equals(tabId)) {
				new Handler().post(isAdd ? createSelectRunnable(i) : createDirectRunnable(i));
				return;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == headImg && mMemberVo != null) {
			showPhotoSource();
		} else if (v == headImg || v == userName && mMemberVo == null) {
			showLogin();
		} else if (v == loginOut) {
			MultiButtonDialog dialog = new MultiButtonDialog(mContext, 2);
			dialog.show();
			dialog.setDialogMessage(R.string.member_logout_sure);
			dialog.setDialogBtClickinterfaceListen(createLogoutListener(dialog));
		} else if (v.getId() == R.id.more_login_button) {
			login();
		}
	}

	/** The login form, filled with the last login. */
	void showLogin() {
		loginView.setVisibility(View.VISIBLE);
		mainView.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		mUserPhone.setText((String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "loginName", null, 5));
		mPassWord.setText((String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "password", null, 5));
	}

	/** The member's name, avatar and log-out over the tabs. */
	void showMember() {
		userName.setText(TextUtils.isEmpty(mMemberVo.getSurname()) ? mMemberVo.getLoginName() : mMemberVo.getSurname());
		loginOut.setVisibility(View.VISIBLE);
		loginView.setVisibility(View.GONE);
		mainView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mMemberVo.getHeadPortrait())) {
			new ImageLoader().synImageRound(mContext, mMemberVo.getHeadPortrait(), 0, headImg, false,
					createImageLoadCallback());
		}
	}

	String memberId() {
		return (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);
	}

	Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectDB", AppUtils.getProjectDB(mContext));
		params.put("jsoncallback", "vzmappcallback");
		return params;
	}

	/** Logs in with the member centre's login, kept in the same config. */
	void login() {
		String name = mUserPhone.getText().toString().trim();
		String password = mPassWord.getText().toString();
		if (name.length() == 0 || password.length() == 0) {
			showMessage(INPUT_MISSING, getString(R.string.member_input_empty));
			return;
		}
		Map<String, String> params = params();
		params.put("loginName", name);
		params.put("password", password);
		loginDialog.show(getString(R.string.sumbiting));
		request.post(this, loginUrl, params);
	}

	/** A member answered: logged in, fetched or with a new avatar. */
	@Override
	public void httpRequestDidFinish(HttpRequest aRequest, String url, String data) {
		onCancelLoadingDialog();
		headImg.setEnabled(true);
		JSONObject json = AppUtils.subStringToJSONObject(data);
		if (json == null) {
			httpRequestDidFail(aRequest, url);
			return;
		}
		if (json.optInt("status") != 1) {
			showMessage(REFUSED, json.optString("msg"));
			return;
		}
		mMemberVo = MemberVo.createFromJSON(json);
		if (url.equals(loginUrl)) {
			String name = mUserPhone.getText().toString().trim();
			ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "loginName", name, 5, true);
			ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "password", mPassWord.getText().toString(), 5, true);
			ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "savemUsername", name, 5, true);
			ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "memberId", mMemberVo.getId(), 5, true);
			AppUtils.setLogin(true, mContext);
		}
		showMember();
	}

	@Override
	public void httpRequestDidFail(HttpRequest aRequest, String url) {
		onCancelLoadingDialog();
		headImg.setEnabled(true);
		showMessage(NO_ANSWER, getString(R.string.not_net));
	}

	/** A one-button message. */
	protected void showMessage(int kind, String message) {
		MultiButtonDialog dialog = new MultiButtonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogBtClickinterfaceListen(createMessageListener(kind, dialog));
	}

	@Override
	public void onCancelLoadingDialog() {
		loginDialog.dismiss();
	}

	/** The camera, for a new avatar; its picture comes back to onActivityResult. */
	public void takePhoto() {
		Activity activity = getActivity().getParent() == null ? getActivity() : getActivity().getParent();
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				10 * Integer.parseInt(getUniqueTag()) + 1);
	}

	/** A picked picture goes to the layout's thread, a photo straight to the upload. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode % 10 == 2 && data.getData() != null) {
			resolvePicked(String.valueOf(data.getData().getPath()), data.getData());
		} else if (requestCode % 10 == 1 && data.getExtras() != null
				&& data.getExtras().get("data") instanceof Bitmap) {
			String path = BitmapFileUtils.saveBitmap((Bitmap) data.getExtras().get("data"), "more_photo.jpg", 1f);
			mHandler.sendMessage(mHandler.obtainMessage(1, path));
		}
	}

	/** Uploads the picture, on the upload task's thread; URLupload is then its address. */
	public boolean postPhotofile(String path) {
		String answer = HttpRequest.postFile(ConfigStore.getInstance().getValue("upload_image_uri", ""), "file",
				new File(path));
		JSONObject json = answer == null ? null : AppUtils.subStringToJSONObject(answer);
		if (json == null) {
			return false;
		}
		URLupload = json.optString("url");
		return json.optBoolean("status") && !TextUtils.isEmpty(URLupload);
	}

	/**
	 * Saves the uploaded picture as the member's avatar with the member centre's update; the
	 * answer shows it, enables the avatar again and closes the loading dialog.
	 */
	public void postPeoPleImageData(Object image, String url) {
		Map<String, String> params = params();
		params.put("memberId", memberId());
		params.put("headPortrait", url);
		request.post(this, updateUrl, params);
	}
}
