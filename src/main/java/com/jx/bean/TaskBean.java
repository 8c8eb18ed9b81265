package com.jx.bean;

public class TaskBean {
	 public String   id_ ;
	 public String  title_ ;
	 public String 	context_ ;
	 public int   is_status ;//是否显示红点 1否 2是  
	 /**
	  * Unlike the int is_status, this is text, so compare its 1 and 2 codes as strings.
	  */
	 public String   is_status_1  ;//是否完成这个任务1完成 2未完成
	 public String 	add_time ;	
	 public String 	add_user ;
	 //判断是否可以移除
	 public int is_readonly;//1不可以，2可以
	// 判断那几项达不到下面的就不用显示
	 public int is_display;
	 public int order_; //排序
	//图片
	 public String type_;//类型  1.缴纳预缴款2.展厅知识考试3，第一次集训4.第二次集训5科目一考试6科目二考试
	 public String task_student_id;// 
	 public String img_url;// 未完成
	 public String img_url_y;// 完成
}
