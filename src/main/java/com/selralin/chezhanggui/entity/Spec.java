/*
 * A spec dimension: its name and the list of values it offers.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class Spec implements Serializable {
    public String name;
    public List<String> values;
}
