/*
 * Long-pressing a list row starts the fragment's animated delete for that row; returning true
 * consumes the press so no ordinary item click follows.
 */
package com.quamerio.base.tabs.message_center;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    ItemLongClickListener(Message_CenterLayoutBaseFragment fragment) {
        this.fragment = fragment;
    }

    final Message_CenterLayoutBaseFragment fragment;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {

        fragment.deleteItemWithAnimation(v, pos);

        return true;
    }

}
