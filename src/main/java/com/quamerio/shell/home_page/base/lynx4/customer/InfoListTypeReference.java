/*
 * Carries LinkedHashMap<String, Object> as the target type for fastjson, so the parsed map keeps
 * its keys in document order.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

final class InfoListTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
	final InfoListResponseHandler responseHandler;

	InfoListTypeReference(InfoListResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}
