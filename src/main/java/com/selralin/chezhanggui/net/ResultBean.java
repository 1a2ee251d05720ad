package com.selralin.chezhanggui.net;

/**
 * 服务器返回的统一结构：rspCode 为 1000 表示成功，rspDesc 为说明，data 为业务数据
 */
public class ResultBean<T> {

    public int rspCode;
    public String rspDesc;
    public T data;
}
