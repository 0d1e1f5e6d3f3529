/*
 * Supplies one text cell per category item, building each cell once per position and keeping it in
 * viewCache for later calls. A click on a cell's text reports its position to the registered
 * level-3 listener. Each time a cell is handed out, a LeftPositionListenerLevel3 records its left
 * edge in leftPositions. release empties and drops the list and the context.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.CategoryVO;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.List;

public final class ChooseLevel3Adapter extends BaseListAdapter<CategoryVO> implements View.OnClickListener {
	/**
	 * Keyed by position; the view offered for reuse is ignored, so each position keeps its own
	 * cell.
	 */
	public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	ChooseLevel3ItemClickListener listener;
	/**
	 * Left coordinates in pixels by position, written before each draw.
	 */
	public HashMap<Integer, Integer> leftPositions = new HashMap<Integer, Integer>();
	
	public ChooseLevel3Adapter(List<CategoryVO> list,Context context){
		super(list, context);
	}
	public final void setChooseLevel3ItemClickListener(ChooseLevel3ItemClickListener listener){
		this.listener = listener;
	}
	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		ChooseLevel3ViewHolder viewHolder = null;
		if (viewCache.get(position) == null) {
			viewHolder = new ChooseLevel3ViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.base_choose_view_item, null);
			viewHolder.textView = ((TextView) view.findViewById(R.id.gallery_bt));
			viewHolder.textView.setOnClickListener(this);
			// onClick unboxes this Integer as the index passed to didClick.
			viewHolder.textView.setTag(position);
			viewCache.put(position, view);
			view.setTag(viewHolder);
		} else {
			view = this.viewCache.get(position);
			viewHolder = (ChooseLevel3ViewHolder) view.getTag();
		}
		// Skips the text when release has nulled the list or the position is past its end; the
		// cell keeps its old text.
		if(list != null && position < list.size()){
			viewHolder.textView.setText(list.get(position).getItemName());
		}
		if(view != null){
			view.getViewTreeObserver().addOnPreDrawListener(new LeftPositionListenerLevel3(this, position, view));
		}
		return view;
	}
	@Override
	public final void onClick(View v) {
		int tag = (Integer) v.getTag();
		if(listener != null){
			listener.didClick(v, tag);
		}
	}
	@Override
	public final void release(){
		if(list != null){
			// Notifies while the list is empty, then drops it.
			list.clear();
			notifyDataSetChanged();
			list = null;
		}
		context = null;
	}
}
