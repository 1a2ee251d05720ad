/*
 * Serializable invoice details sent with an order: title and content plus tax number, bank,
 * account, address, phone and company name, all plain Strings stored without validation.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class OrderInvoiceInfo implements Serializable {

    /** 纳税人识别号--1个人 2公司 */
    public String taxNo;
    /** 开户银行 */
    public String bank;
    /** 银行账号 */
    public String bankAccount;
    /** 公司地址 */
    public String companyAddr;
    /** 登记电话 */
    public String tel;
    /** 公司名称 */
    public String companyName;
    public String title;
    public String content;
}
