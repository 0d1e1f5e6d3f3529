package com.quamerio.shell.home_page.base.lynx3.model;

/** One product category of the shop home page. */
public class ProductClass {

	private String code;
	private String itemName;
	private String categoryPicture;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getCategoryPicture() {
		return categoryPicture;
	}

	public void setCategoryPicture(String categoryPicture) {
		this.categoryPicture = categoryPicture;
	}
}
