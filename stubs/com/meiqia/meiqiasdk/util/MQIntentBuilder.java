/*
 * Stand-in for the Meiqia chat SDK's com.meiqia.meiqiasdk.util.MQIntentBuilder (not served on
 * Maven Central): builds the Intent of the conversation screen (the stand-in MQConversationActivity).
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {

    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
