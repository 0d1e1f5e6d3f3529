/*
 * Reads one district entry from JSON into an id and a name, which cannot change afterwards because
 * there are no setters.
 */
package com.quamerio.base.vo.nh;

import org.json.JSONObject;

/** A province, city or area of the district picker. */
public class AppsDocDistrictsENtity {

	private String id;
	private String districtsName;

	public static AppsDocDistrictsENtity createFromJSON(JSONObject json) {
		AppsDocDistrictsENtity district = new AppsDocDistrictsENtity();
		// optString gives an empty string for an absent key, so neither field ends up null.
		district.id = json.optString("id");
		district.districtsName = json.optString("districtsName");
		return district;
	}

	public String getId() {
		return id;
	}

	public String getDistrictsName() {
		return districtsName;
	}
}
