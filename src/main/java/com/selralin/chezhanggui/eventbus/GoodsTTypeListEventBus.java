/*
 * Carries a type name and a type id as two strings; the constructor takes the name first and then
 * the id.
 */
package com.selralin.chezhanggui.eventbus;

public class GoodsTTypeListEventBus {
    public String TypeName;//TTypeListBean 下的TypeName
    public String TypeId;//TTypeListBean 下的TypeId

    public GoodsTTypeListEventBus(String typeName, String typeId) {
        TypeName = typeName;
        TypeId = typeId;
    }
}
