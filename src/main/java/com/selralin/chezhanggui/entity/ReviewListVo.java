/*
 * Wraps one page of review entries together with its paging counters.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class ReviewListVo implements Serializable {
    /**
     * data : [{"mainBody":"服务态度及时性","type":1,"star":3},{"mainBody":"服务态度及时性","type":2,"star":5},{"mainBody":"服务人员质量","type":3,"star":1},{"mainBody":"服务态度及时性","type":1,"star":3},{"mainBody":"服务态度及时性","type":1,"star":3},{"mainBody":"服务态度及时性","type":1,"star":3}]
     * pageNo : 1
     * pageSize : 3
     * pageCount : 2
     * totalRecords : 6
     */




    public int pageNo;
    public int pageSize;
    public int pageCount;
    public int totalRecords;
    /**
     * Java serialization of this object also writes every list element, so ChilDlistListVo must be
     * serializable as well.
     */
    public List<ChilDlistListVo> data;


}
