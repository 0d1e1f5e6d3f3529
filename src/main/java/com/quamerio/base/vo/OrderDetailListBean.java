/*
 * A plain holder of an order line's strings and picture list, filled by setters. Nothing here
 * parses or checks values, so amount and price stay text, and every field starts null, the picture
 * list included.
 */
package com.quamerio.base.vo;

import java.util.List;

/** One line of an order: the product, its amount and unit price, its model ("color/size") and pictures. */
public class OrderDetailListBean {

	private String productName;
	/**
	 * Amount and price are kept as text, such as "2" and "9.90", so any arithmetic needs parsing
	 * by the caller.
	 */
	private String amount;
	private String price;
	private String color;
	private String size;
	private String productModelName;
	/**
	 * Starts null, not empty, until setProductImageVOList runs, so a reader that iterates must
	 * check for null first.
	 */
	private List<OrderDetailImageListBean> productImageVOList;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getProductModelName() {
		return productModelName;
	}

	public void setProductModelName(String productModelName) {
		this.productModelName = productModelName;
	}

	public List<OrderDetailImageListBean> getProductImageVOList() {
		return productImageVOList;
	}

	public void setProductImageVOList(List<OrderDetailImageListBean> productImageVOList) {
		this.productImageVOList = productImageVOList;
	}
}
