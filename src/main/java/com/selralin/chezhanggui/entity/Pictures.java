/*
 * Serializable pair of a picture String and a long billDtlID stored with it.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class Pictures implements Serializable {
    public String picture;
    public long billDtlID;
}
