/*
 * Serializable holder of a dictionary entry's name, type, id and creation time string.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class DictionaryVo implements Serializable {

    public String createTime;
    public String dictionaryName;
    public int dictionaryType;
    public int id;
}
