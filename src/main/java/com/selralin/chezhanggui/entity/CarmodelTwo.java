/*
 * Serializable emission group of CModel entries with a select flag, offering a full copy and a
 * copy cut down to the selected models; CarModelList builds its own copies from these two.
 */
package com.selralin.chezhanggui.entity;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarmodelTwo implements Serializable,Cloneable{

    /**
     * Scrap : 国Ⅳ
     * CModel : [{"GEARBOX":"手动","YEAR":"2009","NAME":"长安奔奔","ID":1359,"DISPLACEMENT":"0.8","SCRAPCODE":"国Ⅳ"}]
     * Scraps : 国IV
     * isSelect : true
     * seriesName : 长安奔奔2009款 手动 国Ⅳ 0.8
     */
    public String Scrap;
    public List<CModel> CModel;
    public String Scraps;
    public boolean isSelect;
    public String seriesName;


    public CarmodelTwo clone(){
        return clone(true);
    }

    /**
     * filterOrNot true copies every CModel, false copies only those with isSelected set; each kept
     * entry is cloned too, so the new list holds new CModel objects. A null source list leaves the
     * copy's list null.
     */
    private CarmodelTwo clone(boolean filterOrNot){
        CarmodelTwo item = new CarmodelTwo();
        item.Scrap = this.Scrap;
        if(CModel != null){
            item.CModel = new ArrayList<>();
            for(CModel cModel : CModel){
                if(filterOrNot || cModel.isSelected){
                    item.CModel.add(cModel.clone());
                }
            }
        }
        item.Scraps = this.Scraps;
        item.isSelect = this.isSelect;
        item.seriesName = this.seriesName;
        return item;
    }

    /**
     * Returns null when the list is null or no model is selected; for example, two unselected
     * models give null, while one selected model out of two gives a copy holding just that one.
     */
    @Nullable
    public CarmodelTwo cloneSelectCModel(){
        CarmodelTwo carmodelTwo = clone(false);
        if(carmodelTwo.CModel == null || carmodelTwo.CModel.isEmpty()){
            return null;
        }
        return carmodelTwo;
    }

}
