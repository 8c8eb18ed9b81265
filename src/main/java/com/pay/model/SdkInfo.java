/*
 * Request model carrying a fixed business list plus a bizType string filled in by the caller.
 */
package com.pay.model;

import com.network.client.protocol.Request;

/**
 * SDK类
 *
 */
public class SdkInfo extends Request
{
	// SDK大类
	public String bizList = "JR,ZF,JDPAY,SDK";
	public String bizType;

}
