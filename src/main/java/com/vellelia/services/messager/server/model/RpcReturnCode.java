/*
 * Represents an RPC result, built only through success() or error(message). success carries 1 with
 * a null message, and error carries 0 with the given text.
 */
package com.vellelia.services.messager.server.model;

public class RpcReturnCode {
	private static int STATE_OK = 1;
	private static int STATE_ERROR = 0;

	private int success;
	private String message;

	public static RpcReturnCode success() {
		return new RpcReturnCode(STATE_OK, null);
	}

	public static RpcReturnCode error(String message) {
		return new RpcReturnCode(STATE_ERROR, message);
	}

	/**
	 * Private, so the only values of success ever set are STATE_OK and STATE_ERROR.
	 */
	private RpcReturnCode(int success, String message) {
		super();
		this.success = success;
		this.message = message;
	}

	public int getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

}
