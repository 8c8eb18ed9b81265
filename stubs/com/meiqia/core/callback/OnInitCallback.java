/*
 * Stand-in for the Meiqia chat SDK's com.meiqia.core.callback.OnInitCallback (not served on Maven
 * Central). The callback of MQConfig.init.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {

    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
