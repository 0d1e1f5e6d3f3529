package com.quamerio.base.vo.nh;

/** One of the project's store links: its platform's code (007 Android, 005 iOS) and the link. */
public class QRCodeinfor {

	private final String platformStoreCode;
	private final String qrCodeLinks;

	public QRCodeinfor(String platformStoreCode, String qrCodeLinks) {
		this.platformStoreCode = platformStoreCode;
		this.qrCodeLinks = qrCodeLinks;
	}

	public String getPlatformStoreCode() {
		return platformStoreCode;
	}

	public String getQRCodeLinks() {
		return qrCodeLinks;
	}
}
