/*
 * Part of the backend stand-in (see BackendServer): log-in, SMS codes, registration, password
 * reset, privacy consent, the logged-in user and log-out.
 */
package backend;

import java.util.Random;

final class AuthApi extends Api {

    private static final String TYPE_REGISTER = "1";
    private static final String TYPE_FORGET = "3";
    private static final String TYPE_LOGIN = "5";
    private static final Random RANDOM = new Random();

    /** The demo account the stand-in starts with (the README's start command and the tests use it). */
    static final String DEMO_PHONE = "13800000000";
    static final String DEMO_PASSWORD = "a123456";

    static void register(BackendServer b) {
        Store s = b.store;
        Store.User demo = s.addUser(DEMO_PHONE, DEMO_PASSWORD);
        demo.myName = "演示用户";
        demo.busWholename = "杭州演示贸易有限公司";
        demo.balance = new java.math.BigDecimal("1200.50");
        // password log-in, or SMS-code log-in when isCaptcha is "1"
        b.route("POST", "/apis/web/auth/login/authc", r -> {
            Store.User u = s.userByPhone(r.str("userName"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            boolean byCode = "1".equals(r.str("isCaptcha"));
            if (byCode ? !useCode(s, u.phone, TYPE_LOGIN, r.str("captcha")) : !u.password.equals(r.str("password"))) {
                return fail(byCode ? "验证码错误或已失效" : "用户名或密码错误");
            }
            r.login(u);
            return ok(u.json(), "登录成功");
        });
        // SMS code after the NetEase captcha (type 1 register, 5 log-in)
        b.route("POST", "/apis/web/mobuser/reg/smsSendWithNECaptcha", r -> sendCode(s, r.str("phoneNumber"), r.str("validate"), r.str("type")));
        // SMS code for a forgotten password (type 3)
        b.route("POST", "/apis/web/mobuser/reg/forget", r -> sendCode(s, r.str("phoneNumber"), r.str("validate"), TYPE_FORGET));
        // register with the SMS code
        b.route("POST", "/apis/web/mobuser/reg/success", r -> {
            String phone = r.str("mobNumber");
            if (s.userByPhone(phone) != null) {
                return fail("该手机号已注册");
            }
            if (r.str("password").isEmpty()) {
                return fail("请输入密码");
            }
            if (!useCode(s, phone, TYPE_REGISTER, r.str("checkNumber"))) {
                return fail("验证码错误或已失效");
            }
            s.addUser(phone, r.str("password"));
            return ok("注册成功", "注册成功");
        });
        // set a new password with the SMS code
        b.route("POST", "/apis/web/mobuser/reg/findPassword", r -> {
            Store.User u = s.userByPhone(r.str("mobNumber"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (r.str("password").isEmpty()) {
                return fail("请输入密码");
            }
            if (!useCode(s, u.phone, TYPE_FORGET, r.str("checkNumber"))) {
                return fail("验证码错误或已失效");
            }
            u.password = r.str("password");
            return ok(null, "密码设置成功");
        });
        // the user accepted the privacy policy
        b.route("POST", "/apis/web/auth/privacyAgreement", r -> {
            Store.User u = s.users.get(r.lng("userId", -1));
            if (u == null) {
                return fail("用户不存在");
            }
            u.signPrivacyAgreementFlag = true;
            return ok(null);
        });
        // the user of this session
        b.route("GET", "/apis/trade-center/sys-user/find-login-user", r -> {
            Store.User u = r.user();
            return u == null ? timeout() : ok(u.json());
        });
        // log out
        b.route("GET", "/apis/web/discountPlatform/user/logout", r -> {
            s.sessions.values().removeIf(u -> u == r.user());
            return ok(null, "退出成功");
        });
    }

    private static Object sendCode(Store s, String phone, String validate, String type) {
        if (!phone.matches("^1\\d{10}$")) {
            return fail("手机号格式不正确");
        }
        if (validate.isEmpty()) {
            return fail("请先完成安全验证");
        }
        boolean registered = s.userByPhone(phone) != null;
        if (TYPE_REGISTER.equals(type) && registered) {
            return fail("该手机号已注册");
        }
        if (!TYPE_REGISTER.equals(type) && !registered) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.sms(phone, type, code);
        return ok(null, "验证码已发送");
    }

    private static boolean useCode(Store s, String phone, String type, String code) {
        return !code.isEmpty() && s.smsCodes.remove(phone + "/" + type, code);
    }
}
