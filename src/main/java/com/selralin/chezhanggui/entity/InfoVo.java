package com.selralin.chezhanggui.entity;

/**
 * Holds a single user_role string.
 */
public class InfoVo {
    public String user_role;
}
