/*
 * Serializable entry of a data stream: name, unit and order string are fixed at construction,
 * while the value and checked flag can change afterwards.
 */
package com.lorletec.bean;

import java.io.Serializable;

/**
 * 数据流的一项：名称、值、单位、查询指令、是否选中
 */
public class DataStream implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dataName;
	private String dataValue;
	private String dataUnit;
	private String mAtOrder;
	private boolean checked;

	public DataStream(String dataName, String dataValue, String dataUnit, String mAtOrder, boolean checked) {
		this.dataName = dataName;
		this.dataValue = dataValue;
		this.dataUnit = dataUnit;
		this.mAtOrder = mAtOrder;
		this.checked = checked;
	}

	public String getDataName() {
		return dataName;
	}

	public String getDataValue() {
		return dataValue;
	}

	/**
	 * Only the value and the checked flag have setters, so a list of these can be refreshed in
	 * place while the names stay fixed.
	 */
	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}

	public String getDataUnit() {
		return dataUnit;
	}

	public String getmAtOrder() {
		return mAtOrder;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
