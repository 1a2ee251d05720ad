package com.vellelia.ecomm.im.android.model;

/**
 * 一条聊天消息：type 为 TEXT、FILE 或 IMAGE；TEXT 的 data 为文字，FILE/IMAGE 的 data 为含 fileUrl、fileName 的 JSONObject
 */
public class LocalMessage {
    private String type;
    private Object data;

    public LocalMessage(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
