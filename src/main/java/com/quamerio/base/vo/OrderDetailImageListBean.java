package com.quamerio.base.vo;

/** A picture of an order line's product. */
public class OrderDetailImageListBean {

	private String imageURL;

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
