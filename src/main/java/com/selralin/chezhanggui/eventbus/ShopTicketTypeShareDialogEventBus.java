package com.selralin.chezhanggui.eventbus;

/**
 * 商城类型优惠券分享dialog刷新活动数据列表List<Activity>
 */
public class ShopTicketTypeShareDialogEventBus {
}
