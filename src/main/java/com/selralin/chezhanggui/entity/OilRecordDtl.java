/*
 * Serializable fuel entry pairing last and current mileage and oil amounts with moneyPerKM as
 * BigDecimals; addTime and oilType are kept as plain Strings.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class OilRecordDtl implements Serializable {

    public int billdtlId;
    public BigDecimal lastMileage;
    public BigDecimal lastOilAmount;
    public BigDecimal mileage;
    public BigDecimal moneyPerKM;
    public BigDecimal oilAmount;
    public String addTime;
    public String oilType;



}
