package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one car type.
 */
public class CarType implements Serializable  {
    /**
     * carTypeId : 1
     * carTypeName : xxx汽车
     * carBrand : 长安
     * carClassify : XXX
     * carcategory : xxx
     * guidePrice : 4.5万~5.0万
     * usedcarprice :3.0万~3.0万
     * ****
     * 发动机
     * "engine":	xxx
     * 变速箱
     * "gearbox":	xxx
     * 结构
     * "structure":autoTemp.xxx
     * 驱动方式
     * "driveMode": xxx
     * 油耗等级
     * "oilGrade": xxx
     * 引擎型号
     * "engineModel": xxx
     * isErrorStack : 0
     * picList : ["xxx","xxx","xxx","xxx"]
     * picLists : [{"BANNERID":xxx,"SPECID":xxx,"PICLINES":xxx,"ADVIMAGE":"xxx","ASSOCIATEDDATA":xxx,"GOODSTYPE":"xxx","GOODS":xxx,"BILLID":0,"SERVICESITE":0},{"BANNERID":xxx,"SPECID":xxx,"PICLINES":xxx,"ADVIMAGE":"xxx","ASSOCIATEDDATA":xxx, "GOODSTYPE":"xxx","GOODS":xxx,"BILLID":0,"SERVICESITE":0}]
     */

    public long carTypeId;
    public String carTypeName;
    public String carBrand;
    public String carClassify;
    public String carcategory;
    /**
     * Prices are display text holding a range, for example 4.5万~5.0万, so they must be parsed
     * before they can be compared as numbers.
     */
    public String guidePrice;
    public String usedcarprice;
    public String engine; //发动机
    public String gearbox;//变速箱
    public String structure;//结构
    public String driveMode;//驱动方式
    public String oilGrade;//油耗等级
    public String engineModel;//引擎型号

    public int commentcount;
    /**
     * picList holds image strings, and picLists holds the richer banner entries shown in the
     * sample; either may be null.
     */
    public List<String> picList;
    public List<PicListsVo> picLists;
    public String productName; //汽车名称
    public String LEVEL; //级别

}
