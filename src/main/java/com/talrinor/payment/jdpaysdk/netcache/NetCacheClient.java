/*
 * HTTP client that, when the class loads, installs a certificate-pinning socket factory on the
 * shared httpClient and sets the shared memoryCache. load prepares each request, then sends
 * non-cacheable ones through a CacheTask and leaves CacheableRequest instances to the base client.
 * registerSslFactory replaces the socket factory with one pinned to certificate bytes supplied by
 * the caller.
 */
package com.talrinor.payment.jdpaysdk.netcache;

import android.content.Context;

import com.network.client.NetClient;
import com.network.client.protocol.CacheableRequest;
import com.network.client.protocol.Request;
import com.talrinor.core.Result;
import com.talrinor.support.ResultCallback;
import com.talrinor.support.TraceUncaughtHandler;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;

public class NetCacheClient extends NetClient {

    static {
        try {
            // Uses the stored or bundled certificate. On failure the error is reported and the
            // existing factory stays.
            PinnedSocketFactory socketFactory = new PinnedSocketFactory( SdkConfig.appContext );
            httpClient.setSslSocketFactory( socketFactory );
        } catch (Exception e) {
            new TraceUncaughtHandler().reportException( e );
        }
        // Runs even when the factory setup failed.
        memoryCache = MemoryCache.getInstance();
    }

    public NetCacheClient() {
        super();
    }

    public NetCacheClient( Context context ) {
        super( context );
    }

    /**
     * Installs a socket factory built from the given certificate bytes.
     */
    public static void registerSslFactory(byte[] cer) {
        try {
            // Replaces the factory on the static httpClient, so every client is affected. If
            // construction fails, the previous factory remains.
            PinnedSocketFactory socketFactory = new PinnedSocketFactory( SdkConfig.appContext, cer );
            httpClient.setSslSocketFactory( socketFactory );
        } catch (Exception e) {
            new TraceUncaughtHandler().reportException( e );
        }
    }

  
    @Override
    public
            <DataType, MessageType, ControlType>
            void
            load( final Request request, ResultCallback<Result<DataType>> callback ) {
        // prepare runs once here, before either path.
        request.prepare();

        // Non-cacheable requests go through CacheTask so that Executable results are run.
        // Cacheable ones use the base client's load.
        if (!(request instanceof CacheableRequest)) {
            new CacheTask<DataType, MessageType, ControlType>( context, request, callback, this )
                    .send();
        } else {
            super.load( request, callback );
        }
    }

}
