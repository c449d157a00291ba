/*
 * Collects shared static values: string keys and type tags, URL prefixes for the web API, and a
 * few global flags. Most fields are final, but SESSION_TIME_OUT, IMAGE_SHOW and the USER_ID,
 * USER_INFO, USER_NAME, USER_PSW and USER_PHONE keys are plain statics, so any code can reassign
 * them while the app runs and every later reader sees the new value. All members are static and
 * read as Constant.NAME.
 */
package com.example.dooban.util;

public class Constant {

    //SESSION 过期,最新的 JSESSIONID
    public static boolean SESSION_TIME_OUT = false;

    //生活优惠是否是代发消息窗口
    public static final String SWITCH_DIRECTION_TYPE = "switch_direction_type";
    public static final String SWITCH_RESOURCE_HOME = "home";

    //签约协议预览内容
    public static final String TYPE_USER_AGREEMENT = "user_agreement";
    public static final String TYPE_PRIVACY_AGREEMENT = "privacy_agreement";

    //POST application/json 获取登录验证码
    public static final String GET_LOGIN_CODE = "https://www.portal.example/apis/web/mobuser/reg/mobSend2";

    //GET 获取图片验证码
    public static final String GET_IMAGE_CODE = "https://www.portal.example/apis/web/captcha/getCaptcha?t=XXX&mobPhone='android'";

    //GET 获取图片信息
    public static final String GET_INFOR_TITLE_IMAGE = "https://www.portal.example/apis/web/common/image?fileName=";

    //信息图文详情，appView&shareView
    public static final String GET_INFORMATION_DETAIL_APP = "https://www.portal.example/apis/web/informationView/appView/";
    /**
     * Both detail prefixes end in a slash, so callers append the rest of the path directly.
     */
    public static final String SHARE_INFORMATION_DETAIL = "https://www.portal.example/apis/web/informationView/shareView/";

    /**
     * Name of the standard HTTP Cookie request header.
     */
    public static final String COOKIE = "Cookie";
    //游标
    public static final String STATE_POSITION = "state_position";
    //用户id
    public static String USER_ID = "user_id";
    /**
     * Not final, unlike the key constants around it, so one assignment anywhere changes the key
     * for all code that reads it afterwards.
     */
    public static String USER_INFO = "user_info";
    public static final String KEY_USERNAME = "key_user_name";
    public static final String KEY_PASSWORD = "key_password";
    public static String USER_NAME = "user_name";
    public static String USER_PSW = "user_psw";
    public static String USER_PHONE = "user_phone";
    public static final String GETUI_CID = "GETUI_CID";
    public static final String DATE_PICK_DIALOG = "date_pick_dialog";
    //用户是否登录
    public static final boolean LOGIN_STATUS = false;
    //版本信息
    public static final String VERSION_INFO = "version_info";
    //信息详情
    public static final String KEY_INFOR_ITEM = "key_infor_item";
    //是否是长模式
    public static boolean IMAGE_SHOW = true;
    //首页公交折扣动态参数
    public static final String ACCT_BUS_LICENSE = "acct_bus_license";
    public static final String ACCT_COMPANY_INFO = "acct_company_info";
    public static final String ACCT_LEGAL_PERSON = "acct_legal_person";
    public static final String ACCT_HANDLE_PERSON = "acct_handle_person";
    public static final String ACCT_SIGN_AGREEMENT = "acct_sign_agreement";

    /**
     * Each ACCT_ and DISCOUNT_ value is its own field name in lower case, so all values are
     * distinct and can be compared with equals.
     */
    public static final String BUS_DISCOUNT = "bus_discount";
    public static final String DISCOUNT_BANK_ONLINE = "discount_bank_online";
    public static final String DISCOUNT_CHECK_RESULT = "discount_check_result";
    public static final String DISCOUNT_UPLOAD_FILE = "discount_upload_file";
    public static final String DISCOUNT_SELECT_COMPANY = "discount_select_company";
    public static final String DISCOUNT_SELECT_BANK = "discount_select_bank";
    public static final String DISCOUNT_REQUEST_WAIT = "discount_request_wait";
    public static final String DISCOUNT_SUCCESS = "discount_success";
    public static final String DISCOUNT_FAILED = "discount_failed";
    public static final String DISCOUNT_PIC_INFO = "discount_pic_info";
    /**
     * Its value lacks a "type_" prefix, so it is the lower-case name of DISCOUNT_INTERNET_BANK
     * rather than of this field.
     */
    public static final String TYPE_DISCOUNT_INTERNET_BANK = "discount_internet_bank";

    //公交折扣退款信息输入页控制开关,"open"打开,"close"关闭
    public static final String INVOICE_SWITCH = "invoice_switch";

    //外部静态页调用内部图片预览
    public static final String PREVIEW_IMAGEURLS = "preview_imageurls";

    //生活优惠获取订单
    public static final String orderId = null;
}
