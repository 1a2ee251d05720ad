/*
 * Holds one exchange log entry: double amounts, a fee and string type, status, time and bill
 * fields.
 */
package com.selralin.chezhanggui.entity;

public class ExchangeLog {
    public double begining;
    public String businessType;
    public double eAmount;
    public double fee;
    public String operationTime;
    public String sourceBillNo;
    public String status;
    public double terminal;
}
