/*
 * Groups CarBrand entries under one aleph string.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class CarbrandVo {
    public String aleph;
    public List<CarBrand> CarBrands;
}
