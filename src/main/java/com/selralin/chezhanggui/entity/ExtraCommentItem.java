/*
 * Pairs an orderLineId with content text.
 */
package com.selralin.chezhanggui.entity;

public class ExtraCommentItem {
	public String orderLineId;
	public String content;
}
