/*
 * Network dispatcher that installs a NetCacheClient as both its own requestClient and the
 * inherited client.
 */
package com.talrinor.payment.jdpaysdk.network.client;

import android.content.Context;

import com.network.client.NetDispatcher;
import com.talrinor.payment.jdpaysdk.netcache.NetCacheClient;

public class NetworkClient extends NetDispatcher {

	public NetworkClient(Context context) {
		super(context);
		// The field's null initialiser runs right after super(context), before this assignment.
		this.requestClient = new NetCacheClient(context);
		this.client = requestClient;
	}

	protected NetCacheClient requestClient = null;
}
