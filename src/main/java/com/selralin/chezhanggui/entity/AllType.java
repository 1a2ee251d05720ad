/*
 * Wrapper holding a single list of Flist entries in fList.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * all type
 */

public class AllType {
    public List<Flist> fList;
}
