package com.selralin.chezhanggui.entity;

/**
 * Holds one time string and its content.
 */
public class LogItem {
    public String time;
    public String content;
}
