/*
 * Serializable record for one fault item, with ids, a comment count and a list of carclass
 * strings.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class FaultInfo implements Serializable {

    public String type;
    public String faultdate;
    public String title;
    public int commentcount;
    public long favid;
    public long faultid;
    public String url;
    public String info;
    /**
     * May be null when unset; check before iterating.
     */
    public List<String> carclass;
}
