package com.lorletec.bean;

/**
 * Holds sixteen string fields for one task record. Fifteen of them start as an empty string, so
 * their getters return "" until set, while task_type has no initial value and returns null.
 * Setters store any value given, null included, and no field is derived from another.
 */
public class TaskDetail {
	private String departure_place = "";
	private String destination_place = "";
	private String departure_time = "";
	private String arrival_time = "";
	/**
	 * time_arrive and time_go are kept separately from departure_time and arrival_time above; no
	 * accessor copies one pair into the other.
	 */
	private String time_arrive = "";
	private String time_go = "";
	private String full_name = "";
	private String car_causes = "";
	/**
	 * The four fields ending in _1_5 are strings; any text is stored, numeric or not, and callers
	 * must parse them to get numbers.
	 */
	private String processing_speed_1_5 = "";
	private String execution_speed_1_5 = "";
	private String execution_quality_1_5 = "";
	private String driving_habits_1_5 = "";
	private String car_evaluation = "";
	/**
	 * approach_list is one String, not a collection, so any list layout is up to the caller.
	 */
	private String approach_list = "";
	private String license_plate_number = "";
	/**
	 * This is the only field without an initial value, so getTask_type returns null rather than ""
	 * on a new object.
	 */
	private String task_type;

	public String getDeparture_place() {
		return departure_place;
	}

	public void setDeparture_place(String departure_place) {
		this.departure_place = departure_place;
	}

	public String getDestination_place() {
		return destination_place;
	}

	public void setDestination_place(String destination_place) {
		this.destination_place = destination_place;
	}

	public String getDeparture_time() {
		return departure_time;
	}

	public void setDeparture_time(String departure_time) {
		this.departure_time = departure_time;
	}

	public String getArrival_time() {
		return arrival_time;
	}

	public void setArrival_time(String arrival_time) {
		this.arrival_time = arrival_time;
	}

	public String getTime_arrive() {
		return time_arrive;
	}

	public void setTime_arrive(String time_arrive) {
		this.time_arrive = time_arrive;
	}

	public String getTime_go() {
		return time_go;
	}

	public void setTime_go(String time_go) {
		this.time_go = time_go;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public String getCar_causes() {
		return car_causes;
	}

	public void setCar_causes(String car_causes) {
		this.car_causes = car_causes;
	}

	public String getProcessing_speed_1_5() {
		return processing_speed_1_5;
	}

	public void setProcessing_speed_1_5(String processing_speed_1_5) {
		this.processing_speed_1_5 = processing_speed_1_5;
	}

	public String getExecution_speed_1_5() {
		return execution_speed_1_5;
	}

	public void setExecution_speed_1_5(String execution_speed_1_5) {
		this.execution_speed_1_5 = execution_speed_1_5;
	}

	public String getExecution_quality_1_5() {
		return execution_quality_1_5;
	}

	public void setExecution_quality_1_5(String execution_quality_1_5) {
		this.execution_quality_1_5 = execution_quality_1_5;
	}

	public String getDriving_habits_1_5() {
		return driving_habits_1_5;
	}

	public void setDriving_habits_1_5(String driving_habits_1_5) {
		this.driving_habits_1_5 = driving_habits_1_5;
	}

	public String getCar_evaluation() {
		return car_evaluation;
	}

	public void setCar_evaluation(String car_evaluation) {
		this.car_evaluation = car_evaluation;
	}

	public String getApproach_list() {
		return approach_list;
	}

	public void setApproach_list(String approach_list) {
		this.approach_list = approach_list;
	}

	public String getLicense_plate_number() {
		return license_plate_number;
	}

	public void setLicense_plate_number(String license_plate_number) {
		this.license_plate_number = license_plate_number;
	}

	public String getTask_type() {
		return task_type;
	}

	/**
	 * Assigning here replaces the null default; nothing limits the value to a fixed set.
	 */
	public void setTask_type(String task_type) {
		this.task_type = task_type;
	}

}
