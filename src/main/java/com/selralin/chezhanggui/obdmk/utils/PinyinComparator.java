/*
 * Orders car brands by their getZimu letter, with "@" first, "#" last and every other value by
 * plain String compareTo.
 */
package com.selralin.chezhanggui.obdmk.utils;

import com.selralin.chezhanggui.obdmk.bean.CarBrandBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CarBrandBean> {
    @Override
    public int compare(CarBrandBean o1, CarBrandBean o2) {
        if (o1.getZimu().equals(o2.getZimu())) {
            return 0;
        } else if (o1.getZimu().equals("@")
                || o2.getZimu().equals("#")) {
            return -1;
        } else if (o1.getZimu().equals("#")
                || o2.getZimu().equals("@")) {
            return 1;
        } else {
            return o1.getZimu().compareTo(o2.getZimu());
        }
    }
}
