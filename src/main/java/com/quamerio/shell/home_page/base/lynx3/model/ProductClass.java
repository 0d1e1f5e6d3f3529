package com.quamerio.shell.home_page.base.lynx3.model;

import com.quamerio.base.vo.ProductCategoryBean;

/** One product category of the shop home page: the shop's category under the home model's name. */
public class ProductClass extends ProductCategoryBean {
}
