package com.api.net;

/** What a call to the app server gave: status 1 for success, a message and an optional object. */
public class ApiResult {

	private int status;
	private String message;
	private Object object;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
