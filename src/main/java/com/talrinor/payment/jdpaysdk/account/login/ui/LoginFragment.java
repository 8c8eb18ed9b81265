package com.talrinor.payment.jdpaysdk.account.login.ui;

import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;

/**
 * 服务端要求先登录账户时(下一步 TOLOGINPAGE)收银台压入的页面
 */
public class LoginFragment extends BaseFragment {
}
