/*
 * Series grouping with a fixed name, a select flag and a final list of CModel entries that starts
 * empty.
 */
package com.selralin.chezhanggui.entity;

import java.util.ArrayList;
import java.util.List;

public class CModelSeries {

    public final List<CModel> cModelList = new ArrayList<>();
    public final String seriesName;
    public boolean select;

    public CModelSeries(String seriesName) {
        this.seriesName = seriesName;
    }
}
