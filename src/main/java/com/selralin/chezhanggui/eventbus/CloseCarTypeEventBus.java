package com.selralin.chezhanggui.eventbus;

/**
 * 在用户关闭车型弹出框所调取
 */
public class CloseCarTypeEventBus {
}
