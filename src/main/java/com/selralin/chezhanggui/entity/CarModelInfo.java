/*
 * Pairs a sec string with a list of ThirdVo entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class CarModelInfo {
    public String sec;
    public List<ThirdVo> third;
}
