/*
 * Holds a title, a label and a remark; only label has accessors, title is a public field, and both
 * title and remark start null.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.option;

import com.talrinor.core.Identifiable;

public class NamedValue implements Identifiable, Cloneable {
	public String title = null;
	private String label;
	private String remark = null;

	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel()
	{
		return label;
	}
}
