package com.quamerio.shell.home_page.base.lynx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;

import java.util.ArrayList;

/** The rows of a lynx home page: each row is one of its section views, as it is. */
public class ViewsAdapter extends BaseAdapter {

	private ArrayList<LynxBaseView> views;

	public ViewsAdapter(ArrayList<LynxBaseView> views, Context context) {
		this.views = views;
	}

	public void setCount(ArrayList<LynxBaseView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return views.get(position);
	}
}
