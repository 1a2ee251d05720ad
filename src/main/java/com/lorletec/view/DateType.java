/*
 * Picks which pickers showDialog builds and how getDate formats their values.
 */
package com.lorletec.view;

public enum DateType{
	YEAR,
	YEAR_MONTH,
	YEAR_MONTH_DAY,
	MONTH_DAY,
	HOUR_MINUTE,
	YEAR_MONTH_DAY_HOUR_MINUTE
}
