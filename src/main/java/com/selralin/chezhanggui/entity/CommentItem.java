package com.selralin.chezhanggui.entity;

import java.util.List;

public class CommentItem {
    public String orderLineId; //订单明细
    public String content; //评价内容
    /**
     * rank has no range set here, and the 1 to 5 star rule below is only a note; nothing enforces
     * it.
     */
    public int rank; //评价等级
    //工时费
    public int scoreService;//4项评分，多少分就是多少颗☆,1-5之间
    //配件费
    public int scoreMaterial;
    //服务费
    public int scoreServService;
    //其他费用
    public int scoreExpense;
    //点评-服务态度
    public int scoreTech;
    //点评-描述相符
    public int scoreDesc;
    //点评-服务质量
    public int scoreEnvironment;
    //点评-物流服务
    public int scoreLogistics;
    //点评=服务速度
    public int scoreSpeed;
    //评论的图片
    public List<String> imgUrls;

}
