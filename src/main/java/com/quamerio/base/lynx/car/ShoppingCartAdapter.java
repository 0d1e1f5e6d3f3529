/*
 * Feeds the submit-order list with cart rows of two kinds. A ShoppingCart whose titleFlag is not
 * -1 is a shop header with branch name and freight; any other is a product row with title, price,
 * amount, image and up to two description lines. getCount returns the count field rather than the
 * list size, so the list can collapse: showTwoLine limits it to the first three or four rows and
 * showAllLine opens every row, each telling the fragment which control to show. setFragment must
 * be called before any notifyDataSetChanged, since that override calls into the fragment.
 */
package com.quamerio.base.lynx.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.zhaohuochediaoche.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单页购物车显示
 */
public final class ShoppingCartAdapter extends BaseListAdapter<ShoppingCart> {

    /**
     * headerHolder and cartItemHolder are overwritten on every getView call and only describe the
     * row being bound in that call.
     */
    private CartHeaderHolder headerHolder;
    
    private CartItemHolder cartItemHolder;

    private DisplayImageOptions displayOptions;

    /**
     * Number of rows shown; it can be less than items.size() while collapsed and is changed only
     * by the constructor, showAllLine and showTwoLine.
     */
    private int count;
    
    private Context context;

    public int getChooseStatus() {
        return chooseStatus;
    }
    
    // 默认为2行显示
    private int chooseStatus = 1;

    private LynxProductListLayout1SubmitOrderCarFragment fragment;

    /**
     * 构造函数
     * 
     * @param carArr List
     * @param ctx Context
     */
    public ShoppingCartAdapter(List<ShoppingCart> carArr, Context ctx) {
        super(carArr, ctx);
        this.context = ctx;
        displayOptions = new DisplayImageOptions.Builder(
        )
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.defuilt_img).build();
        count = carArr.size();
    }

    /**
     * Replaces the list without touching count, so the number of rows shown stays as it was until
     * showAllLine or showTwoLine runs.
     */
    public void SetFmItemList(ArrayList<ShoppingCart> listItems) {
        this.items = listItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public ShoppingCart getItem(int position) {
        return items.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Any titleFlag other than -1 makes a type 1 header, while getTitleCount counts only
        // titleFlag 1, so a flag such as 0 is a header here but is not counted there.
        if (items.get(position).getTitleFlag() != -1) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * 返回不同品牌的分店的个数
     * 
     * @param dataList 购物车数据列表
     * @return 不同品牌的分店的个数
     */
    public int getTitleCount(List<ShoppingCart> dataList) {

        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getTitleFlag() == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        // A new row is inflated for its type and its holder kept in the tag. With getViewTypeCount
        // at 2, a recycled row has the same type, so its tag is cast back to that holder.
        if (convertView == null) {
            switch (type) {
                case 1: {
                    final View view = LayoutInflater.from(context).inflate(
                            R.layout.adapter_base_lynx_car_submitorder_head, null);
                    headerHolder = new CartHeaderHolder(this, view);
                    view.setTag(headerHolder);
                    convertView = view;
                    break;
                }
                case 0: {
                    final View view = LayoutInflater.from(context).inflate(
                            R.layout.adapter_base_lynx_car_submitorder_view, null);
                    cartItemHolder = new CartItemHolder(this, view);
                    view.setTag(cartItemHolder);
                    convertView = view;
                    break;
                }
            }

        } else {
            switch (type) {
                case 1: {
                    headerHolder = (CartHeaderHolder) convertView.getTag();
                    break;
                }
                case 0: {
                    cartItemHolder = (CartItemHolder) convertView.getTag();
                    break;
                }

            }
        }
        final ShoppingCart cart = items.get(position);
        if (cart.getTitleFlag() != -1) {
            // The first header has no divider above it.
            if (position == 0) {
                headerHolder.dividerView.setVisibility(View.GONE);
            } else {
                headerHolder.dividerView.setVisibility(View.VISIBLE);
            }
            headerHolder.branchNameView.setText(cart.getBranchName());
            headerHolder.transportNameView.setVisibility(View.VISIBLE); // 还原显示状态
            final DecimalFormat decimalFormat = new DecimalFormat("0.00");
            final int totalTransportFee = cart.getTotalTransportFee(); //总运费
            final int minTransportFee = cart.getMinTransportFee(); //最小运费
            // The larger of total and minimum freight is shown, with negatives shown as 0: total 8
            // and minimum 10 gives ¥10.00, and total 12 and minimum 10 gives ¥12.00.
            if (totalTransportFee > minTransportFee) {
                headerHolder.priceView.setText("¥"
                        + decimalFormat.format((totalTransportFee < 0) ? 0 : totalTransportFee));
            } else {
                headerHolder.priceView.setText("¥"
                        + decimalFormat.format((minTransportFee < 0) ? 0 : minTransportFee));
            }
            // Code "0" replaces the price with the reason text and hides the transport name; the
            // earlier VISIBLE call undoes that on a recycled row.
            if (cart.getCode().equals("0")) {
                headerHolder.transportNameView.setVisibility(View.GONE);
                headerHolder.priceView.setText(cart.getReason());
            }
        } else {
            cartItemHolder.titleView.setText(cart.getTitle());
            final DecimalFormat decimalFormat = new DecimalFormat("0.00");

            cartItemHolder.priceView.setText("¥"
                    + decimalFormat.format(cart.getPrice()));
            cartItemHolder.countView.setText(String.valueOf(cart
                    .getAmount()));
            
           
            // Without a URL, any pending Glide load on the recycled view is cleared before the
            // default image is set, so an old image cannot arrive later.
            if(cart.getImageUrl() != null)
            {
                Glide.with(context).load(cart.getImageUrl()).thumbnail(0.1f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(cartItemHolder.imageView);
            }else
            {
                Glide.clear(cartItemHolder.imageView);
                cartItemHolder.imageView.setImageResource(R.drawable.defuilt_img);
            }
                   
             // getDiscrible is parsed as a JSON array. Entry 0 fills colorView and entry 1 fills
             // sizeView, and each is shown when its entry is there and hidden when it is missing.
             List<String> cartDiscribeList = JSON.parse(cart.getDiscrible()) != null ? (List) JSON.parse(cart.getDiscrible()) : null; // 购物车描述
             String strColor  = null;
             if(cartDiscribeList != null && cartDiscribeList.size() > 0)
             {
                 strColor =  cartDiscribeList.get(0);
                 cartItemHolder.colorView.setText(strColor);
                 cartItemHolder.colorView.setVisibility(View.VISIBLE);
             }else
             {
                 cartItemHolder.colorView.setVisibility(View.GONE);
             }
             if(cartDiscribeList != null && cartDiscribeList.size() > 1)
             {
                 cartItemHolder.sizeView.setText(cartDiscribeList.get(1));
                 cartItemHolder.sizeView.setVisibility(View.VISIBLE);
                 
             }else
             {
                 cartItemHolder.sizeView.setVisibility(View.GONE);
             }
             
        }
        return convertView;

    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();

        // With at most 3 rows, or 4 rows of which two have titleFlag 1, invisibleControl is called
        // on the fragment; this runs on every notify, including from SetFmItemList and the show
        // methods.
        if (items.size() <= 3 || (items.size() == 4 && getTitleCount((items)) == 2)) {
            fragment.invisibleControl();
        }

    }

    public void setChooseStatus(int chooseStatus) {
        this.chooseStatus = chooseStatus;
    }

    public void setFragment(LynxProductListLayout1SubmitOrderCarFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Replaces the list only: count is not updated and no notify is sent.
     */
    public void setListShop(List<ShoppingCart> listShops) {
        this.items = listShops;
    }

    public void showAllLine() {
        this.chooseStatus = 2;
        // count follows items.size() at this moment; rows added later stay hidden until this runs
        // again.
        count = items.size();
        fragment.showListControl();
        notifyDataSetChanged();
    }

    public void showTwoLine() {
        this.chooseStatus = 1;

        // The first four rows decide. Header, product, header, product has two headers and a
        // product last, so all 4 show; header, product, product, product shows only 3.
        if (items.size() >= 4) {
            final List<ShoppingCart> list = items.subList(0, 4);
            if (getTitleCount(list) == 2
                    && list.get(list.size() - 1).getTitleFlag() == -1) {
                count = 4;
            } else {
                count = 3;
            }
        } else {
            // Fewer than 4 rows are all shown.
            count = items.size();
        }

        fragment.dismmisListControl();
        notifyDataSetChanged();
    }

}
