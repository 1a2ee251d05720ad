/*
 * Holds two Carmodel lists, HistoryList and HotList, side by side.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class BeforeList {
    public List<Carmodel> HistoryList;
    public List<Carmodel> HotList;
}
