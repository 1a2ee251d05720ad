/*
 * Serializable order line holding the goods bought with price and quantity, plus the review
 * written against that line. The review covers star scores, text and photos. commentType starts at
 * 1 on each new instance; the other fields start at Java defaults.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderLineItem implements Serializable {
    public String goodsName;
    /**
     * specId, orderLineId, goodsId and returnNum are Strings, so any arithmetic on them needs
     * parsing first.
     */
    public String specId;
    public String specInfo;
    public BigDecimal price;
    public int goodsNum;
    public String imgUrl;
    public String orderLineId;
    public String goodsId;
    public String returnNum;



    /**
     * appointmentId is a boxed Integer and may be null, unlike the primitive score fields.
     */
    public Integer appointmentId;

    /** 评论星级 */
    public int scoreSpeed;
    /**
     * The int scores start at 0, so a score never given cannot be told apart from a zero.
     */
    public int scoreMaterial;
    public int scoreExpense;
    public int scoreService;

    public List<String> photoUrl;
    public String commentContent;
    /** 0=服务项目暂不评论，1=服务项目已评论 */
    public int extraCommentStatus;

    /** 配件评论*/
    public int commentType = 1;
    /** 服务商信誉*/
    public int scoreServService;
    /** 服务商描述*/
    public int scoreDesc;
    /** 服务环境*/
    public int scoreEnvironment;
    public String addGoodsName;
    /** 配送速度*/
    public int scoreLogistics;
    /** 技术能力*/
    public int scoreTech;
}
