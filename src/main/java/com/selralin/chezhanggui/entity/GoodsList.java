package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * Pairs a CarModel string with a list of GoodListInfo groups; the field GoodsList shares the class
 * name.
 */
public class GoodsList {
    public String CarModel;
    public List<GoodListInfo> GoodsList;
}
