package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class SearchVinVo implements Serializable {


    /**
     * seriesName : 1.6L L4 手动 5座 尊乐 国IV (BJ6452TAS1-1-X)
     * Carmodel : [{"ID":30952,"DISPLACEMENT":"1.5L","YEAR":"2012","GEARBOX":"手动","TYPENAME":"5座 尊乐","SCRAPCODE":"(BJ6452TAS1-1-X)"}]
     * brandName : TEST3
     */

    public String seriesName;
    public String brandName;
    /**
     * Named exactly like the Carmodel key in the sample above; keep the capitalization.
     */
    public List<CarmodelBean> Carmodel;
}
