/*
 * Serializable comment entry with names, avatar, time, praise count, contents, a count, a level
 * and an id, plus nested replies in CHILDLIST.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class ChilDlistListVo implements Serializable {
    public String  BBNAME;
    public String  AVATARPICTURE;
    public String  TIME;
    public long  PRAISENUM;
    public String  CCONTENT;
    public String  CCCONTENT;
    public int  COUNT;
    public String  BNAME;
    public long  COMLEVEL;
    public long  BILLDTLID;
    public List<ChilCommentVo> CHILDLIST;
}
