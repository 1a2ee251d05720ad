/*
 * Brand grouping whose name is fixed at construction, with a mutable select flag and a final
 * series list that starts empty.
 */
package com.selralin.chezhanggui.entity;

import java.util.ArrayList;
import java.util.List;

public class CModelBrand {

    public final List<CModelSeries> cModelSeriesList = new ArrayList<>();
    public final String brandName;
    public boolean select;

    public CModelBrand(String brandName) {
        this.brandName = brandName;
    }
}
