/*
 * Binds SQPageInfo items from the base list into rows showing a title, a brief description and an
 * optional image loaded at 160 by 120 dp. Each getView call makes a new NewsCellViewHolder and
 * looks the row's views up again, whether the row was just inflated or recycled.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.utilities.DisplayUtils;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;

 public final class NewsCellAdapter extends BaseListAdapter<SQPageInfo>{
	 public NewsCellAdapter(ArrayList<SQPageInfo> list, Context context) {

	        super(list, context);

	    }

	 /**
	  * One image loader is shared by every row this adapter draws.
	  */
	 private ImageLoader imageLoader = new ImageLoader();
	    /**
	     * Holds the item of the most recent getView call; it is a single field for the adapter,
	     * not one per row.
	     */
	    private SQPageInfo currentItem;

	    @Override
	    public final View getView(int position, View convertView, ViewGroup parent) {
	        NewsCellViewHolder viewcontent = new NewsCellViewHolder(this);

	        if (convertView == null) {
	            // get layout view
	            convertView = LayoutInflater.from(context).inflate(
	                    R.layout.adapter_tabs__member_layout1_news_cell_list_view,
	                    null);
	            viewcontent.titleView = (TextView) convertView
	                    .findViewById(R.id.textview_title);
	            viewcontent.descView = (TextView) convertView
	                    .findViewById(R.id.textview_desc);
	            viewcontent.imageView = (ImageView) convertView
	                    .findViewById(R.id.imageView1);
	            // When the item is non-null, this holder tag is replaced further down by the item
	            // itself. That is why recycled rows look their views up again instead of reading a
	            // holder from the tag.
	            convertView.setTag(viewcontent);
	        } else {
	            viewcontent.titleView = (TextView) convertView
	                    .findViewById(R.id.textview_title);
	            viewcontent.descView = (TextView) convertView
	                    .findViewById(R.id.textview_desc);
	            viewcontent.imageView = (ImageView) convertView
	                    .findViewById(R.id.imageView1);
	        }
	        currentItem = list.get(position);
	        if (currentItem != null) {
	        	viewcontent.titleView.setText(currentItem.getTitle());
	        	viewcontent.descView.setText(currentItem.getBriefDescription());
	
	            convertView.setTag(currentItem);
	            // Only a non-null, non-empty picture URL starts a load; for any other value the
	            // image view's background is set to null.
	            if (currentItem.getPicture1() != null
	                    && !currentItem.getPicture1().equals("")) {
	            	// The row's position is stored on the image view and passed to the loader,
	            	// together with the 160 by 120 dp target size converted to pixels by dip2px.
	            	viewcontent.imageView.setTag(new Integer(position));
	                imageLoader.synLimitedSizeImage(context, currentItem.getPicture1(), DisplayUtils.dip2px(context, 160f),DisplayUtils.dip2px(context, 120f), position, viewcontent.imageView, true,new NewsImageLoadListener(this));
	            } else {
	                viewcontent.imageView.setBackgroundDrawable(null);
	            }
	
	        }
	        return convertView;
	    };

}
