/*
 * Serializable model record like CModel, but with an int ID and no CLASSIFY or selection flag.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class CModelBean implements Serializable{
    public String NAME;
    public int ID;
    public String GEARBOX;
    public String YEAR;
    public String SCRAPCODE;
    public String DISPLACEMENT;
}
