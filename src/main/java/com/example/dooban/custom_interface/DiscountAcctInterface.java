/*
 * Callbacks for account actions, each taking an int account id: delete, sign or cancel, submit
 * deposits, approve payment, and resubmit.
 */
package com.example.dooban.custom_interface;

public interface DiscountAcctInterface {

    //删除账户
    void deleteAcct(int pAcctId);
    //钱包账户签约撤销接口
    void acctSign(int pAcctId,int pHandleType);
    //银行账户押金提交
    void submitBankExamMoney(int pAcctId,int paySide);
    //钱包账户打款审批
    void submitAcctExamMoney(int pAcctId);
    //钱包账户提单再次发提交发起审核提交提单信息
    void submitAcctInfoAgain(int pAcctId);

}
