/*
 * Holds a static shared EventBusHolder that is created when the class loads.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

/**
 * 短信状态
 */
class SmsStateHolder {
    public static EventBusHolder state = new EventBusHolder();

}
