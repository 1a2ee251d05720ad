/*
 * Serializable program record: name, double total, bill id, storeID and storeName beside
 * sourceStoreID and sourceStoreName, download flag and count, with its goods in pggList.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class ProgramInfo implements Serializable {

    public String name;
    public double totalAmount;
    public long billId;
    public long sourceStoreID;
    public String sourceStoreName;
    public long storeID;
    public String storeName;
    public int isDownload;
    public int downloadCount;

    public List<ProgramGoods> pggList;
}
