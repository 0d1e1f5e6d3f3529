/*
 * Scans QR codes while the fragment is visible. onResume opens the scanner camera with this
 * fragment as the decode listener, and onPause closes it, so the camera is held only between those
 * two calls. Each decoded text is shown, and text starting with an http or https scheme is also
 * opened as a link.
 */
package com.quamerio.shell.home_page.base.lynx.scan.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.UrlUtils;
import com.quamerio.zhaohuochediaoche.R;
import com.scanner.camera.ScanCamera;

/** The QR scanner: while shown, the camera reads codes; the text read shows, and a link opens. */
public class SQScan_QRCodeLayout1Fragment extends AppsNormalFragment implements ScanCamera.DecodeListener {

	TextView resultView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scan_qrcode, container, false);
		resultView = (TextView) view.findViewById(R.id.scan_result);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.scan_title));
		ScanCamera.open(this);
	}

	@Override
	public void onPause() {
		// The camera is closed before the superclass pause runs, so no decode callback is started
		// once the fragment begins leaving the screen.
		ScanCamera.close();
		super.onPause();
	}

	@Override
	public void onDecoded(String text) {
		resultView.setText(text);
		if (text.startsWith("http://") || text.startsWith("https://")) {
			UrlUtils.sendToUrl(getActivity(), text);
		}
	}
}
