package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable pairing of a gearbox string with a list of CModel entries.
 */
public class GearList implements Serializable {

    public String gearbox;
    public List<CModel> CModel;
}
