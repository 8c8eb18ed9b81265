/*
 * Variant of ResultDispatcher that sends results with message and control info to a
 * MessageNotifier. For non-error results the inherited onResult calls dispatchData, which here
 * requires a MessageResult and forwards it to dispatchResult. Error results still go through the
 * inherited dispatchStatus.
 */
package com.network.client;

import com.talrinor.core.MessageNotifier;
import com.talrinor.core.MessageResult;
import com.talrinor.core.Result;

public class MessageResultDispatcher<DataType, MessageType, ControlType> extends ResultDispatcher<DataType> {
    /**
     * Same object as the base callback, typed so that the message-specific deliver methods can be
     * called.
     */
    MessageNotifier<DataType, MessageType, ControlType> callback2;

    public MessageResultDispatcher(MessageNotifier<DataType, MessageType, ControlType> callback) {
        super(callback);
        this.callback2 = callback;
    }

    protected void dispatchResult(MessageResult<DataType, MessageType, ControlType> result) {
        if (callback2 == null || result == null) {
            return;
        }
        switch (result.resultCode) {
            case 0:
                callback2.deliverSuccess(result.data, result.messageInfo, result.controlInfo);
                // The data is cleared after delivery so the result no longer holds a reference to
                // it.
                result.data = null;
                break;
            case 2:
                callback2.deliverConfirm(result.data, result.messageInfo, result.controlInfo);
                result.data = null;
                break;
            // Codes other than 0 and 2 split by sign: positive ones, e.g. 1, are verification
            // failures, and negative ones are failures that carry the code.
            default:
                if (result.resultCode > 0) {
                    callback2.deliverVerifyFailure(result.messageInfo, result.controlInfo);
                } else {
                    callback2.deliverFailure(result.resultCode, result.messageInfo, result.controlInfo);
                }
        }
    }

    @Override
    protected void dispatchData(Result<DataType> result) {
        // A null result passes this check and is then ignored by dispatchResult.
        if (result != null && !(result instanceof MessageResult)) {
            throw new IllegalArgumentException("result must support message/ctrl type.");
        }
        dispatchResult((MessageResult) result);
    }
}
