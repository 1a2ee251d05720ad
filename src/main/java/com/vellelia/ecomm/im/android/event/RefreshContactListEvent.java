package com.vellelia.ecomm.im.android.event;

/**
 * 好友添加成功后发出，联系人列表收到后重新加载
 */
public class RefreshContactListEvent {
}
