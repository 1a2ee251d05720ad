/*
 * Holds one picture path string, which is read only through its getter.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * 车型图片，picture 为 ServerURL.IMAGE 之后的相对路径
 */
public class PicListsVo implements Serializable {

    private String picture;

    public String getPicture() {
        return picture;
    }
}
