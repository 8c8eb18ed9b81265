/*
 * Result handler for CacheTask requests. It runs any result data that implements Executable.
 */
package com.talrinor.payment.jdpaysdk.netcache;

import com.network.client.ResultHandler;
import com.network.client.protocol.Request;
import com.talrinor.core.MessageResult;
import com.talrinor.support.ResultCallback;
import com.talrinor.payment.jdpaysdk.config.params.Executable;

class CacheRequest extends ResultHandler {

    /**
     * The task that created this handler.
     */
    final CacheTask owner;
    CacheRequest( CacheTask owner, Request request, ResultCallback callback ) {
        super( request, callback );
        this.owner=owner;
    }
    @Override
    protected boolean handleResult(MessageResult result) {
    	if(result.data!=null && result.data instanceof Executable)
    		((Executable)result.data).execute();
    		
        // Returns false whether or not the data was executed.
        return false;
    }    
}
