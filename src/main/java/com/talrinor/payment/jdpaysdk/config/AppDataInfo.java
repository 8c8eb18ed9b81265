/*
 * Holds app binding data with a loaded flag that starts false.
 */
package com.talrinor.payment.jdpaysdk.config;

import com.talrinor.core.Identifiable;

/**
 * app绑定数据
 * 
 */
public class AppDataInfo implements Identifiable
{
	public boolean loaded=false;	
	
}
