package com.selralin.chezhanggui.eventbus;

/**
 * 重登录
 */
public class LoginEventbus {
}
