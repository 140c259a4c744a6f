/*
 * Message text with an optional MessageType2; the one-argument constructor leaves type null.
 */
package com.prirator.alwaysshow.event;

public class Message2 {
	public String text;
	public MessageType2 type;

	public Message2(String message) {
		this.text = message;
	}

	public Message2(MessageType2 type, String message) {
		this.text = message;
		this.type = type;
	}

	public enum MessageType2 {
		Normal,
		Success,
		Error,
		Alert,
		Subscribe,
		Black
	}
}
