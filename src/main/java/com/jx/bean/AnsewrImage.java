/*
 * Plain holder for one image attached to a question: two ids and the image value.
 */
package com.jx.bean;

public class AnsewrImage {
	public String id;// "5",
	public String pid_;// "env-26F72A95"
	public String img_;
}
