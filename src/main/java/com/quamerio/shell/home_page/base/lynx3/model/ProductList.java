/*
 * Plain data holder for one product row of a list page, read and written through getters and
 * setters that store each value as given, with no checks or defaults beyond null and zero.
 */
package com.quamerio.shell.home_page.base.lynx3.model;

/**
 * One product of a product list page. purpose 1 shows the price, 2 the showName.
 */
public class ProductList {

	private String id;
	private String productName;
	private String thumbnail;
	/**
	 * Kept as text. Nothing here parses or formats it.
	 */
	private String price;
	private String showName;
	/**
	 * Starts at zero until set, and the setter accepts any int. Values other than 1 and 2 are kept
	 * as they are.
	 */
	private int purpose;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public int getPurpose() {
		return purpose;
	}

	public void setPurpose(int purpose) {
		this.purpose = purpose;
	}
}
