package com.jx.bena;

public class UserInfo  {

    public String id;

    public String username;// 昵称

    public String userConst;//星座

    public int sex;// 性别(0:保密 1:男 2:女)

    public String userBirth;

    public String familyAddress;

    public String familyAddressLongtitude;// (经度)

    public String familyAddressLatitude;// (纬度)

    public String remark;

    public String regTime;

    public String phone;// 手机号码

    public String inviteCode;// 邀请码

    public String openId;// 第三方登陆时候会有

    public String headPic;// 头像地址

    public String realname;// 真实名称

    public String coachId;// 教练ID

    public String city;// 所在城市

    public String signTime;// 签约日期

    public String lastModifiedTime;// 修改时间

    public String collectedMoney;// 已收费用

    public String receivable;// 应收费用

    public int learnDriveStage;// 学车时期

    public int isTop;// 是否置顶(1：置顶)

    public int payType;// 支付方式(0::余额支付 ；1:支付宝充直 )

    public int amount;// (金额)

    public String carType;// 车型

    public String km1ExamDate;// km1考试时间

    public String km2ExamDate;// km2考试时间

    public String km3ExamDate;// km3考试时间

    public String km4ExamDate;// km4考试时间

}
