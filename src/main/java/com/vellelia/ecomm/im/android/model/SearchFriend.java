/*
 * Holds the reply to a user lookup by code. Gson fills the inherited status fields and data, and
 * the nested Friend maps the JSON keys ID, Name and Icon onto its fields.
 */
package com.vellelia.ecomm.im.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 按编码查找用户的返回：rspCode 为 1000 时 data 为找到的用户
 */
public class SearchFriend extends Result {

    /**
     * Gson leaves this null when the reply has no data key, so read it only after checking
     * rspCode.
     */
    private Friend data;

    public Friend getData() {
        return data;
    }

    public static class Friend {
        @SerializedName("ID")
        private String id;
        @SerializedName("Name")
        private String name;
        @SerializedName("Icon")
        private String icon;

        public String getID() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
