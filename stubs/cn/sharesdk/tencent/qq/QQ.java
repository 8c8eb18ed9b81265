/*
 * Stand-in for ShareSDK's platform class cn.sharesdk.tencent.qq.QQ (not served on Maven Central):
 * only its NAME, the platform name given to OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
