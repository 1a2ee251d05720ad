package com.selralin.chezhanggui.eventbus;

/**
 * 在用户支付成功后，刷新形态码
 */
public class RefreshShapeCode {
}
