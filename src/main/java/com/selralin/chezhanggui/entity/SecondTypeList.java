/*
 * Names a group through firetName and holds its FirstTypeList entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class SecondTypeList {


    public String firetName;
    public List<FirstTypeList> SecondTypeList;

}
