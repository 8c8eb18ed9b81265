/*
 * Serializable record of one class offered by a coach, with private fields and plain accessors;
 * CoachInfo holds one of these. Values are stored as given, with no validation and no derived
 * fields.
 */
package com.jx.bena;

import java.io.Serializable;

public class Course implements Serializable {
	/**
	 * Fixed version number; type changes here also affect any serialized CoachInfo that contains a
	 * Course.
	 */
	private static final long serialVersionUID = 1L;
	private String addTime;
	private String className;
	private String classType; // 班型
	private String coachid;
	/**
	 * The divided* ints are stored independently; nothing ties dividedType to which A or B values
	 * are filled, and unset values read 0.
	 */
	private int dividedCommissionA;
	private int dividedCommissionB;
	private int dividedRateA;
	private int dividedRateB;
	private int dividedType;
	private String id;
	/**
	 * The accessor names follow the field spellings opneid and coachid exactly, so property-based
	 * mapping uses those spellings.
	 */
	private String opneid;
	/**
	 * Boxed Double, so a missing price is null; CoachInfo keeps its own price as a String.
	 */
	private Double price;
	/**
	 * An int here, whereas CoachInfo.trainPeriod is text, so copying between them needs a
	 * conversion.
	 */
	private int trainPeriod;
	private String unionid;
	public String getAddTime() {
		return addTime;
	}
	public String getClassName() {
		return className;
	}
	public String getClassType() {
		return classType;
	}
	public String getCoachid() {
		return coachid;
	}
	public int getDividedCommissionA() {
		return dividedCommissionA;
	}
	public int getDividedCommissionB() {
		return dividedCommissionB;
	}
	public int getDividedRateA() {
		return dividedRateA;
	}
	public int getDividedRateB() {
		return dividedRateB;
	}
	public int getDividedType() {
		return dividedType;
	}
	public String getId() {
		return id;
	}
	public String getOpneid() {
		return opneid;
	}
	public Double getPrice() {
		return price;
	}
	public int getTrainPeriod() {
		return trainPeriod;
	}
	public String getUnionid() {
		return unionid;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public void setCoachid(String coachid) {
		this.coachid = coachid;
	}
	public void setDividedCommissionA(int dividedCommissionA) {
		this.dividedCommissionA = dividedCommissionA;
	}
	public void setDividedCommissionB(int dividedCommissionB) {
		this.dividedCommissionB = dividedCommissionB;
	}
	public void setDividedRateA(int dividedRateA) {
		this.dividedRateA = dividedRateA;
	}
	public void setDividedRateB(int dividedRateB) {
		this.dividedRateB = dividedRateB;
	}
	public void setDividedType(int dividedType) {
		this.dividedType = dividedType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOpneid(String opneid) {
		this.opneid = opneid;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setTrainPeriod(int trainPeriod) {
		this.trainPeriod = trainPeriod;
	}
	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
	
	
}
