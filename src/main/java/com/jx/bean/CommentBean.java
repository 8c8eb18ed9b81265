/*
 * Plain holder for one test-drive comment: commenter name, score, time, text and head picture, all
 * held as strings.
 */
package com.jx.bean;

/**
 * 试车评论
 */
public class CommentBean {
    public String name;
    public String score;//": "5",
    public String time;// 2018-04-20 18:35:29
    public String comment;// 评论内容
    public String head_pic;// /assets/images/login/index_left.png
}
