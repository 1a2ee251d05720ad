/*
 * Groups a LocationVo, a Now value, a list of Daily entries and a Suggestion with a last_update
 * String.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class Results {

    public LocationVo location;
    public Now now;
    public List<Daily> daily;
    public String last_update;
    public Suggestion suggestion;
}
