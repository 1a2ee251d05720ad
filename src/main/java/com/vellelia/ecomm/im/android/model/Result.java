package com.vellelia.ecomm.im.android.model;

/**
 * IM 服务的返回：rspCode 为 1000 表示成功，否则 rspDesc 为原因
 */
public class Result {
    public int rspCode;
    public String rspDesc;
}
