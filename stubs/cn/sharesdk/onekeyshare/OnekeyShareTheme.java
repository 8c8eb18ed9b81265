/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShareTheme (not served on Maven Central).
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
