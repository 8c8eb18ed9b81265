/*
 * Broadcast receiver that registers an app ID with the WeChat Open SDK whenever any broadcast it
 * receives arrives.
 */
package wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {
    /**
     * 向微信注册自己要工作的app号
     **/
    @Override
    public void onReceive(Context context, Intent intent) {
    	// A new API object is built on every broadcast, and the result of the registration is not
    	// kept.
    	com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }
}
