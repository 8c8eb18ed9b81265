package com.jx.bean;

public class ResultBean<T> {
	public int resultCode;
	public String resultInfo;
	/**
	 * T fixes the payload type. data stays null unless assigned.
	 */
	public T data;
	//通常判断是失败 当resultCode=-1 or resultCode=-2 
	
}
