/*
 * Stand-in for MobTech ShareSDK's cn.sharesdk.framework.ShareSDK (not served on Maven Central).
 * The real initSDK registers the app with the share service; here nothing is registered and
 * OnekeyShare hands the content to the platform's own share sheet.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
