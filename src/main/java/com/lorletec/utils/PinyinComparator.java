/*
 * Orders SerachCar entries by their sort letters, putting "@" before every other letter and "#"
 * after.
 */
package com.lorletec.utils;

import com.lorletec.bean.SerachCar;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"@" 排最前，"#" 排最后
 */
public class PinyinComparator implements Comparator<SerachCar> {

	public int compare(SerachCar o1, SerachCar o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
