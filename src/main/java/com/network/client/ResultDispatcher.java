/*
 * Adapts raw Result callbacks to a ResultNotifier. onResult sends null or error-free results to
 * dispatchData, which switches on resultCode, and error results to dispatchStatus, which switches
 * on the error code. After either path, finishIfDone calls deliverFinish when the notifier is a
 * CompletionNotifier. Subclasses override dispatchData to handle richer result types.
 */
package com.network.client;

import com.talrinor.core.CompletionNotifier;
import com.talrinor.core.Result;
import com.talrinor.core.ResultNotifier;
import com.talrinor.support.ResultCallback;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

public class ResultDispatcher<DataType> implements ResultCallback<Result<DataType>> {
    protected ResultNotifier<DataType> callback = null;
    /**
     * Starts at 0, so the first finishIfDone takes it to -1, which meets the <= 0 check and
     * delivers finish.
     */
    private volatile int pendingCount = 0;

    public ResultDispatcher(ResultNotifier<DataType> callback) {
        this.callback = callback;
    }

    public ResultNotifier<?> getCallback() {
        return callback;
    }

    public void onResult(Result<DataType> result) {
        // A null result is treated as data: dispatchData ignores it, but finishIfDone still runs.
        if (result == null || !result.hasError()) {
            dispatchData(result);
            finishIfDone();
        } else {
            dispatchStatus(result);
            finishIfDone();
        }
    }

    protected void finishIfDone() {
        if (callback != null && callback instanceof CompletionNotifier) {
            // deliverFinish always follows the data or status callback, never precedes it.
            if (--pendingCount <= 0) {
                callback.deliverFinish();
            }
        }
    }

    protected void dispatchStatus(Result<?> result) {
        int resultCode = result.getErrorCode();
        switch (resultCode) {
            // Code 3 is reported as a success with no data and no message.
            case 3:
                if (callback != null) {
                    callback.deliverSuccess(null, null);
                }
                break;
            case 11:
                // The exception type picks the message: SSL handshake failures, whether direct or
                // as the cause of a ConnectException, unknown hosts, timeouts, socket or
                // interrupted I/O errors, and HTTP status errors each have a branch; other or
                // missing exceptions keep the default.
                String msg = "";
                Throwable e = result.getError();
                if (e != null) {
                    // && binds tighter than ||, so this matches a ConnectException caused by an
                    // SSL handshake failure, or an SSL handshake failure on its own.
                    if (e instanceof ConnectException
                            && e.getCause() != null
                            && e.getCause() instanceof SSLHandshakeException
                            || e instanceof SSLHandshakeException) {
                        msg = "";
                    } else if (e instanceof UnknownHostException) {
                        msg = "";
                    } else if (e instanceof SocketTimeoutException
                            || e instanceof ConnectTimeoutException) {
                        // Both timeout types are subclasses of InterruptedIOException, so this
                        // branch has to stay ahead of the next one to be reached.
                        msg = "";
                    } else if (e instanceof SocketException
                            || e instanceof InterruptedIOException) {
                        msg = "";
                    } else if (e instanceof HttpResponseException) {
                        msg = "";
                    }
                }
                if (callback != null) {
                    callback.deliverError(msg);
                }
                break;
            case 12:
                if (callback != null) {
                    callback.deliverCancel();
                }
                break;
            case 13:
                if (callback != null) {
                    callback.deliverError("");
                }
                break;
            case 14:
                if (callback != null) {
                    // Code 14 passes on the result's own resultCode and message, with a null
                    // message turned into an empty string.
                    callback.deliverStatusError(result.resultCode, result.message == null ? "" : result.message);
                }
                break;
            case 15:
                if (callback != null) {
                    callback.deliverError("");
                }
                break;
            default:
                // Any error code not listed above is reported as a generic error.
                if (callback != null) {
                    callback.deliverError("");
                }
                break;
        }
    }

    protected void dispatchData(Result<DataType> result) {
        if (callback == null || result == null) {
            return;
        }
        switch (result.resultCode) {
            case 0:
                callback.deliverSuccess(result.data, result.message);
                // The data is cleared after delivery so the result no longer holds it.
                result.data = null;
                break;
            case 2:
                callback.deliverPrompt(result.data, result.message);
                result.data = null;
                break;
            // 1024 is matched before the positive-code fallback, so it produces a notice instead
            // of an error.
            case 1024:
                callback.deliverNotice(result.message);
                result.data = null;
                break;
            default:
                // Other positive codes, e.g. 1, become errors carrying the message; negative codes
                // go to deliverFailure together with the code.
                if (result.resultCode > 0) {
                    callback.deliverError(result.message);
                } else {
                    callback.deliverFailure(result.resultCode, result.message);
                }
        }
    }
}
