/*
 * Builds request URLs by appending a path to one of the base URLs held in SdkConfig.
 */
package com.talrinor.payment.jdpaysdk.config.params;

import com.talrinor.payment.jdpaysdk.config.SdkConfig;

public class UrlBuilder {
	public static String getBaseUrl(String servicePath){
		return SdkConfig.serviceUrl + servicePath;
	}
	public static String getH5Url(String servicePath){
		return SdkConfig.gatewayUrl + servicePath;
	}
	/**
	 * When serviceUrl contains "external" anywhere, the last 9 characters are cut off before
	 * localPath is appended. For example, a base ending in "/external" (9 characters) loses that
	 * suffix; otherwise the path is appended to the full serviceUrl.
	 */
	public static String getLocalUrl(String localPath){
		String url;
		if(SdkConfig.serviceUrl.indexOf("external") != -1){
			url = SdkConfig.serviceUrl.substring(0,SdkConfig.serviceUrl.length() - 9) + localPath;
		}else{
			url = SdkConfig.serviceUrl + localPath;
		}

		return url;
	}
	public static String getStaticUrl(String localPath){
		return  SdkConfig.certServiceUrl + localPath;
	}
}
