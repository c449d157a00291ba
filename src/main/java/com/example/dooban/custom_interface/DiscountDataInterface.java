/*
 * Shared state for the discount flow. The host holds it so child fragments can read and write the
 * chosen ticket, the discount invoice, the main order and the receiving account id. Fragments can
 * also set the open-account flag and ask the host to show another fragment.
 */
package com.example.dooban.custom_interface;

import com.example.dooban.bean.TicketDiscountInfor;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianMainOrder;

public interface DiscountDataInterface {

    //获取贴现发票对象
    TicketDiscountInfor  getTicketDiscountData();

    void setTicketDiscountData(TicketDiscountInfor ticketDiscountData);

    //设置贴现所选票据对象
    void  setTicketData(TicketLibraryInfor ticketInfo);

    //获取所选票据对象
    TicketLibraryInfor  getTicketData();

    TieXianMainOrder getTieXianMainOrder();

    void setTieXianMainOrder(TieXianMainOrder tieXianMainOrder);

    //子fragment出来打开银行账户微信账户
    void setFragmentShow(String flag);

    /**
     * isOpenAcct is the reading side of this flag.
     */
    void setIsOpenAcct(boolean isOpenAcct);
    boolean isOpenAcct();

    boolean isSignBankAcct();

    //获取当前用户id
    String getUserId_2();
    //获取贴现收款账号
    Long getAcctId();
    /**
     * A boxed Long, so the account id may be null when none has been chosen yet.
     */
    void setAcctId(Long acctId);

    //获取当前申请贴现类型
    int getType();

}
