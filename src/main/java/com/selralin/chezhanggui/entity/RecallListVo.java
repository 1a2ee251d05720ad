/*
 * Holds one recall entry with the same fields and accessors as RecallDetailsVO: defect,
 * consequence and repair text, VIN range, model data, maker, ids and times. Each getter returns
 * its field and each setter stores its argument, with no checks, parsing or conversion. Values
 * absent from a source stay at Java defaults: null for Strings and 0 for ints and longs. Changing
 * a field here does not change the matching class, so the two drift apart unless edited together.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * 召回信息
 */
public class RecallListVo implements Serializable {
    /** 可能后果*/
    private String POSSIBLECONSEQUENCES;

    /**更新时间*/
    private long UPDATETIME;

    /**VIN码范围*/
    private String VINCODERANGE;

    /**召回联系方式*/
    private String RECALLCONTACT;

    /**公司ID*/
    private int CORPID;

    /**召回公告*/
    private String NOTES;

    /**状态*/
    private int STATUS;

    /**外文召回公告*/
    private String FOREIGNNOTES;

    /**TRIGHT*/
    private int TRIGHT;

    /**车型ID*/
    private int CARMODELID;

    /**TLEFT*/
    private int TLEFT;

    /**NODETYPE*/
    private int NODETYPE;

    /**车型分类ID*/
    private int CARCLASSIFYID;

    /**ID*/
    private int ID;

    /**创建时间*/
    private long CREATETIME;

    /**缺陷位置*/
    private String FAULTLOCATION;

    /**创建人ID*/
    private int CREATEBYID;

    /**车型*/
    private String CARMODEL;

    /**车型年份*/
    private String CARYEAR;

    /**LEVEL*/
    private int LEVEL;

    /**发布时间*/
    private String RELEASETIME;

    /**NAME*/
    private String NAME;

    /**外文名称*/
    private String FOREIGNNAME;

    /**编号*/
    private String CODE;

    /**WORKFLOW_INSTANCEID*/
    private int WORKFLOW_INSTANCEID;

    /**企业类型*/
    private String ENTERPRISETYPE;

    /**PARENTID*/
    private int PARENTID;

    /**缺陷内容*/
    private String DEFECTINFO;

    /**维修措施*/
    private String MAINTENANCEMEASURES;

    /**更新人ID*/
    private int UPDATEBYID;

    /**制造商*/
    private String CARMANUFACTURER;

    /**排量*/
    private String DISPLACEMENT;

    /**召回时间*/
    private String RECALLTIME;

    /**
     * Field names are fully upper case. JavaBeans introspection keeps them as written because the
     * first two letters are capitals, so the property is POSSIBLECONSEQUENCES.
     */
    public String getPOSSIBLECONSEQUENCES() {
        return POSSIBLECONSEQUENCES;
    }

    /**
     * The setters take any value, including null, and hand back exactly that value from the
     * matching getter.
     */
    public void setPOSSIBLECONSEQUENCES(String POSSIBLECONSEQUENCES) {
        this.POSSIBLECONSEQUENCES = POSSIBLECONSEQUENCES;
    }

    /**
     * UPDATETIME is a long while RELEASETIME and RECALLTIME are Strings. No method here converts
     * one form into the other.
     */
    public long getUPDATETIME() {
        return UPDATETIME;
    }

    public void setUPDATETIME(long UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }

    /**
     * The VIN range is kept as a single String and is not parsed or checked against any VIN.
     */
    public String getVINCODERANGE() {
        return VINCODERANGE;
    }

    public void setVINCODERANGE(String VINCODERANGE) {
        this.VINCODERANGE = VINCODERANGE;
    }

    public String getRECALLCONTACT() {
        return RECALLCONTACT;
    }

    public void setRECALLCONTACT(String RECALLCONTACT) {
        this.RECALLCONTACT = RECALLCONTACT;
    }

    /**
     * CORPID, like the other int ids, reads 0 if never set, which cannot be told apart from a
     * missing value.
     */
    public int getCORPID() {
        return CORPID;
    }

    public void setCORPID(int CORPID) {
        this.CORPID = CORPID;
    }

    /**
     * NOTES and FOREIGNNOTES are stored separately, as are NAME and FOREIGNNAME. A null in one is
     * not filled from the other.
     */
    public String getNOTES() {
        return NOTES;
    }

    public void setNOTES(String NOTES) {
        this.NOTES = NOTES;
    }

    /**
     * STATUS holds a bare int whose codes are not defined in this class.
     */
    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getFOREIGNNOTES() {
        return FOREIGNNOTES;
    }

    public void setFOREIGNNOTES(String FOREIGNNOTES) {
        this.FOREIGNNOTES = FOREIGNNOTES;
    }

    /**
     * TRIGHT, TLEFT, NODETYPE, LEVEL and PARENTID are unrelated ints as far as this class goes. No
     * accessor keeps them consistent.
     */
    public int getTRIGHT() {
        return TRIGHT;
    }

    public void setTRIGHT(int TRIGHT) {
        this.TRIGHT = TRIGHT;
    }

    public int getCARMODELID() {
        return CARMODELID;
    }

    public void setCARMODELID(int CARMODELID) {
        this.CARMODELID = CARMODELID;
    }

    public int getTLEFT() {
        return TLEFT;
    }

    public void setTLEFT(int TLEFT) {
        this.TLEFT = TLEFT;
    }

    public int getNODETYPE() {
        return NODETYPE;
    }

    public void setNODETYPE(int NODETYPE) {
        this.NODETYPE = NODETYPE;
    }

    public int getCARCLASSIFYID() {
        return CARCLASSIFYID;
    }

    public void setCARCLASSIFYID(int CARCLASSIFYID) {
        this.CARCLASSIFYID = CARCLASSIFYID;
    }

    /**
     * ID is an int, so any id beyond the int range cannot be held here.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public long getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(long CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getFAULTLOCATION() {
        return FAULTLOCATION;
    }

    public void setFAULTLOCATION(String FAULTLOCATION) {
        this.FAULTLOCATION = FAULTLOCATION;
    }

    public int getCREATEBYID() {
        return CREATEBYID;
    }

    public void setCREATEBYID(int CREATEBYID) {
        this.CREATEBYID = CREATEBYID;
    }

    public String getCARMODEL() {
        return CARMODEL;
    }

    public void setCARMODEL(String CARMODEL) {
        this.CARMODEL = CARMODEL;
    }

    /**
     * CARYEAR is a String, so comparing years needs parsing first.
     */
    public String getCARYEAR() {
        return CARYEAR;
    }

    public void setCARYEAR(String CARYEAR) {
        this.CARYEAR = CARYEAR;
    }

    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }

    /**
     * RELEASETIME is text, and sorting by it uses String order rather than time order.
     */
    public String getRELEASETIME() {
        return RELEASETIME;
    }

    public void setRELEASETIME(String RELEASETIME) {
        this.RELEASETIME = RELEASETIME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getFOREIGNNAME() {
        return FOREIGNNAME;
    }

    public void setFOREIGNNAME(String FOREIGNNAME) {
        this.FOREIGNNAME = FOREIGNNAME;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    /**
     * The underscore in WORKFLOW_INSTANCEID stays part of the JavaBeans property name.
     */
    public int getWORKFLOW_INSTANCEID() {
        return WORKFLOW_INSTANCEID;
    }

    public void setWORKFLOW_INSTANCEID(int WORKFLOW_INSTANCEID) {
        this.WORKFLOW_INSTANCEID = WORKFLOW_INSTANCEID;
    }

    public String getENTERPRISETYPE() {
        return ENTERPRISETYPE;
    }

    public void setENTERPRISETYPE(String ENTERPRISETYPE) {
        this.ENTERPRISETYPE = ENTERPRISETYPE;
    }

    public int getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(int PARENTID) {
        this.PARENTID = PARENTID;
    }

    public String getDEFECTINFO() {
        return DEFECTINFO;
    }

    public void setDEFECTINFO(String DEFECTINFO) {
        this.DEFECTINFO = DEFECTINFO;
    }

    public String getMAINTENANCEMEASURES() {
        return MAINTENANCEMEASURES;
    }

    public void setMAINTENANCEMEASURES(String MAINTENANCEMEASURES) {
        this.MAINTENANCEMEASURES = MAINTENANCEMEASURES;
    }

    public int getUPDATEBYID() {
        return UPDATEBYID;
    }

    public void setUPDATEBYID(int UPDATEBYID) {
        this.UPDATEBYID = UPDATEBYID;
    }

    public String getCARMANUFACTURER() {
        return CARMANUFACTURER;
    }

    public void setCARMANUFACTURER(String CARMANUFACTURER) {
        this.CARMANUFACTURER = CARMANUFACTURER;
    }

    /**
     * DISPLACEMENT is stored as text, so any unit or format passes through unchanged.
     */
    public String getDISPLACEMENT() {
        return DISPLACEMENT;
    }

    public void setDISPLACEMENT(String DISPLACEMENT) {
        this.DISPLACEMENT = DISPLACEMENT;
    }

    public String getRECALLTIME() {
        return RECALLTIME;
    }

    public void setRECALLTIME(String RECALLTIME) {
        this.RECALLTIME = RECALLTIME;
    }
}
