/*
 * Feeds a grid of product categories that is always four or eight cells long. The constructor and
 * setData trim the input through addItems. getView fills each cell with a name and a cropped
 * picture URL handed to ImageLoader, and gives every bound cell a PositionTouchListener that
 * updates selectedPosition. Cells past the end of the data are drawn blank.
 */
package com.quamerio.shell.home_page.base.lynx3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.views.RoundImageView;
import com.quamerio.shell.home_page.base.lynx3.model.ProductClass;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模版3的商品分类adapter
 */
public final class ProductClassAdapter extends BaseAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private LayoutInflater inflater;
    private List<ProductClass> items;
    private Context context;

    /**
     * Last touched cell position, written by PositionTouchListener; it stays 0 until a cell is
     * touched.
     */
    public int selectedPosition;

    public ProductClassAdapter() {
        imageLoader = new ImageLoader();
        items = new ArrayList<ProductClass>();
    }

    public ProductClassAdapter(Context context, List<ProductClass> items) {
        imageLoader = new ImageLoader();
        this.items = new ArrayList<ProductClass>();
        inflater = LayoutInflater.from(context);
        this.context = context;
        addItems(items);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Keeps at most eight entries. With nine or more, the first seven are copied and an eighth
     * "more" entry is built from the localized more label and the picture of input item 7; for
     * example, 12 items give items 0-6 plus "more". Eight or fewer are copied unchanged. This
     * reads context, so it needs the two-argument constructor.
     */
    private void addItems(List<ProductClass> items) {
        if (items.size() > 8) {
            for (int i = 0; i < 7; i++) {
                this.items.add(items.get(i));
            }
            ProductClass more = new ProductClass();
            //最后一项更多的第8项图标，用来放置更多按钮
            more.setItemName(context.getString(R.string.more));
            more.setCategoryPicture(items.get(7).getCategoryPicture());
            this.items.add(more);
        } else {
            this.items.addAll(items);
        }
    }

    /**
     * 模版3显示8个分类，超过4个就显示两行*4个
     */
    @Override
    public final int getCount() {
        // The count depends only on how many entries were kept. For example, 0 or 3 entries give 4
        // cells, and 6 entries give 8 cells with two drawn blank.
        return (items.size() > 4) ? 8 : 4;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_home_page_base_infor_view3_item, null);
        }
        // A new listener is set on every bind so that a recycled cell reports its current
        // position.
        convertView.setOnTouchListener(new PositionTouchListener(this, position));

        RoundImageView iconImageView = (RoundImageView) convertView.findViewById(R.id.homepage16_img_icon);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.homepage16_tv_name);

        // The cell is reset to a white square and empty text first, so a recycled cell that now
        // lies past the data shows nothing stale.
        iconImageView.setImageDrawable(new ColorDrawable(0xFFFFFFFF));
        nameTextView.setText("");
        if (items != null && position < items.size()) {
            final ProductClass productClass = items.get(position);
            nameTextView.setText(productClass.getItemName());
            iconImageView.setImageDrawable(null);

            // The suffix _r114x114 goes before the file extension, so a/b.jpg becomes
            // a/b_r114x114.jpg; the URL is expected to contain a dot.
            String cropImageNameSuffix = String.format("_r%dx%d", 114, 114);
            String pictureUrl = productClass.getCategoryPicture();
            if (!TextUtils.isEmpty(pictureUrl)) {
                int dotIndex = pictureUrl.lastIndexOf(".");
                String cropUrl = pictureUrl.substring(0, dotIndex)
                        + cropImageNameSuffix
                        + pictureUrl.substring(dotIndex, pictureUrl.length());
                iconImageView.setTag(new Integer(0));
                imageLoader.synImageRound(context, cropUrl, 0, iconImageView, true, new ProductIconLoadCallback(this));
            }
        }
        return convertView;
    }

    /**
     * Replaces the contents with the same trimming as the constructor, then tells the grid to
     * redraw.
     */
    public final void setData(List<ProductClass> items) {
        this.items.clear();
        addItems(items);
        notifyDataSetChanged();
    }
}
