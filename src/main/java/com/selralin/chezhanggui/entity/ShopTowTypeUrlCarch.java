/*
 * An id, two string labels and a list of Children entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class ShopTowTypeUrlCarch {

    public int id;
    public String shopOrService;
    public String carType;
    public List<Children> children;
}
