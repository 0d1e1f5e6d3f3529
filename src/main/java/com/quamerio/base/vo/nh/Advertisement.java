package com.quamerio.base.vo.nh;

/** An advert of the information list's banner: its picture, title and the address it opens. */
public class Advertisement {

	private String photoimage;
	private String title;
	private String URL;

	public String getPhotoimage() {
		return photoimage;
	}

	public void setPhotoimage(String photoimage) {
		this.photoimage = photoimage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}
}
