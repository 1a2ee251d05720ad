/*
 * Serializable evaluation record with reviewer, comment, reply and up to five image fields.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class EvaluateInfo implements Serializable {
    public String eId;
    /**
     * Nested object reference; it stays null unless set.
     */
    public AddInfoVo addInfo;
    /**
     * Five fixed image slots rather than a list, so at most five images fit, and empty slots stay
     * null.
     */
    public String image1;
    public String image2;
    public String image3;
    public String image4;
    public String image5;
    public String memberID;
    public String memberCode;
    public String avatarPicture;
    public String commentDate;
    public String replyContentInfo;//公司回复的评论
    public String replyDate;//公司回复时间
    public String commentInfo;//用户评论内容
    public String commentType;//评价类型
}
