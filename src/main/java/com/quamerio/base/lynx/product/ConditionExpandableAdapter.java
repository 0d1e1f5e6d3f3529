/*
 * Backs an expandable list of product filter conditions. The constructor builds one header row per
 * condition up front and keeps it, along with per-condition lists of picked indexes and values,
 * all indexed by group position. Each group has one child, a grid of that condition's values
 * driven by a ConditionValueAdapter that is handed the group's value TextView. For the OK action,
 * chosenValues joins every stored value.
 */
package com.quamerio.base.lynx.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.quamerio.base.vo.ProductConditionBean;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter conditions as groups, each showing its name and chosen value; a group opens to the
 * grid of its values.
 */
final class ConditionExpandableAdapter extends BaseExpandableListAdapter {

	final List<ProductConditionBean> conditions;
	final ExpandableListView listView;
	final LayoutInflater inflater;
	/**
	 * Parallel to conditions: entry i holds the picked value positions of condition i, and
	 * selectedValues holds the matching strings.
	 */
	final List<List<Integer>> selectedIndexes = new ArrayList<List<Integer>>();
	final List<List<String>> selectedValues = new ArrayList<List<String>>();
	final List<TextView> valueViews = new ArrayList<TextView>();
	/**
	 * Built once in the constructor and returned as they are by getGroupView, so text written into
	 * a row's value view stays there when groups expand, collapse or scroll.
	 */
	private final List<View> groupViews = new ArrayList<View>();

	ConditionExpandableAdapter(List<ProductConditionBean> conditions, ExpandableListView listView, LayoutInflater inflater) {
		this.conditions = conditions;
		this.listView = listView;
		this.inflater = inflater;
		for (ProductConditionBean condition : conditions) {
			View row = inflater.inflate(R.layout.adapter_lynx_condition_group, listView, false);
			((TextView) row.findViewById(R.id.condition_name)).setText(condition.getAttributeName());
			groupViews.add(row);
			valueViews.add((TextView) row.findViewById(R.id.condition_value));
			selectedIndexes.add(new ArrayList<Integer>());
			selectedValues.add(new ArrayList<String>());
		}
	}

	/** The chosen values, one per condition that has one, joined by commas. */
	String chosenValues() {
		StringBuilder chosen = new StringBuilder();
		for (List<String> values : selectedValues) {
			for (String value : values) {
				// A comma goes only between values, in group order; for example ["Red"], [],
				// ["XL"] gives "Red,XL", and no picks at all gives "".
				chosen.append(chosen.length() > 0 ? "," : "").append(value);
			}
		}
		return chosen.toString();
	}

	@Override
	public int getGroupCount() {
		return conditions.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child, which is the whole value grid.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return conditions.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return conditions.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is ignored; the row built for this position in the constructor is returned.
		return groupViews.get(groupPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		GridView grid = (GridView) inflater.inflate(R.layout.adapter_lynx_condition_child, parent, false);
		// Each call makes a new grid and adapter; setPosition gives the adapter the group index,
		// and it also gets this adapter and the group's value TextView.
		ConditionValueAdapter values = new ConditionValueAdapter(this, grid, valueViews.get(groupPosition));
		values.setPosition(groupPosition);
		// The grid is sized to fit all its rows at 48dp each, and the formula counts two values
		// per row, rounded up; for example 5 values at density 2 give 96 * 3 = 288 px.
		int rowHeight = (int) (48 * parent.getResources().getDisplayMetrics().density);
		grid.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				rowHeight * ((values.getCount() + 1) / 2)));
		grid.setAdapter(values);
		return grid;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
