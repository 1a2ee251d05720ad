/*
 * Carries CARNUM, a count, alongside the CARLIST of SearchVinVo entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class SearchVinShop {
    public int CARNUM;
    public List<SearchVinVo> CARLIST;
}
