/*
 * Read-only, Serializable three-level category tree. Every level has a name, the first two levels
 * also hold a list of children, and only third-level entries carry a numeric typeID.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 平台商品分类：一级分类，含二级分类 sTypeList，二级分类含三级分类 tTypeList
 */
public class GoodsPlatformVo implements Serializable {

    private String typeName;
    /**
     * No default is assigned, so this is null unless it is filled in from outside.
     */
    private List<STypeListBean> sTypeList;

    public String getTypeName() {
        return typeName;
    }

    public List<STypeListBean> getSTypeList() {
        return sTypeList;
    }

    /**
     * Each nested level also implements Serializable, which serialising the outer object requires.
     */
    public static class STypeListBean implements Serializable {

        private String typeName;
        private List<TTypeListBean> tTypeList;

        public String getTypeName() {
            return typeName;
        }

        public List<TTypeListBean> getTTypeList() {
            return tTypeList;
        }

        public static class TTypeListBean implements Serializable {

            private String typeName;
            private long typeID;

            public String getTypeName() {
                return typeName;
            }

            public long getTypeID() {
                return typeID;
            }
        }
    }
}
