/*
 * Serializable article record with title, body, car classes, date, read and favourite counts,
 * source link, int flags for error and favourite state, and a comment count.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类：自驾游文章信息
 */
public class ArticleInfo implements Serializable {
    public long billid;
    public String articletitle;
    public String articleinfo;
    public List<String> carclass;
    public String billdate;
    public int readtimes;
    public int favnum;
    public String sourceUrl;

    /** 是否出错 */
    public int isErrorStack;
    /**
     * 是否收藏
     */
    public int isfav;

    /**
     * 评论数
     */
    public int commentcount;

}
