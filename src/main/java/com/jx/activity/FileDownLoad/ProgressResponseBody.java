/*
 * Wraps an OkHttp response body so that reading its bytes also reports progress to an optional
 * listener, which suits a download screen. The listener gets the content length once, at
 * construction, and then the running byte total after each read, with done set to true once the
 * underlying source reports end of stream.
 */
package com.jx.activity.FileDownLoad;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        if(progressListener!=null){
            // Runs in the constructor, so the listener learns the length before any byte is read;
            // OkHttp gives -1 when the length is unknown.
            progressListener.onPreExecute(contentLength());
        }
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated calls share one buffered source and one running
        // total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Byte count for this wrapper only, kept across reads.
            long totalBytes = 0L;

            @Override
            public long read(Buffer sink, long byteCount)
                    throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which must not lower the total; reads of 8192 and 1000
                // bytes followed by -1 report 8192, 9192, then 9192 with done true.
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytes, (bytesRead == -1));
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {

        void onPreExecute(long contentLength);

        void update(long totalBytes, boolean done);
    }
}
