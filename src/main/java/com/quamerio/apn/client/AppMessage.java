package com.quamerio.apn.client;

/**
 * A push message as the message centre shows it: incoming (pushed to the app) or outgoing (sent by
 * it). Status: 0 new, 1 downloaded (outgoing: sent), 2 downloading, 3 failed.
 */
public class AppMessage {

	long id;
	boolean incoming;
	String title;
	String body;
	/** The notification's id, for an incoming message. */
	String mKey;
	int status;
	String attachmentLink;
	String attachmentLocalLink;
	boolean read;
	long sendDate = System.currentTimeMillis();

	public AppMessage() {
	}

	public AppMessage(boolean incoming, String title, String body) {
		this.incoming = incoming;
		this.title = title;
		this.body = body;
	}

	public long getId() {
		return id;
	}

	public boolean isIncoming() {
		return incoming;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public String getmKey() {
		return mKey;
	}

	public int getStatus() {
		return status;
	}

	public String getAttachmentLink() {
		return attachmentLink;
	}

	public String getAttachmentLocalLink() {
		return attachmentLocalLink;
	}

	public boolean isRead() {
		return read;
	}

	/** Epoch milliseconds. */
	public long getSendDate() {
		return sendDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAttachmentLocalLink(String attachmentLocalLink) {
		this.attachmentLocalLink = attachmentLocalLink;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
