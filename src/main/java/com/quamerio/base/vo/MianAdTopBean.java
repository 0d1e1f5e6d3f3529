package com.quamerio.base.vo;

/** One advertisement of a home-page banner: its picture and the link a tap opens. */
public class MianAdTopBean {

	private String image;
	private String url;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
