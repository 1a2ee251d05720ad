/*
 * Plain holder of one evaluation comment and its reply, all stored as strings.
 */
package com.selralin.chezhanggui.entity;

public class AddInfoVo {
    public String evaluateID;
    public String memberID;
    public String commentTime;
    public String commentInfo;
    public String replyContent;
    public String replyDate;
    public String id;
}
