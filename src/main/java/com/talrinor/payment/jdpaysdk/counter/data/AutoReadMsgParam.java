/*
 * Request parameter that carries the SDK version, the OS platform and a data MD5 value. It decodes
 * no fields, and toString prints all three.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import com.network.client.protocol.Request;
import com.talrinor.payment.jdpaysdk.R;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;

public class AutoReadMsgParam extends Request {

    /**
     * Read from the app's string resources when the object is built, so SdkConfig.appContext must
     * already be set or construction throws.
     */
    public String sdkVersion = SdkConfig.appContext.getResources().getString(R.string.version_internal);

    public String osPlatform = "android";

    public String dataMd5;


    /**
     * No field is decrypted here, so the hook is left empty.
     */
    @Override
    protected void decodeFields() {

    }

    @Override
    public String toString() {
        return "AutoReadMsgParam{" + "sdkVersion='" + sdkVersion + '\'' + ", osPlatform='" + osPlatform + '\'' + ", dataMd5='" + dataMd5 + '\'' + '}';
    }
}
