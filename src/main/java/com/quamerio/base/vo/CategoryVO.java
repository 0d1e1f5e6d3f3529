package com.quamerio.base.vo;

/** One category of a tab's content, as tabs_getPhotoInfoTabCategory answers it. */
public class CategoryVO {

	private String code;
	private String itemName;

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
}
