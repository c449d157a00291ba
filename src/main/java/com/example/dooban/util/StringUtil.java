/*
 * Static helpers for Android screens. They format money and numbers (grouped, scaled to 万/亿, or
 * written in Chinese uppercase), mask personal data, check form input with regular expressions,
 * and reshape short strings such as dates, phone numbers and card numbers. Many methods share one
 * idea of a missing value, empty()/notEmpty(), which also treats "null", "undefined" and the
 * select placeholder as blank. Both getFormatNum overloads parse input through getBigDecimalNum,
 * pick a shift from the MOVE_* constants and format with one shared NumberFormat, which each call
 * reconfigures first. judge and QcTextWatcher trim typed numeric text one character per call to
 * fit integer and decimal limits, and emojiFilter rejects inserted text that contains emoji
 * ranges.
 */
package com.example.dooban.util;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Used only by isPhoneNumberValid to log the result of each phone pattern.
     */
    private static MyLogger logger = MyLogger.getLogger(StringUtil.class.getSimpleName());
    //字符串为空判断
    public static String EMPTY_STRING = "";
    /**
     * Placeholder text that notEmpty treats as no value, so an unchanged selector option counts as
     * empty wherever empty() is used.
     */
    static final String PLEASE_SELECT = "请选择...";
    /**
     * Pattern used by convert2long; it is a public non-final static, so reassigning it changes how
     * every later call parses.
     */
    public static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    // 使用DecimalFormat 将金额转化成规定格式
    private static DecimalFormat df = new DecimalFormat("0,000.00");
    /**
     * The "0,000.00" pattern of df forces at least four integer digits (5 would print as
     * "0,005.00"), which is why formatAmount uses df only when the integer part has more than
     * three digits; df1 has no grouping and df2 is the whole-number form of df.
     */
    private static DecimalFormat df1 = new DecimalFormat("0.00");
    private static DecimalFormat df2 = new DecimalFormat("0,000");

    /***
     * 金额四舍五入保留两位小数精度
     */
    private static final int MONEY_PRECISION = 2;

    private static NumberFormat currency = NumberFormat
            .getCurrencyInstance();
    private static NumberFormat percent = NumberFormat
            .getPercentInstance();
    /**
     * A single instance for the default locale; both getFormatNum overloads overwrite its fraction
     * digits and rounding mode on every call, so all callers share one configured object.
     */
    private static NumberFormat numberFormat = NumberFormat
            .getNumberInstance();


    /***
     * 获取 BigDecimal 型的数字
     * @param obj
     * @return
     */
    public static BigDecimal getBigDecimalNum(Object obj) {
        // String.valueOf turns null into "null", which empty() treats as blank, so null, "",
        // whitespace, "undefined" and the select placeholder all yield 0.00; any other non-numeric
        // text makes the BigDecimal constructor throw NumberFormatException.
        String objString = String.valueOf(obj);
        if (StringUtil.empty(objString)) {
            return new BigDecimal("0.00");
        }
        return new BigDecimal(objString);
    }

    /**
     * 通用数字格式化方法
     * numberFormat是带有千位分隔符的格式化
     * setMinimumFractionDigits:最少保留的小数位数,不足时补0
     * setMaximumFractionDigits:最多保留的小数位数,超出部分四舍五入
     *
     * @param moveDirection 是向左边还是右边移动
     * @return 格式化之后的字符串
     */
    public static String getFormatNum(Object obj, String moveDirection, int moveNum
            , int minFractionDigist, int maxFractionDigits, boolean hasChina) {

        BigDecimal bigDecimalNum;
        // Blank input becomes zero before it reaches the BigDecimal parse.
        if (StringUtil.empty(obj)) {
            bigDecimalNum = new BigDecimal(0);
        } else {
            bigDecimalNum = StringUtil.getBigDecimalNum(obj);
        }
        // Reset on every call because numberFormat is shared: the output has between min and max
        // fraction digits, rounds half up, and uses grouping separators from the default locale.
        numberFormat.setMinimumFractionDigits(minFractionDigist);
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        String formatNum;
        // Any direction other than MOVE_LEFT or MOVE_RIGHT, including MOVE_NONE or null, formats
        // the value unshifted. Example: "123456" with MOVE_LEFT, 2 places, min and max 2 and
        // hasChina true gives 1234.56 and then "¥1,234.56".
        if (MOVE_LEFT.equals(moveDirection)) {
            formatNum = numberFormat.format(bigDecimalNum.movePointLeft(moveNum));
        } else if (MOVE_RIGHT.equals(moveDirection)) {
            formatNum = numberFormat.format(bigDecimalNum.movePointRight(moveNum));
        } else {
            formatNum = numberFormat.format(bigDecimalNum);
        }
        if (hasChina) {
            return "¥" + formatNum;
        }
        return formatNum;
    }

    /***
     * 获取格式化数字
     * @param obj   传入的数值
     * @param moveDirection  小数点移动方向
     * @param moveNum    小数点移动的位数
     * @param minFractionDigist  保留小数的最小位数
     * @param maxFractionDigits  保留小数的最大位数
     * @param hasChina  数字前面是否有人民币符号
     * @param hasMean   数值后面是否有"万"或者"亿"
     * @return
     */

    public static String getFormatNum(Object obj, String moveDirection, int moveNum
            , int minFractionDigist, int maxFractionDigits, boolean hasChina
            , boolean hasMean) {
        BigDecimal bigDecimalNum;
        // Unit suffix; it stays empty unless hasMean is true.
        String appendString = "";
        if (StringUtil.empty(obj)) {
            bigDecimalNum = new BigDecimal(0);
        } else {
            bigDecimalNum = StringUtil.getBigDecimalNum(obj);
        }


        /*
        • 1亿 = 10000万 = 100000 千 = 1000000 百 = 10000000 十 = 100000000 个
        • 1000 W=1000*10000 = 10000000=一千万
        • 1亿=1000*10000*10 =100000000=一亿
        */
        BigDecimal numb4 = new BigDecimal("10000");  //万
        // The branches below always replace the caller's moveNum, so the shift depends on
        // magnitude: below 10000 it is 0 with 元, from 10000 up to but below 100000000 it is 4 with
        // 万, and otherwise 8 with 亿. Negative values fall in the first branch.
        BigDecimal numb8 = new BigDecimal("100000000");  //亿
        //传入的数字小于1万
        if (bigDecimalNum.compareTo(numb4) == -1) {
            moveNum = 0;
            appendString = "元";
        } else if (bigDecimalNum.compareTo(numb4) == 0
                && bigDecimalNum.compareTo(numb4) == 1
                || (bigDecimalNum.compareTo(numb8) == -1)) {
            moveNum = 4;
            appendString = "万";
        } else if (bigDecimalNum.compareTo(numb8) == 0
                || bigDecimalNum.compareTo(numb8) == 1) {
            moveNum = 8;
            appendString = "亿";
        }

        // The magnitude check still sets moveNum when hasMean is false, so the value is shifted
        // but printed without a unit.
        if (!hasMean) {
            appendString = "";
        }

        numberFormat.setMinimumFractionDigits(minFractionDigist);
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        String formatNum;
        // The point moves only when moveDirection is MOVE_LEFT or MOVE_RIGHT. Example: 123456 with
        // MOVE_LEFT, min 0, max 2 and hasMean true shifts by 4 to 12.3456, rounds half up to 12.35
        // and returns "12.35万".
        if (MOVE_LEFT.equals(moveDirection)) {
            formatNum = numberFormat.format(bigDecimalNum.movePointLeft(moveNum));
        } else if (MOVE_RIGHT.equals(moveDirection)) {
            formatNum = numberFormat.format(bigDecimalNum.movePointRight(moveNum));
        } else {
            formatNum = numberFormat.format(bigDecimalNum);
        }
        if (hasChina) {
            return "¥" + formatNum + appendString;
        }
        return formatNum + appendString;
    }

    public static String formatAmount2(double d) {

        // Always two decimals, no grouping, and DecimalFormat's default half-even rounding: 1234.5
        // gives "1234.50".
        return df1.format(d);
    }

    public static String formatAmount(double d) {
        // The digit count of the absolute value's integer part picks the pattern: more than three
        // digits use df, otherwise "#,##0.00", so small amounts are not padded to four digits
        // (12345.6 gives "12,345.60", 5.5 gives "5.50"). From 10^7 on, Double.toString uses
        // exponent form such as "1.0E7", so only one digit is counted and the second pattern is
        // chosen; it groups the same way.
        String b = "" + Math.abs(d);
        // Logs the absolute value at error level on every call.
        Log.e("StringUtil", "integer: " + b);
        if (b.contains(".")) {
            b = b.substring(0, b.indexOf('.'));
        }
        if (b.length() > 3) {
            return df.format(d);
        } else {
            DecimalFormat df0 = new DecimalFormat("#,##0.00");
            return df0.format(d);
        }
    }

    /**
     * 格式化成整数
     * @param d
     * @return
     */
    public static String formatAmountIteger(double d) {
        // Same digit-count test as formatAmount: more than three integer digits use df2 (12345.0
        // gives "12,345"), otherwise "0" avoids the four-digit padding. Both round half-even to a
        // whole number, so 2.5 gives "2".
        String b = "" + Math.abs(d);
        if (b.contains(".")) {
            b = b.substring(0, b.indexOf('.'));
        }
        if (b.length() > 3) {
            return df2.format(d);
        } else {
            DecimalFormat df0 = new DecimalFormat("0");
            return df0.format(d);
        }
    }


     /**
     * 获取下标
     *
     * @param array
     * @param key
     * @param split
     * @return
     */
    public static int getSpinnerPosition(String[] array, String key, String split) {
        int temp = 0;
        // Only the text before the first match of split, a regular expression, is compared: key
        // "B|x" with split "\\|" looks for "B". The first equal element wins. No match returns 0,
        // the same as a match at index 0, and a null key throws.
        String[] s = key.split(split);
        for (int i = 0; i < array.length; i++) {
            if (s[0].equals(array[i])) {
                temp = i;
                break;
            }
        }
        return temp;
    }

    /**
     * 获取单据状态日期
     *
     * @param time: 格式例如 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getOrderStatusTime(String time) {
        String result = "未知";
        if (empty(time)) {
            return result;
        }
        StringBuilder s = new StringBuilder();
        // A "date time" value is put on two lines; anything after a second space is dropped, and a
        // value with no space is returned as is.
        String[] r = time.split(" ");
        if (r.length > 1) {
            s.append(r[0] + "\n" + r[1]);
        } else {
            s.append(r[0]);
        }
        return s.toString();
    }

    /**
     * 获取下标
     *
     * @param array
     * @param key
     * @return
     */
    public static int getSpinnerPosition(String[] array, String key) {
        int temp = 0;
        if (!empty(key)) {
            for (int i = 0; i < array.length; i++) {
                if (key.equals(array[i])) {
                    temp = i;
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * 验证电话固话传真合法性
     *
     * @param number
     * @return
     */
    public static boolean isTelePhoneOrFax(String number) {

        // Accepts 0 plus a two- or three-digit area code, an optional hyphen, seven or eight
        // digits and an optional hyphenated extension of one to four digits, e.g.
        // "0123-1234567-12". check catches any exception, so a null number gives false.
        return check(number, "^(0\\d{2}(-)?\\d{7,8}(-\\d{1,4})?)|(0\\d{3}(-)?\\d{7,8}(-\\d{1,4})?)$");
    }

    /**
     * 验证qq的合法性
     *
     * @param qq
     * @return
     */
    public static boolean isQQ(String qq) {

        // Five to twenty-one digits with no leading zero: "12345" passes and "01234" fails.
        return check(qq, "^[1-9][0-9]{4,20}$");
    }

    public static boolean check(String str, String regx) {
        // Errors from compiling or matching, such as a bad regex or null input, are caught and
        // reported as false, the same as a non-match.
        boolean flag = false;

        try {
            Pattern pattern = Pattern.compile(regx);
            Matcher matcher = pattern.matcher(str);
            flag = matcher.matches();
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 检验邮编的准确性
     *
     * @param postCode
     * @return
     */
    public static boolean checkPost(String postCode) {

        // String.matches must cover the whole string, so this accepts exactly six digits with a
        // non-zero first digit; a null postCode throws.
        if (postCode.matches("[1-9]\\d{5}(?!\\d)")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断一个字符串是否为空字符串
     *
     * @return
     */
    public static boolean isBlank(String s) {
        // Unlike empty(), this counts whitespace, "null" and the placeholder as content.
        if (s == null || s.length() == 0)
            return true;
        return false;
    }

    public static boolean empty(Object obj) {
        return !notEmpty(obj);
    }

    public static boolean notEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        // Each test works on the trimmed toString, so " NULL ", "Undefined" and whitespace-only
        // text all count as empty.
        if ("".equals(obj.toString().trim())) {
            return false;
        }
        if ("null".equalsIgnoreCase(obj.toString().trim())) {
            return false;
        }
        if ("undefined".equalsIgnoreCase(obj.toString().trim())) {
            return false;
        }
        if (PLEASE_SELECT.equals(obj.toString().trim())) {
            return false;
        }
        return true;
    }

    public static boolean contains(String src, String targ) {
        if (src != null) {
            // A null targ throws from String.contains, although a null src is accepted.
            return src.contains(targ);
        } else {
            return false;
        }
    }

    /**
     * 判断输入框内容是否合法
     *
     * @return
     */
    public static boolean isValibleName(String str) {
        // Allows only ASCII letters, digits and CJK characters U+4E00 to U+9FA5, and needs at
        // least one, so "" and "a b" fail.
        Pattern p1 = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]+$");
        Matcher m1 = p1.matcher(str);
        return m1.matches();

    }

    public static String doEmpty(String arg) {
        return doEmpty(arg, "");
    }

    public static String doEmpty(String arg0, String arg1) {
        String temp = arg0;
        // The default replaces null, "null" in any case, blank text and the full-width select
        // placeholder. Otherwise one leading "null" is cut off ("nullabc" becomes "abc"). The
        // result is trimmed, so arg1 must not be null when the default is used.
        if (temp == null
                || temp.equalsIgnoreCase("null")
                || temp.trim().equals("")
                || temp.trim().equals("－请选择－")) {
            temp = arg1;
        } else if (temp.startsWith("null")) {
            temp = temp.substring(4, temp.length());
        }
        return temp.trim();
    }

    /**
     * 首字母大写
     *
     * @param s
     * @return
     */
    public static String capFirstUpperCase(String s) {
        // isBlank keeps substring from failing on null or ""; whitespace-only strings pass
        // through, and the case change follows the default locale's rules.
        if (isBlank(s))
            return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * 首字母小写
     *
     * @param s
     * @return
     */
    public static String capFirstLowerCase(String s) {
        if (isBlank(s))
            return s;
        return s.substring(0, 1).toLowerCase() + s.substring(1);
    }

    /**
     * 字符串是否包含数字和字母
     *
     * @param val
     * @return
     */

    public static boolean isLetterDigit(String val) {
        // Character.isDigit and isLetter accept any script, but the regex then limits the whole
        // string to ASCII letters and digits. At least one of each is needed, so "abc1" passes
        // while "abc" and "ab_1" fail; a null val throws.
        String regex = "^[a-zA-Z0-9]+$";
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < val.length(); i++) { //循环遍历字符串
            if (Character.isDigit(val.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
                break;
            }
        }
        for (int i = 0; i < val.length(); i++) {//循环遍历字符串
            if (Character.isLetter(val.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
                break;
            }
        }
        if (isDigit && isLetter && val.matches(regex)) {
            return true;
        }
        return false;
    }

    /***
     * 判断身份证号码合法性
     * @param idcard  传入身份证
     * @return 是否合法
     */
    public static boolean isIdCardNumber(String idcard) {
        // Checks only the 18-character shape: a six-digit region starting 1-9, a year starting
        // 1-9, month and day digits, three more digits and a final digit or X/x. The check digit
        // is not computed, and a null idcard throws.
        String regex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[0-9Xx]$";
        if (Pattern.compile(regex).matcher(idcard).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证数字
     *
     * @param string
     * @return
     */
    public static boolean isNumber(String string) {
        if (empty(string)) {
            return false;
        }
        // Only ASCII 0-9, any length: "007" passes while "-1" and "1.5" fail; blank input is
        // already rejected above.
        String regEx1 = "[0-9]*";
        //编译正则表达式
        Pattern p = Pattern.compile(regEx1);
        Matcher m = p.matcher(string);
        return m.matches();
    }

    public static boolean isNumeric(String str) {
        // Scans from the end. Character.isDigit also accepts non-ASCII digits, and an empty string
        // returns true because the loop never runs.
        int i = str.length();

        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证确认密码是否相符
     *
     * @param password
     * @param confirmPassword
     * @return
     */
    public static boolean isConfirmPassword(String password, String confirmPassword) {
        boolean isConfirmPassword = false;
        // Exact, case-sensitive comparison; a null password throws.
        isConfirmPassword = password.equals(confirmPassword);
        return isConfirmPassword;
    }

    /**
     * 隐藏电话号码中间四位
     *
     * @param phoneNum
     * @return 隐藏后的字符串
     */
    public static String hiddenPhoneNum(String phoneNum) {
        char[] ch = phoneNum.toCharArray();
        // Masks indexes 3 to 6, so "12345678901" gives "123****8901"; input shorter than seven
        // characters throws.
        for (int i = 3; i < 7; i++) {
            ch[i] = '*';
        }
        return String.valueOf(ch);
    }

    /**
     * 隐藏单据号，只显示后六位
     *
     * @param tickId
     * @return 隐藏后的字符串
     */
    public static String hiddenTicketId(String tickId) {
        // The "..." prefix is always present, so blank input gives "..." and "AB1234567" gives
        // "...234567".
        StringBuffer str = new StringBuffer("...");
        if (!empty(tickId)) {
            if (tickId.length() > 6) {
                str = str.append(tickId.substring(tickId.length() - 6));
            } else {
                str = str.append(tickId);
            }
        }
        return str.toString();
    }

    /**
     * 隐藏手机号码中间四位
     *
     * @param phoneNum
     * @return 隐藏后的字符串
     */
    public static String hiddenPhoneNumPd(String phoneNum) {
        // Only eleven-digit strings that start with 1 are masked; anything else gives "", and a
        // null input throws in isMobileNumber.
        if (isMobileNumber(phoneNum)) {
            char[] ch = phoneNum.toCharArray();
            for (int i = 3; i < 7; i++) {
                ch[i] = '*';
            }
            return String.valueOf(ch);

        }
        return "";
    }

    /**
     * 隐藏银行卡号,只保留后四位
     *
     * @param account
     * @return 星号字符串
     */
    public static String hiddenBankAccount(String account) {
        if (account != null) {
            char[] ch = account.toCharArray();
            // Every character except the last four becomes '*', so strings of four characters or
            // fewer come back unchanged.
            for (int i = 0; i < ch.length - 4; i++) {
                ch[i] = '*';
            }
            return String.valueOf(ch);
        } else {
            return "";
        }
    }


    /**
     * 全部隐藏
     *
     * @param
     * @return
     */
    public static String hiddenAll(String str) {
        if (str != null) {
            // The result keeps the input's char count.
            char[] ch = str.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                ch[i] = '*';
            }
            return String.valueOf(ch);
        } else {
            return "";
        }
    }

    /**
     * 隐藏银行名称
     *
     * @param BankName
     * @return
     */
    public static String hiddenBankName(String BankName) {
        if (BankName != null) {
            if (!BankName.contains("银行")) {
                return hiddenAll(BankName);
            }
            // Only the first "银行" splits the name, and bankCity starts with "银行" itself, so
            // "ABC银行XY" becomes "***银行****". A name without "银行" is fully masked.
            String bankKind = BankName.substring(0, BankName.indexOf("银行"));
            String bankCity = BankName.substring(BankName.indexOf("银行"), BankName.length());
            return hiddenAll(bankKind) + "银行" + hiddenAll(bankCity);
        } else {
            return "";
        }
    }

    /**
     * 隐藏银行帐号姓名
     *
     * @param AccountName
     * @return
     */
    public static String hiddenBankAccountName(String AccountName) {
        if (AccountName == null || AccountName.isEmpty())
            return "";
        // Keeps only the first char and always adds two stars, whatever the length: "AB" and
        // "ABCDE" both give "A**".
        return AccountName.substring(0, 1) + "**";
    }

    /**
     * 隐藏姓名
     *
     * @param Name
     * @return
     */
    public static String hiddenName(String Name) {
        if (Name == null || Name.isEmpty())
            return "";
        // Same rule as hiddenBankAccountName.
        return Name.substring(0, 1) + "**";
    }

    /**
     * 隐藏身份证号
     *
     * @param IdCard
     * @return
     */
    public static String hiddenIdCard(String IdCard) {
        // Keeps the last four chars; a null IdCard throws.
        char[] ch = IdCard.toCharArray();
        for (int i = 0; i < ch.length - 4; i++) {
            ch[i] = '*';
        }
        return String.valueOf(ch);
    }

    /**
     * 银行卡号自动加空格
     *
     * @param src
     * @return
     */
    public static String add4blank(String src) {
        String dest = "";
        // Spaces are removed first, so input that is already grouped gets regrouped. A length that
        // is a multiple of four leaves a trailing space ("12345678" gives "1234 5678 "), while
        // "123456" gives "1234 56".
        src = src.replace(" ", "");
        int len = src.length() / 4;
        for (int i = 0; i < len; ++i) {
            dest += src.substring(i * 4, (i + 1) * 4);
            dest += " ";
        }
        dest += src.substring(len * 4);

        return dest;
    }

    /**
     * 手机号码自动加空格
     *
     * @param src
     * @return
     */
    public static String addmobileblank(String src) {
        // Only input with eleven characters once spaces are removed is regrouped 3-4-4
        // ("12345678901" gives "123 4567 8901"); anything else is returned untouched, spaces
        // included.
        if (src.replace(" ", "").length() != 11)
            return src;
        src = src.replace(" ", "");
        String dest = "" + src.subSequence(0, 3);
        dest += " ";
        dest += src.substring(3, 7);
        dest += " ";
        dest += src.substring(7);
        return dest;
    }

    /**
     * 去掉日期中的分隔符，输入yyyy-MM-dd返回yyyyMMdd
     *
     * @param src
     * @return
     */
    public static String formatDate2(String src) {
        // Removes every hyphen, not only those at date positions.
        src = src.replace("-", "");
        return src;
    }

    /**
     * 日期自动加分隔符，输入yyyyMMdd返回yyyy-MM-dd
     *
     * @param src
     * @return
     */
    public static String formatDate(String src) {
        // Needs eight characters once hyphens are removed: "12345678" gives "1234-56-78". Other
        // lengths are returned unchanged, so a second call leaves its own output as it is.
        if (src.replace("-", "").length() != 8)
            return src;
        src = src.replace("-", "");
        String dest = "" + src.subSequence(0, 4);
        dest += "-";
        dest += src.substring(4, 6);
        dest += "-";
        dest += src.substring(6);
        return dest;
    }

    /**
     * 时间自动加分隔符，输入HHmm返回HH:mm
     *
     * @param src
     * @return
     */
    public static String formatTime(String src) {
        // Needs at least four characters or substring throws; anything after the fourth is
        // dropped, so "0930" gives "09:30".
        String dest = "" + src.subSequence(0, 2);
        dest += ":";
        dest += src.substring(2, 4);
        return dest;
    }

    public static long convert2long(String date) {
        // Blank input and parse failures both give 0. A new SimpleDateFormat is made per call; it
        // is lenient and uses the default time zone.
        long time = 0;
        try {
            if (!isBlank(date)) {
                SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT);
                time = df.parse(date).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static boolean num(Object obj) {
        // True only for a positive int. Non-numeric text and values beyond int range are caught
        // and give false, but a null obj throws because only NumberFormatException is caught.
        int value = 0;
        try {
            value = Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value > 0;
    }


    public static boolean decimal(Object obj) {
        // Same rule for doubles: "0.5" passes, "abc" and "-1" fail, and a null obj throws.
        double value = 0.0;
        try {
            value = Double.parseDouble(obj.toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value > 0.0;
    }

    public static String sub2DecimalPlaceNoRoundOff(String value) {
        // Truncates to two decimals without rounding: "3.14159" gives "3.14", while "3.1" and "3"
        // are returned as given.
        int pos = value.indexOf(".");
        if (pos == -1) {//没找到
            //不作截取
        } else if ((value.length() - 1 - pos) < 2) {//小数不足2位
            // 不作截取
        } else {//需要进行前2位保留操作
            value = value.substring(0, pos + 2 + 1);
        }
        return value;
    }

    //保留两位小数
    public static String getDoubleValue(double value) {
        // Builds a new formatter on each call; it rounds half-even and has no grouping, so the
        // output matches formatAmount2.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 根据JID获取用户名
     *
     * @param jid
     * @return
     */
    public static String getUserNameByJid(String jid) {
        String userName = null;
        // A blank JID gives null. Otherwise the text before the first "@" is returned
        // ("user@host/res" gives "user"), and a JID starting with "@" gives "".
        if (empty(jid)) {
            return null;
        }
        if (!jid.contains("@")) {
            return jid;
        } else {
            userName = jid.split("@")[0];
            return userName;
        }
    }


    public static String getMonthTomTime(String str) {
        // Assumes the TIME_FORMAT layout: characters 5 to 18 of "yyyy-MM-dd HH:mm:ss" are "MM-dd
        // HH:mm:ss". Shorter input throws.
        return str.substring(5, 19);
    }

    public static String getMonthTime(String str) {
        // Same layout, ending at minutes: "MM-dd HH:mm".
        return str.substring(5, 16);
    }

    /**
     * 判断字符是否是手机号
     *
     * @param mobileNumber
     * @return
     */
    public static boolean isMobileNumber(String mobileNumber) {
        // Exactly eleven digits with a leading 1; a null input throws.
        String regEx = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(mobileNumber);
        return matcher.matches();
    }

    //判断Email地址
    public static boolean isEmail(String strEmail) {

        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

        Pattern p = Pattern.compile(strPattern);

        Matcher m = p.matcher(strEmail);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 替换手机号码中非数字字符，并截取后11位
     *
     * @param strPhone 待检查的手机号码
     * @return 返回后11位数字
     */
    public static String checkPhoneNumber(String strPhone) {
        String trans = "";
        // Each char is tested on its own, so only ASCII digits are kept, and then only the last
        // eleven: "+86 123-4567-8901" gives "8612345678901" and then "12345678901".
        String filter = "^[0-9]";
        Pattern patt = Pattern.compile(filter);
        for (int i = 0; i < strPhone.length(); ++i) {
            char ch = strPhone.charAt(i);
            if (patt.matcher((ch + "")).matches()) {
                trans += ch;
            }
        }
        if (trans.length() > 11) {
            return trans.substring(trans.length() - 11, trans.length());
        } else {
            return trans;
        }
    }

    /**
     * 验证电话号码有效性，包括手机片区号码、手机号码
     *
     * @param editText
     * @return
     */
    public static boolean isPhoneNumberValid(String editText) {
        if (empty(editText)) {
            return false;
        }
        // Accepted shapes are an optional bracketed three- or four-digit prefix followed by 3+5 or
        // 4+4 digits with optional space or hyphen separators, or a 0-led area code followed by
        // seven or eight digits, e.g. "(010) 1234 5678" or "010-12345678".
        Pattern phonePattern = Pattern.compile("^\\(?(\\d{3,4})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");
        Pattern phonePattern1 = Pattern.compile("^\\(?(\\d{3,4})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");
        Pattern phonePattern2 = Pattern.compile("^0(10|2[0-5789]-|\\d{3})-?\\d{7,8}$");
        Matcher matcher = phonePattern.matcher(editText);
        Matcher matcher2 = phonePattern1.matcher(editText);
        Matcher matcher3 = phonePattern2.matcher(editText);
        // Each pattern is matched once for the log and again for the result, and the logs are
        // written at error level on every call.
        logger.error("matcher.matches: " + matcher.matches());
        logger.error("matcher2.matches: " + matcher2.matches());
        logger.error("matcher3.matches: " + matcher3.matches());
        return matcher.matches() || matcher2.matches() || matcher3.matches();
    }


    /**
     * 是否包含多于四个中文字符
     *
     * @return
     */
    public static boolean is5Chinese(String chineseStr) {
        // This range ends at U+9F5A rather than U+9FA5 as in isValibleName. Returns true from five
        // such characters on, anywhere in the string; a null input throws.
        String filter = "[\u4E00-\u9F5A]";
        Pattern patt = Pattern.compile(filter);
        int chineseCharNumber = 0;
        for (int i = 0; i < chineseStr.length(); ++i) {
            char ch = chineseStr.charAt(i);
            if (patt.matcher((ch + "")).matches()) {
                chineseCharNumber++;
            }
        }
        if (chineseCharNumber > 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断字符串的合法性
     *
     * @param edit
     * @param intN
     * @param decL
     */
    public static void judge(Editable edit, int intN, int decL) {
        // Makes at most one correction per call. In order: a leading "." gets a "0" (".5" becomes
        // "0.5"), "00" becomes "0", and a zero in front of other integer digits is dropped ("05"
        // becomes "5", "05.1" becomes "5.1"), while "0.5" stays.
        String sbu = edit.toString();
        int pos = sbu.indexOf(".");
        if (pos == 0) {
            edit.insert(0, "0");
            return;
        } else if (sbu.equals("00")) {
            edit.delete(1, 2);
            return;
        } else if (sbu.startsWith("0") && sbu.length() > 1 && (pos == -1 || pos > 1)) {
            edit.delete(0, 1);
            return;
        }
        // -1 for intN or decL means no limit on that part. Without a dot only the char at index
        // intN is removed, so intN 3 turns "1234" into "123"; with a dot the integer length is not
        // checked.
        if (pos < 0 && intN == -1) {
            return;
        }
        if (pos < 0 && intN != -1) {
            if (sbu.length() > intN) {
                edit.delete(intN, intN + 1);
            }
            return;
        }
        // Removes the single char just past the allowed decimals: decL 2 turns "1.234" into
        // "1.23".
        if (sbu.length() - pos - 1 > decL && decL != -1) {
            edit.delete(pos + decL + 1, pos + decL + 2);
            return;
        }
    }

    /**
     * 判断字符串的合法性,不改变原有的字符串
     *
     * @param sbu  输入原始的字符串
     * @param intN 整数的位数
     * @param decL 小数的位数
     */
    public static String judge(String sbu, int intN, int decL) {
        // Applies the same rules as the Editable overload to a copy and returns it; a null sbu
        // throws.
        StringBuilder s = new StringBuilder(sbu);
        int pos = sbu.indexOf(".");
        if (pos == 0) {
            s.insert(0, "0");
            return s.toString();
        } else if (sbu.equals("00")) {
            s.delete(1, 2);
            return s.toString();
        } else if (sbu.startsWith("0") && sbu.length() > 1 && (pos == -1 || pos > 1)) {
            s.delete(0, 1);
            return s.toString();
        }
        if (pos < 0 && intN == -1) {
            return s.toString();
        }
        if (pos < 0 && intN != -1) {
            if (sbu.length() > intN) {
                s.delete(intN, intN + 1);
            }
            return s.toString();
        }
        if (sbu.length() - pos - 1 > decL && decL != -1) {
            s.delete(pos + decL + 1, pos + decL + 2);
        }
        return s.toString();
    }

    /**
     * 去除json包中的, 、￥和元等文字
     *
     * @param oriStr 原先的字符串值
     * @return 返回的结果
     */
    public static String removeOutOfNum(String oriStr) {
        // Strips commas, "¥" and "元" anywhere after trimming the ends: "¥1,234.50元" gives
        // "1234.50". replaceAll reads its first argument as a regex, and none of these chars has a
        // special meaning there.
        return oriStr.trim().replaceAll(",", "")
                .replaceAll("¥", "")
                .replaceAll("元", "");

    }

    /***
     * 判断值是否为万的整数倍，是的话以万为单位显示
     * @param d
     * @return
     */
    private String isZhengChu(double d) {
        // Private and not static. Non-multiples of 10000 print plainly below 10000 ("800.00") and
        // grouped above ("12,345.00"). Multiples are divided into 万: 50000 gives "5.00万" and
        // 10000000 gives "1,000.00万". Zero counts as a multiple, so it returns "0.00万".
        DecimalFormat f = new DecimalFormat("0.00");
        DecimalFormat f1 = new DecimalFormat("0,000.00");
        if (d % 10000 != 0) {
            if (d / 10000 < 1) {
                //小于1万，保留2位小数
                return "" + f.format(d);
            } else {
                return "" + f1.format(d);
            }
        } else {
            d = d / 10000;
            if (d / 1000 < 1) {
                //小于1000万，保留2位小数
                return f.format(d) + "万";
            } else {
                return f1.format(d) + "万";
            }
        }
    }

    private static final String CN_FULL = "整";
    private static final String CN_NEGATIVE = "负";
    /**
     * Returned as is for a zero amount.
     */
    private static final String CN_ZEOR_FULL = "零元" + CN_FULL;


    /**
     * 阿拉伯数字转换成中文大写
     */
    private static final String[] CN_UPPER_NUMBER = {"零", "壹", "贰", "叁", "肆",
            "伍", "陆", "柒", "捌", "玖"};

    /**
     * 人民币单位转换
     */
    private static final String[] CN_UPPER_MONETRAY_UNIT = {"分", "角", "元", "拾",
            "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾",
            "佰", "仟"};

    /**
     * 把一个 BigDecimal 数字转成 钱 格式
     *
     * @param numberOfMoney
     * @return
     */
    public static String number2CNMontrayUnit(BigDecimal numberOfMoney) {
        // Digits are read from the lowest place up, and each digit and its unit are inserted at
        // the front. CN_UPPER_MONETRAY_UNIT is indexed by place: 0 分, 1 角, 2 元, 6 万, 10 亿, 14 兆.
        // The table has 18 entries, so the integer part may have at most 16 digits.
        StringBuffer sb = new StringBuffer();
        // -1, 0, or 1 as the value of this BigDecimal is negative, zero, or
        // positive.
        int signum = numberOfMoney.signum();
        // 零元整的情况
        if (signum == 0) {
            return CN_ZEOR_FULL;
        }
        //这里会进行金额的四舍五入
        long number = numberOfMoney.movePointRight(MONEY_PRECISION)
                .setScale(0, 4).abs().longValue();
        // 得到小数点后两位值
        long scale = number % 100;
        // number now holds the absolute amount in cents, rounded half up (setScale mode 4), and
        // scale holds its last two digits.
        int numUnit = 0;
        int numIndex = 0;
        boolean getZero = false;
        // 判断最后两位数，一共有四中情况：00 = 0, 01 = 1, 10, 11
        if (!(scale > 0)) {
            // Zero cents skip both fraction places and start at 元 (index 2); getZero keeps a 零
            // from being written for those trailing zeros.
            numIndex = 2;
            number = number / 100;
            getZero = true;
        }
        if ((scale > 0) && (!(scale % 10 > 0))) {
            // Whole jiao with zero fen: 1005.20 becomes 100520 cents, then 10052, starting at 角.
            numIndex = 1;
            number = number / 10;
            getZero = true;
        }
        int zeroSize = 0;
        // Trace for 1005.20: 贰角, then 伍元; the 0 at 拾 writes 零, the 0 at 佰 writes nothing, and the
        // 1 at 仟 gives "壹仟零伍元贰角".
        while (true) {
            if (number <= 0) {
                break;
            }
            // 每次获取到最后一个数
            numUnit = (int) (number % 10);
            if (numUnit > 0) {
                // When the 万 group below was all zeros, its unit was skipped at index 6, so it is
                // inserted before the next 仟 once three or more zeros precede it; 10000000 thus
                // reads "壹仟万元整". The same is done for 亿 at index 13.
                if ((numIndex == 9) && (zeroSize >= 3)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[6]);
                }
                if ((numIndex == 13) && (zeroSize >= 3)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[10]);
                }
                sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                sb.insert(0, CN_UPPER_NUMBER[numUnit]);
                getZero = false;
                zeroSize = 0;
            } else {
                // A run of zeros writes one 零, and only when a non-zero digit was written below
                // it. 元 is written even for a zero units digit while higher digits remain, and
                // 万/亿/兆 only when a digit in the next three places of that group is non-zero.
                ++zeroSize;
                if (!(getZero)) {
                    sb.insert(0, CN_UPPER_NUMBER[numUnit]);
                }
                if (numIndex == 2) {
                    if (number > 0) {
                        sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                    }
                } else if (((numIndex - 2) % 4 == 0) && (number % 1000 > 0)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                }
                getZero = true;
            }
            // 让每次number/10
            number = number / 10;
            ++numIndex;
        }
        // 如果signum == -1，则说明输入的数字为负数，就在最前面追加特殊字符：负
        if (signum == -1) {
            sb.insert(0, CN_NEGATIVE);
        }
        // 输入的数字小数点后两位为"00"的情况，则要在最后追加特殊字符：整
        if (!(scale > 0)) {
            // 整 is added only when there are no cents: 100 gives "壹佰元整", while 100.50 gives
            // "壹佰元零伍角".
            sb.append(CN_FULL);
        }
        return sb.toString();
    }


    /***
     * 判断是否为直辖市
     * @param cityName
     * @return
     */
    public static boolean ifZhixiashi(String cityName) {
        // Exact, case-sensitive comparison against five fixed names; a null cityName throws.
        if (cityName.equals("北京") || cityName.equals("天津") || cityName.equals("上海") || cityName.equals("重庆") || cityName.equals("深圳")) {
            return true;
        }
        return false;
    }

    public static boolean checkBankCard(String bankCard) {
        // The last char is the check digit and is compared with the Luhn code computed from the
        // rest. A prefix that is empty or not all digits gives 'N' and false, and an empty
        // bankCard throws.
        if (getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1)) == 'N') {
            return false;
        }
        if ((bankCard.charAt(bankCard.length() - 1)) != getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1))) {
            return false;
        }
        return true;
    }

    // Luhn校验位计算，输入不合法时返回'N'
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        // 'N' marks input that is null, blank or contains any non-digit.
        if ((nonCheckCodeBankCard == null) || (nonCheckCodeBankCard.trim().length() == 0) || (!nonCheckCodeBankCard.matches("\\d+"))) {
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the right; j == 0 is the digit next to where the check digit will go, so even
        // j values are doubled and a two-digit product has its digits added (8 becomes 16, then
        // 7).
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit makes the total a multiple of ten: the payload "7992739871" sums to 67,
        // giving '3'.
        return luhmSum % 10 == 0 ? '0' : (char) (10 - luhmSum % 10 + '0');
    }

    /**
     * 获取发票状态
     *
     * @param status
     * @return
     */
    public static String getInvoiceStatus(String status) {
        // Null or any other code gives "未知状态".
        if ("1".equals(status)) {
            return "开票中";
        } else if ("2".equals(status)) {
            return "已寄出";
        } else {
            return "未知状态";
        }

    }


    /**
     * 获取显示图片地址URL
     *
     * @param url
     * @param size
     * @return
     */
    public static String getShowUrl(String url, String size) {
        // A url that already contains size is returned unchanged. Otherwise every _suit, _mid,
        // _med or _min marker is removed and size is placed before the last dot: "a/pic_mid.jpg"
        // with "_min" gives "a/pic_min.jpg". A url without a dot throws.
        if (url.contains(size)) {
            return url;
        }
        String showUrl = null;
        //全部去掉各种_suit,_mid,_med,_min的标记
        Pattern pattern = Pattern.compile("_suit|_mid|_med|_min");
        Matcher matcher = pattern.matcher(url);
        showUrl = matcher.replaceAll("");
        String imgType = showUrl.substring(0, showUrl.lastIndexOf("."));
        String imgTypeLast = showUrl.substring(showUrl.lastIndexOf("."));
        // Both lines log at error level on every call.
        Log.e("FrescoUtil ok", "show imgType: " + imgTypeLast);
        showUrl = imgType + size + imgTypeLast;
        Log.e("", "show size: " + showUrl);
        return showUrl;
    }

    /**
     * 获取承兑汇票转换的数据
     * 格式 X XXXXXXXXXXXX XXXXXXXX XXXXX*** *
     *
     * @param acceptDraftId
     * @return
     */
    public static String getAcceptDraftId(String acceptDraftId) {
        // Blank input gets the fully masked template.
        if (StringUtil.empty(acceptDraftId)) {
            return "* ************ ******** ******** *";
        }
        StringBuilder s = new StringBuilder();
        try {
            // Needs at least 26 chars. Shorter input throws inside substring and falls back to the
            // masked template, and chars after index 25 are replaced by the fixed "*** *" tail.
            s.append(acceptDraftId.substring(0, 1) + " ")
                    .append(acceptDraftId.substring(1, 13) + " ")
                    .append(acceptDraftId.substring(13, 21) + " ")
                    .append(acceptDraftId.substring(21, 26) + "*** *")
            ;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "* ************ ******** ******** *";
        }
        return s.toString();
    }

    /***
     * 把实体类变成map
     * @param obj
     * @return
     */
    public static Map<String, Object> objectToMap(Object obj) {
        return objectToMap(obj, false);
    }

    public static Map<String, Object> objectToMap(Object obj, boolean hasNull) {
        // A null obj gives an empty map rather than throwing.
        if (obj == null) {
            return new HashMap<String, Object>();
        }

        Map<String, Object> map = new HashMap<String, Object>();

        try {
            Class<?> clazz = obj.getClass();
            // getDeclaredFields covers only fields declared by the runtime class itself, not
            // inherited ones, and includes static fields; setAccessible lets private fields be
            // read.
            for (Field field : clazz.getDeclaredFields()) {
                field.setAccessible(true);
                String fieldName = field.getName();
                // With hasNull false, null values and values whose toString is "" are left out. An
                // exception stops the loop, and the fields mapped so far are returned.
                if (hasNull) {
                    map.put(fieldName, field.get(obj));
                } else if (field.get(obj) != null && !"".equals(field.get(obj).toString())) {
                    map.put(fieldName, field.get(obj));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return map;
    }

    //使用正则表达式判断是否包含表情：
    public static InputFilter emojiFilter = new InputFilter() {
        // Matches code points U+1F000 to U+1F7FF, written as surrogate pairs, and the U+2600 to
        // U+27FF block.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the whole inserted chunk when any char in it matches, so pasted
            // text with one emoji is lost entirely; returning null keeps the input as typed.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    //###########  移动方向 ###########
    public static String MOVE_LEFT = "moveLeft";
    /**
     * getFormatNum compares these with equals, so MOVE_NONE or any unknown value leaves the point
     * where it is; the fields are public and not final.
     */
    public static String MOVE_RIGHT = "moveRight";
    public static String MOVE_NONE = "moveNone";


    /***
     * 获取缩写文本
     * @param content
     * @return
     */
    public static String getInterceptString(String content) {
        // Blank input gives "未知", and text longer than six chars is cut to the first six plus
        // "...".
        if (empty(content)) {
            return "未知";
        }
        if (content.length() > 6) {
            return content.substring(0, 6) + "..." ;
        }
        else return content;
    }

    /**
     * 传入List<String>, 返回String,分隔符为","
     * @param itemList
     * @return
     */
    public static String getListString(List<String> itemList) {
        String regionStr = "";
        // A null or empty list gives "". From API 26 String.join is used; otherwise the loop puts
        // commas only between items. Both write a null item as "null".
        if (itemList != null && itemList.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                regionStr = String.join(",",itemList);
            } else {
                StringBuilder sb = new StringBuilder();
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    if (i < size - 1) {
                        sb.append(itemList.get(i));
                        sb.append(",");
                    } else {
                        sb.append(itemList.get(i));
                    }
                }
                regionStr = sb.toString();
            }
        }
        return regionStr;
    }

    //文本输入框整数位数与小数位数限制
    public static class QcTextWatcher implements TextWatcher {

        /**
         * Maximum number of digits after the dot.
         */
        private int mDecimalLength;
        /**
         * Maximum number of digits before the dot; it is enforced only once a dot is present.
         */
        private int mIntegerLength;

        public QcTextWatcher(int integerLength, int decimalLength) {
            mDecimalLength = decimalLength;
            mIntegerLength = integerLength;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int position = text.indexOf(".");
            // When the integer part is too long, the char just before the dot is removed:
            // integerLength 3 turns "1234.5" into "123.5". Text without a dot is not limited.
            if (position > mIntegerLength) {
                int del = position - 1;
                s.delete(del, position);
                return;
            } else if (position >= 0 && (text.length() - position - 1) > mDecimalLength) {
                // Removes the first extra decimal: decimalLength 2 turns "1.234" into "1.23".
                // Editing s here calls afterTextChanged again, which removes any remaining excess
                // one char at a time.
                int del = position + mDecimalLength + 1;
                s.delete(del, del + 1);
                return;
            }
        }
    }
}
