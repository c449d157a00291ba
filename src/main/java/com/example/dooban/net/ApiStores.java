/*
 * Declares the Retrofit service behind the app's login, registration, token refresh, discount
 * order, account, invoice, agent commission, help and notice requests. Retrofit builds the
 * implementation. Relative paths resolve against the base URL of that Retrofit instance. The @Url
 * methods take a full URL instead, and the encoded {url} path of executeGetNotice keeps slashes
 * unescaped. Methods returning an rx Observable need an RxJava call adapter registered on that
 * instance, while Call methods run through execute or enqueue. Inputs travel as Map bodies or
 * @QueryMap query strings. The @Streaming methods return an unbuffered ResponseBody that the
 * caller must read and close.
 */
package com.example.dooban.net;

import com.example.dooban.bean.ActivityInfo;
import com.example.dooban.bean.AgentCommission;
import com.example.dooban.bean.AgentCommissionRecord;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.BacklogBean;
import com.example.dooban.bean.BankModel;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.CommissionStatBean;
import com.example.dooban.bean.CommissionTypeBean;
import com.example.dooban.bean.CpTieXianMainOrder;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.DiscountAgentWithdrawCharge;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountOrderStatsBean;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.HelpInfoBean;
import com.example.dooban.bean.HelpInfoTypeBean;
import com.example.dooban.bean.Holiday;
import com.example.dooban.bean.InforComment;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.bean.InforTitleBean;
import com.example.dooban.bean.InvoiceBean;
import com.example.dooban.bean.JdAcctInfo;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.bean.NoticeBean;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.bean.VersionBean;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.response.TokenBeanResult;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Api接口
 */
public interface ApiStores {
    /**
     * Sends the caller's map as the request body of the password login, and nothing here checks
     * its keys or values. Retrofit's RxJava Observable is cold, so building it sends nothing until
     * subscribe. Each subscription issues a fresh POST, so subscribing twice logs in twice. A
     * successful reply is parsed into BaseResponse<BaseUserBean>. With the RxJava adapter, a
     * non-2xx HTTP status reaches onError as an HttpException rather than arriving as a
     * BaseResponse.
     */
    @POST("apis/web/auth/login/authc")
    Observable<BaseResponse<BaseUserBean>> executeLoginPsw(@Body Map<String, Object> loginRequestBody);

    /**
     * Hits the same path with the same body as executeLoginPsw, but returns a Retrofit Call so the
     * login can run outside Rx. execute() blocks the calling thread and returns a Response whose
     * body() is null on a non-2xx status, while enqueue() delivers that Response to a callback.
     * Unlike the Observable form, an HTTP error status does not throw, so callers must check
     * isSuccessful(). A Call runs only once, and executing it again throws IllegalStateException,
     * so a retry needs clone().
     */
    @POST("apis/web/auth/login/authc")
    Call<BaseResponse<BaseUserBean>> executeLoginPsw2(@Body Map<String, Object> loginRequestBody);

    //注册
    @POST("apis/web/mobuser/reg/success")
    Observable<BaseResponse<String>> executeRegister(@Body Map<String, String> registerMap);

    //短信验证码，mobile  phoneCode，codeType 验证码类型（1注册，0忘记密码）
    @POST("apis/web/mobuser/reg/smsSendWithNECaptcha")
    Observable<BaseResponse<String>> executeGetCaptchaCode(@Body Map<String, String> registerMap);

    //短信验证码 2.0，mobile  phoneCode， none mobSend2
    @POST("apis/web/mobuser/reg/mobSend2")
    Observable<BaseResponse> executeGetVerifyCode(@Body Map<String, String> verifyCodeMap);

    //短信验证码，mobile  phoneCode，codeType 忘记密码
    @POST("apis/web/mobuser/reg/forget")
    Observable<BaseResponse<String>> executeGetCaptchaCode2(@Body Map<String, String> registerMap);

    //修改密码
    @POST("apis/web/mobuser/reg/findPassword")
    Observable<BaseResponse> executeGetPsw(@Body Map<String, String> registerMap);

    //获取App版本信息
    @GET("apis/web/app/checkAppVersion/{appName}")
    Call<BaseResponse<VersionBean>> executeAppVersionInfo(@Path("appName") String app, @QueryMap Map<String, Object> verifyCodeMap);

    //下载 App包
    @GET
    @Streaming
    Call<ResponseBody> executeDownLoadApp(@Url String url, @QueryMap Map<String, Object> verifyCodeMap);

    //同意隐私协议
    @POST("apis/web/auth/privacyAgreement")
    Observable<BaseResponse> executeAgreePrivacy(@Body Map<String, Object> agreeMap);

    //获取发票记录
    @POST("apis/web/mineRzLine/listInvoiceRecord")
    Observable<BaseResponse<InvoiceBean>> executeInvoiceMoney(@Body Map<String, Object> requestMap);

    //交易中心-获取当前用户信息
    @GET("apis/trade-center/sys-user/find-login-user")
    Observable<BaseResponse<BaseUserBean>> executeGetUserInfo(@QueryMap Map<String, Object> requestMap);

    //交易中心-用户注销
    @GET("apis/web/discountPlatform/user/logout")
    Observable<BaseResponse> executeLoginOut(@QueryMap Map<String, Object> requestMap);

    //交易中心-活动列表获取
    @GET("apis/web/activity/user/login")
    Observable<BaseResponse<List<ActivityInfo>>> executeGetActivityList(@QueryMap Map<String, Object> requestMap);

    //刷新token
    @GET("apis/web/refresh/token")
    Observable<ResponseBody> getRefreshToken(@QueryMap Map<String, String> requestMap);

    //刷新token（同步调用）
    @GET("apis/web/refresh/token")
    Call<BaseResponse<TokenBeanResult>> refreshToken(@QueryMap Map<String, String> requestMap);

    //交易中心-参加活动
    @POST("apis/web/activity/join/{activityId}")
    Observable<BaseResponse> executeJoinActivity(@Path("activityId") Long activityId, @Body Map<String, Object> requestMap);

    //交易中心-贴现订单列表
    @GET("apis/web/discount-order/page/fore")
    Observable<BaseResponse<List<TieXianMainOrder>>> executeOrderList(@QueryMap Map<String, Object> requestMap);

    //交易中心-待办列表
    @GET("apis/web/backlog/page")
    Observable<BaseResponse<List<BacklogBean>>> executeGetBacklog(@QueryMap Map<String, Object> requestMap);

    //交易中心-资讯评论
    @POST("apis/web/informationReview/getInformationReview")
    Observable<BaseResponse<List<InforComment>>> executeInforComments(@Body Map<String, Object> requestMap);

    //交易中心-资讯标题
    @POST("apis/web/informationView/findMainInfoFoMob")
    Observable<BaseResponse<List<InforTitleBean>>> executeInforTitles(@Body Map<String, String> requestMap);

    //交易中心-资讯列表
    @GET("apis/trade-center/information/page")
    Observable<BaseResponse<ResponseContent<List<InforItemBean>>>> executeInforItems(@QueryMap Map<String, Object> requestMap);

    //交易中心-去报价详情
    @GET("apis/web/discount-order/redis-discount-rate")
    Observable<BaseResponse<List<TieXianItemOrder>>> executeQuoteDataList(@QueryMap Map<String, Object> requestMap);

    //交易中心-去报价详情 异步
    @POST("apis/web/discount-order/async-query-discount-rate")
    Observable<BaseResponse<TieXianMainOrder>> executeQuoteBankList(@Body Map<String, Object> requestMap);

    //交易中心-去报价详情 同步
    @POST("apis/web/discount-order/query-discount-rate")
    Observable<BaseResponse<TieXianMainOrder>> executeQuoteBank(@Body Map<String, Object> requestMap);

    //交易中心-节假日查询
    @POST("apis/web/holidayManage/find")
    Observable<BaseResponse<Holiday>> executeHolidayCount(@Body Map<String, Object> requestMap);

    //交易中心-订单同步
    @PUT("apis/web/discount-order/sync/{id}")
    Observable<BaseResponse<TieXianMainOrder>> executeCheckDiscount(@Path("id") Long id);

    //交易中心-票据信息
    @GET("apis/web/discount-order/app/{id}")
    Observable<BaseResponse<TieXianMainOrder>> executeGetDiscountOrder(@Path("id") Long id);

    //交易中心-查询票据手续费
    @POST("apis/web/discount-order/queryBillCharge")
    Observable<BaseResponse<DiscountChargeInfor>> executeOrderCharge(@Body Map<String, Object> requestMap);

    //交易中心-票据图片OCR识别
    @POST("apis/web/bill/ocrRecognize")
    Observable<BaseResponse<TicketLibraryInfor>> executePicOcrInfo(@Body Map<String, Object> requestMap);

    //交易中心-确认贴现
    @PUT("apis/web/discount-order/customerConfirmOrder/{discountOrderId}")
    Observable<BaseResponse> executeConfirmDiscount(@Path("discountOrderId") Long id);

    //交易中心-银行列表
    @GET("apis/trade-center/bank")
    Observable<BaseResponse<ResponseContent<List<BankModel>>>> executeBankList(@QueryMap Map<String, Object> requestMap);

    //交易中心-获取凭证信息
    @GET("apis/web/discount-order/voucher/{discountOrderId}")
    Observable<BaseResponse<VoucherInfo>> executeVoucherInfo(@Path("discountOrderId") Long id, @QueryMap Map<String, Object> requestMap);

    //交易中心-选择贴现银行
    @PUT("apis/web/discount-order/select-discount-bank/{id}")
    Observable<BaseResponse<TieXianMainOrder>> executeSelectBank(@Path("id") Long id, @Body Map<String, Object> requestMap);

    //交易中心-查询发票抬头
    @POST("apis/web/mineRzLine/getInvoiceData")
    Observable<BaseResponse<InvoiceBean>> executeLastInvoiceAddress(@Body Map<String, Object> requestMap);

    //交易中心-待办总数
    @POST("apis/web/backlog/count")
    Observable<BaseResponse<Long>> executeGetBacklogCount(@Body Map<String, Object> requestMap);

    //交易中心-提交发票信息
    @POST("apis/web/mineRzLine/addInvoiceRecord")
    Observable<BaseResponse> executeSubmitInvoiceInfo(@Body Map<String, Object> requestMap);

    //交易中心-提交所有发票信息
    @POST("apis/web/mineRzLine/addAllInvoiceRecord")
    Observable<BaseResponse> executeSubmitAllInvoiceInfo(@Body Map<String, Object> requestMap);

    //用户操作消息
    @PUT("apis/web/backlog/{id}")
    Observable<BaseResponse> executeUpdateBacklog(@Path("id") Long id, @Body Map<String, Object> map);

    //银行打款金额验证
    @PUT("apis/web/discount-acct/bank/{bankId}")
    Observable<BaseResponse> executeBankExamMoney(@Path("bankId") Long id, @Body Map<String, Object> map);

    //预约签约银行
    @PUT("apis/web/discount-acct/bank/subscribe")
    Observable<BaseResponse> executeAppointSignBank(@Body Map<String, Object> map);

    //获取未开票消费记录
    @POST("apis/web/mineRzLine/listNoInvoiceConsumeRecord")
    Observable<BaseResponse<List<MoneyBean>>> executeNotInvoiceMoney(@Body Map<String, Object> map);

    //更新用户信息
    @POST("apis/web/mineRzLine/updatePersonSetting")
    Observable<BaseResponse> executeUpdateUserInfo(@Body Map<String, Object> map);

    //获取用户信息
    @POST("apis/web/mineRzLine/getUserInfo")
    Observable<BaseResponse<BaseUserBean>> executeUserInfo(@Body Map<String, Object> map);

    //交易中心-支付，充值，提现 资金明细
    @POST("apis/web/mineRzLine/listConsumeRecord")
    Observable<BaseResponse<List<MoneyBean>>> executePayMoneyRecords(@Body Map<String, Object> map);

    //交易中心-贴现列表
    @GET("apis/trade-center/discount-order-union/page")
    Observable<BaseResponse<ResponseContent<List<OrderBean>>>> executeDiscountAgentOrderList(@QueryMap Map<String, Object> map);

    //交易中心-图片上传
    @POST("apis/web/common/saveImage")
    Observable<BaseResponse<List<String>>> executeUploadImg(@Body Map<String, Object> map);

    //交易中心-贴现帮助 查询帮助类型
    @POST("apis/web/independent/help/findHelpTypeAll")
    Observable<BaseResponse<List<HelpInfoTypeBean>>> executeHelpType(@Body Map<String, Object> map);

    //交易中心-贴现帮助 查询帮助列表
    @POST("apis/web/independent/help/page")
    Observable<BaseResponse<List<HelpInfoBean>>> executeHelpTypeItem(@Body Map<String, Object> map);

    //交易中心-贴现帮助 查询帮助详情
    @GET("apis/web/independent/help/info/{id}")
    Observable<BaseResponse<HelpInfoBean>> executeGetHelpDetail(@Path("id") Long id, @QueryMap Map<String, Object> map);

    //交易中心-消息中心
    @GET("{url}")
    Observable<BaseResponse<List<NoticeBean>>> executeGetNotice(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, Object> map);

    //交易中心-消息中心详情
    @GET("apis/web/notice/{noticeId}")
    Observable<BaseResponse<NoticeBean>> executeGetNoticeDetail(@Path("noticeId") Long noticeId, @QueryMap Map<String, Object> map);

    //交易中心-订单列表
    @GET("apis/web/discount-order/app-order-page")
    Observable<BaseResponse<List<TieXianMainOrder>>> executeGetOrder(@QueryMap Map<String, Object> requestMap);

    //交易中心-贴现账户确认更新
    @PUT("apis/trade-center/discount-acct/confirm-identify")
    Observable<BaseResponse> executeIdentifyAcctData(@Body Map<String, Object> map);

    //交易中心-贴现账户重新寄卡
    @PUT("apis/trade-center/discount-acct/send-identify")
    Observable<BaseResponse> executeSendIdentifyData(@Body Map<String, Object> map);

    //交易中心-贴现账户申请
    @POST("apis/trade-center/discount-acct/entering")
    Observable<BaseResponse> applyDiscountAcctData(@Body Map<String, Object> map);

    //交易中心-华润贴现账户申请
    @POST("apis/trade-center/discount-acct-bank/applyEntering")
    Observable<BaseResponse> applyHuaRunDiscountAcctData(@Body Map<String, Object> map);

    //交易中心-贴现账户更新
    @POST("apis/trade-center/discount-acct")
    Observable<BaseResponse> updateDiscountAcctData(@Body Map<String, Object> map);

    //交易中心-根据userId加载贴现账户信息
    @GET("apis/trade-center/discount-acct")
    Observable<BaseResponse<List<DiscountAcctInfo>>> loadDiscountAcctData(@QueryMap Map<String, String> map);

    //交易中心-华润根据userId加载贴现账户信息
    @GET("apis/trade-center/discount-acct/personal/cp")
    Observable<BaseResponse<List<DiscountAcctInfo>>> loadDiscountBusAcctData(@QueryMap Map<String, String> map);

    //交易中心-删除贴现账户
    @DELETE("apis/trade-center/discount-acct/{id}")
    Observable<BaseResponse> executeDeleteAcct(@Path("id") Long id, @QueryMap Map<String, Object> map);

    //申请开户信息
    @POST("apis/web/acctapply/info")
    Observable<BaseResponse> executeWantAcct(@Body Map<String, Object> map);

    //通过用户信息获取用户上下级信息
    @POST("apis/web/discount-agent-customer/info")
    Observable<BaseResponse<List<DiscountAgentCustomer>>> executeAgentCustomer(@Body Map<String, Object> map);

    //贴现销售变更用户信息,支持上下级修改
    @PUT("apis/web/discount-agent-customer/{id}")
    Observable<BaseResponse> executeUpdateAgentCustomer(@Path("id") Long id, @Body Map<String, Object> map);

    //贴现销售新增用户信息
    @POST("apis/trade-center/discount-agent/my-customer")
    Observable<BaseResponse> executeUpdateAgentCustomerInfo(@Body Map<String, Object> map);

    //根据userId获取代理客户信息
    @GET("apis/web/discount-agent-customer/user/{userId}")
    Observable<BaseResponse<DiscountAgentCustomer>> executeAgentCustomerDetail(@Path("userId") Long id, @QueryMap Map<String, Object> map);

    //根据userId 判断是否可以绑定上下级关系
    @GET("apis/web/discount-agent-customer/iscustomer")
    Observable<BaseResponse<Boolean>> executeIsAgentCustomer(@QueryMap Map<String, Object> map);

    //贴现销售建立上下级关系
    @POST("apis/web/discount-agent-customer/bind")
    Observable<BaseResponse> executeAgentCustomerBind(@Body Map<String, Object> map);

    //银行授信渠道配置
    @GET("apis/trade-center/discount-acct/bank/credit-channel/operation")
    Observable<BaseResponse> executeBankConfigInfo(@QueryMap Map<String, Object> map);

    //获取代理人信息
    @POST("apis/web/discount-agent/info")
    Observable<BaseResponse<DiscountAgent>> executeAgentInfo(@Body Map<String, Object> map);

    //代理客户列表
    @GET("apis/trade-center/discount-agent/my-customer/page")
    Observable<BaseResponse<ResponseContent<List<DiscountAgentCustomer>>>> executeAgentCustomerList(@QueryMap Map<String, Object> map);

    //贴现获取邀请人信息
    @GET("apis/trade-center/discount-agent/my")
    Observable<BaseResponse<DiscountAgent>> executeMyAgentInfo(@QueryMap Map<String, Object> map);

    //交易中心-代理客户详情
    @GET("apis/trade-center/discount-agent/my-customer/detail")
    Observable<BaseResponse<DiscountAgentCustomer>> executeAgentCustomerDetail(@QueryMap Map<String, Object> map);

    //贴现销售佣金列表
    @GET("apis/web/discount-agent-commission/self")
    Observable<BaseResponse<List<AgentCommission>>> executeAgentCommissionList(@QueryMap Map<String, Object> map);

    //贴现销售佣金统计
    @POST("apis/web/discount-agent-commission-record/commissionStat")
    Observable<BaseResponse<CommissionStatBean>> executeAgentCommissionStatData(@Body Map<String, Object> map);

    //贴现销售佣金收入列表
    @POST("apis/web/discount-agent-commission-record/page")
    Observable<BaseResponse<List<AgentGetCommissionBean>>> executeAgentGetCommissionRecordList(@Body Map<String, Object> map);

    //贴现获取邀请人银行信息
    @POST("apis/web/tradeAcct/getBankInfo")
    Observable<BaseResponse<List<BankModel>>> executeGetBankList(@Body Map<String, Object> map);

    //贴现销售提现申请
    @POST("apis/web/discount-agent-withdraw-apply")
    Observable<BaseResponse> executeApplyCommission(@Body Map<String, Object> map);

    //获取佣金规则
    @GET("apis/web/discount-agent-withdraw-apply/getCommissionWithdrawRule")
    Observable<BaseResponse<Map<String, String>>> executeCommissionRule(@QueryMap Map<String, Object> map);

    //获取佣金类型
    @POST("apis/web/dictManage/listDictById")
    Observable<BaseResponse<List<CommissionTypeBean>>> executeAgentCommissionTypeList(@Body Map<String, Object> map);

    //获取贴现账户信息
    @GET("apis/web/discount-acct")
    Observable<BaseResponse<List<DiscountAcctInfo>>> executeCompanyData(@QueryMap Map<String, String> map);

    //京东账户授信信息
    @GET("apis/web/acct_jd/credit")
    Observable<BaseResponse<List<JdAcctInfo>>> executeAcctData(@QueryMap Map<String, String> map);

    //京东账户注册
    @POST("apis/web/acct_jd/register")
    Observable<BaseResponse<JdAcctInfo>> executeAcctRegister(@Body Map<String, Object> map);

    //同步京东账户申请结果
    @GET("apis/web/acct_jd/sync")
    Observable<BaseResponse> executeSyncJdAcct(@QueryMap Map<String, Object> map);

    //同步贴现账户申请结果
    @GET("apis/trade-center/discount-acct/sync")
    Observable<BaseResponse> executeSyncDiscountAcct2(@QueryMap Map<String, Object> map);

    //同步贴现账户申请结果
    @PUT("apis/web/discount-acct/sync")
    Observable<BaseResponse> executeSyncDiscountAcct(@Body Map<String, Object> map);

    //京东账户注册修改用户信息
    @POST("apis/web/acct_jd/edit/{id}")
    Observable<BaseResponse> executeUpdateAcctData(@Path("id") Long id, @Body Map<String, Object> map);

    //京东账户注册判断是否进行协议签署
    @GET("apis/web/acct_jd/protocol_agree/{merCustomerId}")
    Observable<BaseResponse<Boolean>> executeCheckAcctRegister(@Path("merCustomerId") String id, @QueryMap Map<String, Object> map);

    //京东账户注册信息提交
    @POST("apis/web/acct_jd/save")
    Observable<BaseResponse> executeSubmitAcctInfo(@Body Map<String, Object> map);

    //佣金提现记录
    @POST("apis/web/discount-agent-withdraw-apply/page")
    Observable<BaseResponse<List<AgentCommissionRecord>>> executeAgentCommissionRecordList(@Body Map<String, Object> map);

    //获取提现手续费
    @POST("apis/web/discount-agent-withdraw-charge/getWithdrawCharge")
    Observable<BaseResponse<Map<String, DiscountAgentWithdrawCharge>>> executeAgentCommissionWithdrawCharge(@Body Map<String, Object> map);

    //华润CP订单列表
    @GET("apis/trade-center/cp-discount-order/page")
    Observable<BaseResponse<ResponseContent<List<CpTieXianMainOrder>>>> executeBusOrderList(@QueryMap Map<String, Object> requestMap);

    //华润CP同步核心企业贴现账户额度信息
    @PUT("apis/trade-center/discount-acct/cp/sync-credit/{userId}")
    Observable<BaseResponse> executeCpSyncDiscountAcct(@Path("userId") Long id, @QueryMap Map<String, Object> map);

    //华润CP 再次申请贴现账户额度
    @PUT("apis/trade-center/discount-acct/cp/apply-credit/{acctId}")
    Observable<BaseResponse> executeCpApplyCredit(@Path("acctId") Long id, @Body Map<String, Object> map);

    //华润CP 根据CP Id 获取订单项
    @GET("apis/trade-center/cp-discount-order/{id}")
    Observable<BaseResponse<CpTieXianMainOrder>> executeGetCpDiscountOrder(@Path("id") Long id);

    //华润CP 支持银行信息
    @GET("apis/trade-center/cpcn-kyc/bank")
    Observable<BaseResponse<Map<String,String>>> executeSupportBankList(@QueryMap Map<String, Object> requestMap);

    //获取到期天数
    @GET("apis/web/bill/getDueDays")
    Observable<BaseResponse<String>> executeDueDays (@QueryMap Map<String, String> requestMap);

    //获取承兑行名称
    @GET("apis/web/bill/getAcceptorBankName")
    Observable<BaseResponse<String>> executeAcceptorBankName (@QueryMap Map<String, String> requestMap);

    //订单统计结果
    @GET("apis/web/discount-order/statistics")
    Observable<BaseResponse<DiscountOrderStatsBean>> executeGetDiscountOrderStats (@QueryMap Map<String, Object> requestMap);

    //订单结算
    @PUT("apis/web/discount-order/settle")
    Observable<BaseResponse<DiscountSettle>> executeDiscountSettle(@QueryMap Map<String, String> requestMap);

    //下载文件
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
