package com.quamerio.base.tabs.message_center;

import android.content.Context;
import android.widget.ProgressBar;

import com.quamerio.apn.client.AppMessage;
import com.quamerio.apn.client.DataStore;

import java.util.List;

/**
 * The message centre's messages, oldest first, as the push message store keeps them; each change
 * is written back to the store. reload() reads the store again. The progress bars of running
 * attachment downloads are kept by message id.
 */
public final class MessageProvider {

	private final DataStore store;
	private List<AppMessage> messages;
	private final ProgressBarRegistry progressBars = new ProgressBarRegistry();

	public MessageProvider(Context context) {
		store = DataStore.getInstance(context);
		reload();
	}

	public void reload() {
		messages = store.getMessages();
	}

	public int getTotalCount() {
		return messages.size();
	}

	/** The message at position, or null when there is none. */
	public AppMessage getMessageAtPos(int position) {
		return position >= 0 && position < messages.size() ? messages.get(position) : null;
	}

	AppMessage getMessageById(long id) {
		for (AppMessage message : messages) {
			if (message.getId() == id) {
				return message;
			}
		}
		return null;
	}

	public ProgressBar findProgressBarById(long id) {
		return progressBars.findProgressBarById(id);
	}

	public void addProgressBar(long id, ProgressBar progressBar) {
		progressBars.putProgressBar(id, progressBar);
	}

	public void setMessageStatus(long id, int status) {
		AppMessage message = getMessageById(id);
		if (message != null) {
			message.setStatus(status);
			store.updateMessage(message);
		}
	}

	public void setAttachmentLocalLink(long id, String localLink) {
		AppMessage message = getMessageById(id);
		if (message != null) {
			message.setAttachmentLocalLink(localLink);
			store.updateMessage(message);
		}
	}

	public void setMessageRead(int position, boolean read) {
		AppMessage message = getMessageAtPos(position);
		if (message != null) {
			message.setRead(read);
			store.updateMessage(message);
		}
	}

	public void deleteMessageById(long id) {
		store.deleteMessage(id);
		messages.remove(getMessageById(id));
	}
}
