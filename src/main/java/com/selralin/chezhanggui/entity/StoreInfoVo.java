/*
 * Store header data kept in private fields behind plain getters and setters that store and return
 * values unchanged, with no checks. Unlike Store, which lists contacts as TelPhoneBean entries,
 * the phone here is one string.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class StoreInfoVo implements Serializable{

    /**
     * banner : null
     * isCollect : 0
     * name : 服务店铺
     * storeCredit : 6
     * storeId : 100
     * storeMain : 服务 维修工具销售
     * storeType : 服务店铺
     */

    private String banner;
    /**
     * Kept as an int; setIsCollect accepts any value, and nothing limits it to 0 or 1.
     */
    private int isCollect;
    private String name;
    private int storeCredit;
    /**
     * An int here but a long in Store and StationInfo, so moving an id between them needs an
     * explicit narrowing cast.
     */
    private int storeId;
    private String storeLogo;
    private String storeMain;
    private String storeType;
    private String telPhone;

    /**
     * Returns null when no banner was set, as the sample shows, so check before loading it.
     */
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStoreCredit() {
        return storeCredit;
    }

    public void setStoreCredit(int storeCredit) {
        this.storeCredit = storeCredit;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreMain() {
        return storeMain;
    }

    public void setStoreMain(String storeMain) {
        this.storeMain = storeMain;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
