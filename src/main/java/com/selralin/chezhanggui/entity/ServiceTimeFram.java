/*
 * A selectable service time slot: a numeric id plus a display name.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class ServiceTimeFram implements Serializable {
    // 时间段ID
    public long timeId;
    // 时间段名称
    public String timeName;
}
