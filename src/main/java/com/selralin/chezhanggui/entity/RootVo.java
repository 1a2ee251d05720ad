/*
 * Holds a list of Results entries, with an explicit no-argument constructor.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class RootVo {
    public List<Results> results;

    public RootVo() {
    }
}
