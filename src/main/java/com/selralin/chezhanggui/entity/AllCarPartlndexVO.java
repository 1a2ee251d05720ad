/*
 * Serializable wrapper pairing a CARNUM integer with a CARLIST of SearchVinVo entries.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class AllCarPartlndexVO implements Serializable{
    public int CARNUM;
    public List<SearchVinVo> CARLIST;
}
