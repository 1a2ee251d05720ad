/*
 * Serializable record of one member: numeric id, name, mobile number and a list of ServiceTimeFram
 * entries.
 */
package com.selralin.chezhanggui.entity.repairstation;

import com.selralin.chezhanggui.entity.ServiceTimeFram;

import java.io.Serializable;
import java.util.List;

public class MemberInfo implements Serializable {
    public long memberId;//": 143,
    public String memberName;
    public String mobileNum;
    public List<ServiceTimeFram> ServiceTimeFram;
}
