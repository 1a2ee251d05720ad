/*
 * Read-only record of one past drive, with every figure kept as a string, from start time and
 * duration to speed and oil averages. Nothing here parses the values, so callers get the raw text.
 */
package com.lorletec.bean;

/**
 * 历史驾驶报告
 */
public class HistoryDriver {
	private String start_time;
	private String time;
	private String jiasu_cnt;
	private String jiansu_cnt;
	private String gonglisu;
	private String avg_speed;
	private String avg_oil;
	private String max_speed;

	public String getStart_time() {
		return start_time;
	}

	public String getTime() {
		return time;
	}

	public String getJiasu_cnt() {
		return jiasu_cnt;
	}

	public String getJiansu_cnt() {
		return jiansu_cnt;
	}

	public String getGonglisu() {
		return gonglisu;
	}

	public String getAvg_speed() {
		return avg_speed;
	}

	public String getAvg_oil() {
		return avg_oil;
	}

	public String getMax_speed() {
		return max_speed;
	}
}
