package com.quamerio.apn.client;

/** The message centre's way to the push message store. */
public final class MessageClient {

	private static final MessageClient instance = new MessageClient();

	private MessageClient() {
	}

	public static MessageClient getInstance() {
		return instance;
	}

	public void deleteMessageByID(long id) {
		DataStore.instance.deleteMessage(id);
	}
}
