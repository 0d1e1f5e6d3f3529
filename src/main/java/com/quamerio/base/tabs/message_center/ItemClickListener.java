/*
 * Opens the detail screen for a tapped list row when the fragment has a detail view: the message
 * at that position is pushed in a new MessageDetailLayoutBaseFragment, then the row is marked read
 * and the list redrawn.
 */
package com.quamerio.base.tabs.message_center;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quamerio.apn.client.AppMessage;

import java.util.Calendar;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    ItemClickListener(Message_CenterLayoutBaseFragment fragment) {
        this.fragment = fragment;
    }

    final Message_CenterLayoutBaseFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        if (fragment.isHaveDetailView()) {
            Calendar start = Calendar.getInstance();

            AppMessage message = fragment.messProvider.getMessageAtPos(position);

            if (message != null) {
                MessageDetailLayoutBaseFragment mdf = new MessageDetailLayoutBaseFragment();
                mdf.setMessage(message);
                fragment.pushNext(mdf, true);

                // Logs, under tag xxx, the milliseconds spent from the tap until the push returns.
                Log.i("xxx","time spend:" + (Calendar.getInstance().getTimeInMillis() - start.getTimeInMillis()));
                fragment.lastSelectedView = v;
                fragment.lastSelectedPos = position;
                // Read state is set by position, the same index used to fetch the message above.
                fragment.messProvider.setMessageRead(position, true);
                fragment.listAdapter.notifyDataSetChanged();
            }
        }
    }

}
