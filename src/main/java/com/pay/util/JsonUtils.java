/*
 * Serializes any object to JSON with one shared default Gson instance.
 */
package com.pay.util;

import com.google.gson.Gson;

/**
 * json转换工具类
 *
 */
public class JsonUtils
{
	private static Gson gson = new Gson();

	/**
	 * json转换
	 */
	public static String toJson(Object object)
	{
		return gson.toJson(object);
	}
}
