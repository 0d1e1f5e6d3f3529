/*
 * Holds five lists for the home page. Each starts as an empty list, so a model whose answer lacked
 * a key still yields an empty list rather than null. Getters return the stored list itself, and
 * setters store the given list without copying, so changes made through either one reach the
 * model.
 */
package com.quamerio.shell.home_page.base.lynx3.model;

import com.quamerio.base.vo.MianAdTopBean;

import java.util.ArrayList;
import java.util.List;

/** The shop home page's content, as tabs_getIndexDetail3 answers it. Lists are never null. */
public class HomeModel {

	private List<MianAdTopBean> advertisements = new ArrayList<MianAdTopBean>();
	private List<ProductClass> productClass = new ArrayList<ProductClass>();
	private List<RecommendBranchInfoList> recommendBranchInfoList = new ArrayList<RecommendBranchInfoList>();
	private List<ProductList> hotSaleList = new ArrayList<ProductList>();
	private List<ProductList> productList = new ArrayList<ProductList>();

	public List<MianAdTopBean> getAdvertisements() {
		return advertisements;
	}

	public void setAdvertisements(List<MianAdTopBean> advertisements) {
		this.advertisements = advertisements;
	}

	public List<ProductClass> getProductClass() {
		return productClass;
	}

	public void setProductClass(List<ProductClass> productClass) {
		this.productClass = productClass;
	}

	public List<RecommendBranchInfoList> getRecommendBranchInfoList() {
		return recommendBranchInfoList;
	}

	public void setRecommendBranchInfoList(List<RecommendBranchInfoList> recommendBranchInfoList) {
		this.recommendBranchInfoList = recommendBranchInfoList;
	}

	public List<ProductList> getHotSaleList() {
		return hotSaleList;
	}

	public void setHotSaleList(List<ProductList> hotSaleList) {
		this.hotSaleList = hotSaleList;
	}

	public List<ProductList> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductList> productList) {
		this.productList = productList;
	}
}
