/*
 * Gives the message-notice subtypes consecutive codes 0 to 13, with None as 0.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumMessageNoticeSubType {
	None(0), Works(1), Chapter(2), Persional(3), WorksReply(4), WorksAppraise(5), WorksReplyAppraise(6), ChapterReply(
			7), ChapterAppraise(8), ChapterReplyAppraise(9), PersionalReply(10), PersionalAppraise(11), PersionalReplyAppraise(
			12), ToolDeleted(13),
	/**
	 * Max holds 14, one past ToolDeleted, which has the highest real code.
	 */
	Max(14);

	private int mValue;

	EnumMessageNoticeSubType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
