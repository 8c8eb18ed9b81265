/*
 * Network request that keeps a reference to its NetCacheClient and installs CacheRequest as its
 * result handler, so that Executable result data is run. send only delegates to NetRequest.
 */
package com.talrinor.payment.jdpaysdk.netcache;

import android.content.Context;

import com.network.client.NetRequest;
import com.network.client.ResultHandler;
import com.network.client.protocol.Request;
import com.talrinor.core.Result;
import com.talrinor.support.ResultCallback;

class CacheTask<DataType, MessageType, ControlType> extends
        NetRequest<DataType, MessageType, ControlType> {

    private final NetCacheClient owner;
    private int level=1;
    public CacheTask(Context context, Request request,
                     ResultCallback<Result<DataType>> callback,NetCacheClient owner) {
        super(context, request, callback);
        this.owner=owner;

    }

    @Override
    public void send() {
        super.send();
    }

    @SuppressWarnings("unchecked")
	@Override
    protected ResultHandler<DataType, MessageType, ControlType> createHandler() {
        // The unchecked cast is needed because CacheRequest extends the raw ResultHandler type.
        return new CacheRequest( this, request, callback );
    }
}
