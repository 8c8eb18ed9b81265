package com.jx.bena;

public class OpenCity {

 public String city; //城市
 /**
  * Primitive int, so a missing state reads as 0.
  */
 public int state;//状态

}
