/*
 * When the class is first initialized, registers the push URL and a Void response type for SdkInfo
 * requests; onRegister itself adds nothing to the bus.
 */
package com.pay.model;

import com.network.client.protocol.CacheEntry;
import com.network.client.protocol.EventBus;
import com.network.client.protocol.EventSubscriber;
import com.pay.ServerConfig;

public class ModelRegistrar implements EventSubscriber
{
	// 注册上传请求的地址和返回类型
	static
	{
		EventBus.register(SdkInfo.class, new CacheEntry(
				ServerConfig.getUrl("push"), Void.class));
	}

	public ModelRegistrar()
	{
	}

	@Override
	public void onRegister(EventBus bus)
	{
	}
}
