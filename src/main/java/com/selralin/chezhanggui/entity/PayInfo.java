/*
 * Holds a double banance, a code String and a list of ExchangeLog entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class PayInfo {

    public double banance;
    public String code;
    public List<ExchangeLog> eLog;
}
