package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * Body of a return application; unlike the return list classes it is not Serializable.
 */
public class ReturnRequest {
    public String orderId;
    // 申请退货的商品
    public List<ReturnItem> returnGoods;
    // 0.质量问题 1.商品描述不符 2.不想要了
    public int returnReason;
    public String returnDescription;
    /**
     * 申请退货的部分总额
     */
    public double returnAmount;
    // 申请退货类型 0:全部退货 1:部分退货
    public int returnType;
    // 上传的图片
    public List<String> proofPicUrl;
}
