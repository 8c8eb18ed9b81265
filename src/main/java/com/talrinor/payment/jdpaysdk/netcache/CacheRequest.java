package com.talrinor.payment.jdpaysdk.netcache;

import com.netlib.http.ResultHandler;
import com.netlib.http.request.Request;
import com.talrinor.base.Result;
import com.talrinor.support.ResultCallback;
import com.talrinor.payment.jdpaysdk.config.params.Executable;

class CacheRequest extends ResultHandler {

    final CacheTask owner;
    CacheRequest( CacheTask owner, Request request, ResultCallback callback ) {
        super( request, callback );
        this.owner=owner;
    }
    @Override
    protected boolean handleResult(Result result) {
    	// Runs an Executable payload on the thread that handles the result.
    	if(result.data!=null && result.data instanceof Executable)
    		((Executable)result.data).execute();
    		
        // Always returns false, whatever the payload.
        return false;
    }    
}
