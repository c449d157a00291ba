/*
 * Lets open-account screens store and read back the discount account and the signed account on the
 * host, switch its tab, ask for the account type and close it.
 */
package com.example.dooban.custom_interface;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.JdAcctInfo;

public interface DiscountOpenAcctInterface {

    //获取当前用户id
    String getUserId_2();
    //设置帮客户打开的账户
    void setDiscountAcct(DiscountAcctInfo discountAcct);
    //设置签约的账户
    void setJdAcctInfo(JdAcctInfo discountAcct);

    DiscountAcctInfo getDiscountAcct();
    JdAcctInfo getJdAcctInfo();
    //Activity内点击跳转切换TabLayout栏的领取，使用
    void setFragmentShow(String flag);
    //结束Activity
    void finishActivity();
    //获取账户类型
    String getSwitchResource();
}
