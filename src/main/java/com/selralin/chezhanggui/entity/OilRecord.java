/*
 * Serializable fuel summary for one vehicle: total amount, present mileage, a count, vehicle
 * identity strings and oilFee, with the individual entries held in oilRecordDtl.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OilRecord implements Serializable {

    public BigDecimal totalamount;
    public BigDecimal presentKM;
    public int count;

    public String brandName;
    public String vin;
    public String engineNO;
    public String buyYear;
    public BigDecimal oilFee;
    public List<OilRecordDtl> oilRecordDtl;

}
