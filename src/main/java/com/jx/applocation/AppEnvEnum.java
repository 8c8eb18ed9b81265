package com.jx.applocation;

/**
 * AppEnvHelper returns DEBUG for every build type except "release".
 */
public enum AppEnvEnum {
	/**
	 * 测试地址
	 */
	DEBUG,
	/**
	 * 线上地址
	 */
	ONLINE
}
