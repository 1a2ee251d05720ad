/*
 * Serializable brand-and-series node holding CarmodelTwo groups, each of which holds CModel
 * entries. Its three public copy methods all route through one private clone, whose two switches
 * decide which groups are kept and how much of each kept group is copied.
 */
package com.selralin.chezhanggui.entity;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarModelList implements Serializable,Cloneable{


    /**
     * Carmodel : [{"Scrap":"国Ⅳ","Scraps":"国IV","CModel":[{"GEARBOX":"手动","YEAR":"2009","NAME":"长安奔奔","ID":1359,"DISPLACEMENT":"0.8","SCRAPCODE":"国Ⅳ","CLASSIFY":"手动"}],"seriesName":"长安奔奔2009款 手动 国Ⅳ 0.8"}]
     * brandName : 长安
     */
    public String BrandLogo;
    public String brandName;
    public String seriesName;

    public List<CarmodelTwo> Carmodel;

    public CarModelList clone(){
        return clone(true,true);
    }

    /**
     * filterOrNot true keeps every group, false keeps only those with isSelect set; anyCheck true
     * copies a group whole, false keeps only its selected CModel entries and drops groups that end
     * up with none, since CarmodelTwo.cloneSelectCModel returns null for them. A null source list
     * leaves the copy's list null.
     */
    private CarModelList clone(boolean filterOrNot,boolean anyCheck){
        CarModelList item = new CarModelList();
        item.seriesName = this.seriesName;
        if(Carmodel != null){
            item.Carmodel = new ArrayList<>();
            for(CarmodelTwo carmodelTwo : Carmodel){
                if(filterOrNot || carmodelTwo.isSelect){
                    CarmodelTwo value;
                    if(anyCheck){
                        value = carmodelTwo.clone();
                    }else{
                        value = carmodelTwo.cloneSelectCModel();
                    }
                    if(value != null){
                        item.Carmodel.add(value);
                    }
                }
            }
        }
        item.brandName = this.brandName;
        item.BrandLogo = this.BrandLogo;
        return item;
    }

    @Nullable
    public CarModelList cloneSelectCarModel(){
        CarModelList carModelList = clone(false,true);
        if(carModelList.Carmodel == null || carModelList.Carmodel.isEmpty()){
            return null;
        }
        return carModelList;
    }

    @Nullable
    public CarModelList cloneSelectCModel(){
        // Example: group A holds a selected x and an unselected y, and group B holds only an
        // unselected z; this returns A with just x and drops B, while cloneSelectCarModel would
        // keep A with both x and y, but only if A.isSelect is set.
        CarModelList carModelList = clone(true,false);
        if(carModelList.Carmodel == null || carModelList.Carmodel.isEmpty()){
            return null;
        }
        return carModelList;
    }
}
