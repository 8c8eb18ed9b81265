/*
 * Plain holder of three public string fields; unlike several sibling classes, it is not
 * Serializable.
 */
package com.jx.bena;

public class Bannerbean {
    public String link;
    public String picurl;
    public String name;
}
