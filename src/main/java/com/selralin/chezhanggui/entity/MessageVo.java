package com.selralin.chezhanggui.entity;

/**
 * Holds one message: sender and receiver ids and names, title, body, date and int read and reply
 * states.
 */
public class MessageVo {
    public String toMemberName;
    public String title;
    public long toMemberID;
    public long fromMemberID;
    public String fromName;
    public int readState;
    public int replyStatus;
    public String messageBody;
    public String billDate;
    public long mId;
}
