/*
 * Serializable group of CModelBean entries under one Scrap string; in the sample shape, every
 * entry's SCRAPCODE equals that Scrap value.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class CarmodelBean implements Serializable {

    /**
     * Scrap : 国Ⅱ
     * CModel : [{"NAME":"长安奔奔","ID":1123,"GEARBOX":"手动","YEAR":"2008","SCRAPCODE":"国Ⅱ","DISPLACEMENT":"0.8"},{"NAME":"长安奔奔","ID":1124,"GEARBOX":"手动","YEAR":"2008","SCRAPCODE":"国Ⅱ","DISPLACEMENT":"1.3"},{"NAME":"长安奔奔","ID":1125,"GEARBOX":"手动","YEAR":"2008","SCRAPCODE":"国Ⅱ","DISPLACEMENT":"1.0"}]
     */

    public String Scrap;
    public List<CModelBean> CModel;

}
