/*
 * Maps the build type to an environment: "release" gives ONLINE, any other build type gives DEBUG.
 */
package com.jx.applocation;

import com.jx.activity.BuildConfig;

public class AppEnvHelper {
	/**
	 * 当前运行环境，release 构建为线上环境
	 *
	 * @return
	 */
	public static AppEnvEnum currentEnv() {
		if ("release".equals(BuildConfig.BUILD_TYPE)) {
			return AppEnvEnum.ONLINE;
		}
		return AppEnvEnum.DEBUG;
	}
}
