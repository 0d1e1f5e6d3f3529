/*
 * Binds the list of recommended branches, using the list and context held by the BaseListAdapter
 * base class. Each row shows the name, address and phone and loads the branch's first picture
 * through Glide. Each row also gets a BranchClickListener that opens the branch detail page. A row
 * switches between two divider views depending on whether it is the last one.
 */
package com.quamerio.shell.home_page.base.lynx3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.shell.home_page.base.lynx3.model.RecommendBranchInfoList;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * 为您推荐的店铺列表adapter
 */
public final class RecommendBranchAdapter extends BaseListAdapter<RecommendBranchInfoList> {

    private DisplayImageOptions displayOptions;

    public RecommendBranchAdapter(List<RecommendBranchInfoList> list, Context context) {
        super(list, context);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecommendBranchInfoList branchInfoList = list.get(position); //每个商店item对象
        ShopViewHolder holder;
        // Views are looked up once per inflated row and kept in a ShopViewHolder stored as the
        // row's tag. Recycled rows fetch the holder back instead of searching again.
        if (convertView == null) {
            holder = new ShopViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_home_page_layout16_shop_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.layout15_img_icon);
            holder.name = (TextView) convertView.findViewById(R.id.layout15_tv_name);
            holder.address = (TextView) convertView.findViewById(R.id.layout15_tv_address);
            holder.phone = (TextView) convertView.findViewById(R.id.layout15_tv_phone);
            holder.divider = convertView.findViewById(R.id.line);
            holder.lastDivider = convertView.findViewById(R.id.line_2);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so that a recycled row opens the branch it now
        // shows, not the one it held before.
        convertView.setOnClickListener(new BranchClickListener(this, branchInfoList));

        holder.name.setText(branchInfoList.getBranchName());
        holder.address.setText("地址：" + branchInfoList.getAddress());
        holder.phone.setText("电话：" + branchInfoList.getTel());

        if (branchInfoList != null && !TextUtils.isEmpty(branchInfoList.getPic1())) {
            // Glide first shows a copy at 10% of full size, skips the fade-in, and caches both the
            // source and the resized image on disk.
            Glide.with(context).load(branchInfoList.getPic1())
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.icon);
        } else {
            // Without a picture the row's pending load is cancelled and the placeholder set, so a
            // recycled row does not keep, or later get, another branch's image.
            Glide.clear(holder.icon);
            holder.icon.setImageResource(R.drawable.aboutmerchant_thumbg);
        }

        // Only the last row shows line_2 in place of the normal divider; for example, with 5
        // branches, position 4 hides line and shows line_2. Both cases set both views, because a
        // recycled row may carry either state.
        if (position == list.size() - 1) {
            holder.divider.setVisibility(View.GONE);
            holder.lastDivider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.lastDivider.setVisibility(View.GONE);
        }
        return convertView;
    }
}
