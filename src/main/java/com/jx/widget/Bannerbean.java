/*
 * One banner entry read from JSON: a display name, an image URL and a link.
 */
package com.jx.widget;

class Bannerbean {

	public String name;
	public String picurl;
	public String link;
}
