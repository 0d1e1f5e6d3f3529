/*
 * A plain mutable bean with a getter and a setter for each field. ShoppingCartDao persists the
 * fields from id through branchName. The flag, code, reason and fee fields live only in memory.
 */
package com.quamerio.base.database.entity;

/**
 * One row of the shopping cart: a product line (titleFlag -1) stored locally, or a branch header
 * that the order page builds (titleFlag 1, with the branch's transport fee, code and reason).
 * discrible holds the chosen spec values as a JSON array of strings.
 */
public class ShoppingCart {

	/**
	 * The database row id. It stays 0 until the line is inserted or read back, and it is the key
	 * that update and delete use.
	 */
	private long id;
	private String recordId;
	private String title;
	private double price;
	private int amount;
	private String imageUrl;
	/**
	 * Null means no spec; when merging, ShoppingCartDao matches it as the empty string.
	 */
	private String discrible;
	private String branchId;
	private String branchName;
	/**
	 * The -1 default makes every line built here or read from the table start as a product line.
	 */
	private int titleFlag = -1;
	private String code;
	private String reason;
	private int totalTransportFee;
	private int minTransportFee;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDiscrible() {
		return discrible;
	}

	public void setDiscrible(String discrible) {
		this.discrible = discrible;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public int getTitleFlag() {
		return titleFlag;
	}

	public void setTitleFlag(int titleFlag) {
		this.titleFlag = titleFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getTotalTransportFee() {
		return totalTransportFee;
	}

	public void setTotalTransportFee(int totalTransportFee) {
		this.totalTransportFee = totalTransportFee;
	}

	public int getMinTransportFee() {
		return minTransportFee;
	}

	public void setMinTransportFee(int minTransportFee) {
		this.minTransportFee = minTransportFee;
	}
}
