package com.quamerio.base.tabs.message_center;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.apn.client.AppMessage;
import com.quamerio.apn.client.DataChangeListener;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

/**
 * The message centre tab: the pushed messages, oldest first, each opening its detail on a tap; a
 * long press deletes one after a confirmation, and a new message shows as it arrives.
 */
public class Message_CenterLayoutBaseFragment extends AppsRootFragment {

	/** How long a deleted row slides out, and how long the hint then stays, in ms. */
	static final int DELETE_ANIMATION_TIME = 300;
	static final int HINT_TIME = 2000;

	ListView listView;
	TextView swipeHintsView;
	MessageListAdapter listAdapter;
	MessageProvider messProvider;
	View lastSelectedView;
	int lastSelectedPos;
	NewMessageReceiver newMessageReceiver;

	public Message_CenterLayoutBaseFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_message_center, container, false);
		listView = (ListView) view.findViewById(R.id.message_center_list);
		swipeHintsView = (TextView) view.findViewById(R.id.message_center_hint);
		if (messProvider == null) {
			messProvider = new MessageProvider(getActivity());
		}
		listAdapter = new MessageListAdapter(getActivity());
		listAdapter.setMessProvider(messProvider);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		newMessageReceiver = new NewMessageReceiver(this);
		IntentFilter filter = new IntentFilter(DataChangeListener.ACTION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(newMessageReceiver, filter);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(newMessageReceiver);
		super.onDestroyView();
	}

	/** Back from the detail, which may have deleted its message: the store is read again. */
	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
		messProvider.reload();
		listAdapter.notifyDataSetChanged();
	}

	boolean isHaveDetailView() {
		return true;
	}

	boolean isAccendingOrder() {
		return true;
	}

	void scrollMyListViewToBottom() {
		listView.setSelection(listAdapter.getCount() - 1);
	}

	void scrollMyListViewToTop() {
		listView.setSelection(0);
	}

	/** The new message is read from the store; NewMessageHandler then shows it. */
	void haveNewMessage(long id) {
		messProvider.reload();
	}

	/** A long press: asks before deleting the row's message (the "no message" row has none). */
	void deleteItemWithAnimation(View view, int position) {
		AppMessage message = messProvider.getMessageAtPos(position);
		if (message == null) {
			return;
		}
		MultiButtonDialog dialog = new MultiButtonDialog(getActivity(), 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete_message);
		dialog.setDialogLeftButText(R.string.quamerioAPN_confirm);
		dialog.setDialogRightButText(R.string.quamerioAPN_cancel);
		dialog.setDialogBtClickinterfaceListen(new DeleteConfirmListener(this, view, position, message, dialog));
	}

	/** The row slides out, then its message is deleted; the hint says so for a while. */
	void deleteItemAnimation2(View view, int position, AppMessage message) {
		Animation slide = new TranslateAnimation(0, view.getWidth(), 0, 0);
		slide.setDuration(DELETE_ANIMATION_TIME);
		view.startAnimation(slide);
		swipeHintsView.setText(R.string.message_center_deleted);
		listView.postDelayed(new DeleteMessageRunnable(this, message), DELETE_ANIMATION_TIME);
		listView.postDelayed(new ClearHintRunnable(this), HINT_TIME);
	}
}
