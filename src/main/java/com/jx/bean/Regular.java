/*
 * Plain holder of public integer counts tied to a chapter, course, car type and area code.
 */
package com.jx.bean;

public class Regular{

public int id_; 
public int chapter_id; 
public int course_id; 
public int count_; 
public int count_1; 
public int count_2; 
public int count_3; 
public int count_4; 
public int count_5; 
public String car_type; 
public int area_code; 
}
