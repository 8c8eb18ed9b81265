/*
 * Keeps mock handlers in registration order and picks the response for a request. register also
 * lets a subscriber add its request types to the shared EventBus table.
 */
package com.network.client.mock;

import com.network.client.protocol.EventBus;
import com.network.client.protocol.EventSubscriber;
import com.network.client.protocol.ParamsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 已登记的 mock 协议
 */
public class MockRegistry {
    private static final List<MockProtocol> protocols = new ArrayList<MockProtocol>();

    public static void register(String protocol, MockProtocol mock, EventSubscriber subscriber) {
        if (subscriber != null) {
            // Any EventBus instance works here, since its type table is static.
            subscriber.onRegister(new EventBus());
        }
        synchronized (protocols) {
            protocols.add(mock);
        }
    }

    static String respond(com.network.client.protocol.Request request) {
        // 包装请求发出的是被包装请求的内容(EventBus.encode), mock 按它答复
        if (request instanceof ParamsRequest) {
            request = ((ParamsRequest) request).request;
        }
        List<MockProtocol> list;
        synchronized (protocols) {
            // Mocks run on a snapshot, outside the lock, so a concurrent register neither blocks
            // them nor disturbs the loop. The first non-null response wins.
            list = new ArrayList<MockProtocol>(protocols);
        }
        for (MockProtocol mock : list) {
            String response = mock.mockResponse(request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
