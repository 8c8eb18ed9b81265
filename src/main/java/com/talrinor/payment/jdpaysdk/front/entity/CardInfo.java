/*
 * Reply to CardRequest from the cardInfo endpoint, carrying only its order info.
 */
package com.talrinor.payment.jdpaysdk.front.entity;

import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;

import java.io.Serializable;

/**
 * 卡信息应答
 */
public class CardInfo implements Serializable {
    public OrderInfo orderInfo;
}
