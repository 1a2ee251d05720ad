/*
 * Holds the account balance, which is read only through its getter.
 */
package com.selralin.chezhanggui.entity;

/**
 * 账户信息：余额
 */
public class BalanceVo {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
