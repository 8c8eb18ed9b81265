package com.talrinor.payment.jdpaysdk.counter.ui.option;

import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;

import java.io.Serializable;

/**
 * Serializable row model pairing a PayMethod with its selected state, so it can travel in an
 * Intent extra.
 */
public class OptionItem implements Serializable
{
  public PayMethod option;
  public boolean selected = false;
}
