package wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds no state, so every broadcast repeats the same call.
 */
public class AppRegister extends BroadcastReceiver {
    /**
     * 向微信注册自己要工作的app号
     **/
    @Override
    public void onReceive(Context context, Intent intent) {
    	com.e.b.b.h.e_2.a(context, null).a("YOUR_WECHAT_APP_ID");
    }
}
