/*
 * Part of the backend stand-in (see BackendServer): discount accounts: the agent-customer gate and
 * binding, opening and resubmitting, the branch directory, the lists
 * and their syncs, small-remittance verification,
 * deletion, bank signing and commercial-paper credit; the banks' logos, and
 * the cloud OCR gateway's licence and ID-card recognition (a plain stand-in in the format aliocr
 * parses, which derives what it reads from the picture's bytes).
 *
 * Records in store.discountAccts carry the JSON field names of the app's DiscountAcctInfo: id,
 * userId, status (ENTERING, AUDIT, AUDIT_FAIL, IDENTIFY, IDENTIFY_FAIL, SUCCESS), rejectReason,
 * createTime, the wizard's fields, statistics, and bankList / cpList, whose entries carry
 * DiscountBankInfo's names: id, bankCode, bankName, channelCode, channelName, channelLogo (SVG),
 * channelConfig.LIST_BG_COLOR, creditChannel.channelLogo (PNG), status (NO_CREDIT, ENTERING,
 * CREDITING, CREDIT_FAIL, CREDIT_SUCCESS, CREDIT_EXCEPTION), statusStr, rejectMsg, exceptionMsg,
 * creditTime, bankSubDto.identAmt. The platform audits a submission and the banks answer a signing
 * half an hour after it; the syncs collect what is due.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SplittableRandom;
import java.util.function.Function;

import javax.imageio.ImageIO;

final class AcctApi extends Api {

    /** A bank (or commercial-paper channel) that accounts sign with. */
    static final class Bank {
        final String code;
        final String name;
        final int rgb;
        /** The registered capital (万元) the bank admits. */
        final int minCapital;

        Bank(String code, String name, int rgb, int minCapital) {
            this.code = code;
            this.name = name;
            this.rgb = rgb;
            this.minCapital = minCapital;
        }
    }

    /** The banks a new account is offered, in the order the lists show them. */
    static final List<Bank> BANKS = Arrays.asList(
            new Bank("MYBANK", "浙江网商银行", 0x1677FF, 0),
            new Bank("WZ", "温州民商银行", 0x0A5CA8, 100),
            new Bank("ZBANK", "武汉众邦银行", 0x00A0E9, 200),
            new Bank("HUARUN", "珠海华润银行", 0xE60012, 500),
            new Bank("WHLH", "威海蓝海银行", 0x0066B3, 300),
            new Bank("FM", "重庆富民银行", 0x2E7D32, 3000),
            new Bank("YNHT", "云南红塔银行", 0xC8161D, 1000),
            new Bank("ZHENX", "辽宁振兴银行", 0xD4A017, 500));
    /** The commercial-paper channel (the credit application always asks for it). */
    static final Bank JDMR = new Bank("JDMR", "京东商票贴现", 0xE1251B, 100);

    /** Branch directory: bankName, bankNo, branchName, branchNo. */
    private static final String[][] BRANCHES = {
            {"中国工商银行", "102100099996", "中国工商银行股份有限公司杭州分行营业部", "102331000014"},
            {"中国工商银行", "102100099996", "中国工商银行股份有限公司杭州西湖支行", "102331000225"},
            {"中国工商银行", "102100099996", "中国工商银行股份有限公司宁波海曙支行", "102332000216"},
            {"中国工商银行", "102100099996", "中国工商银行股份有限公司温州瓯海支行", "102333000432"},
            {"中国建设银行", "105100000017", "中国建设银行股份有限公司杭州城西支行", "105331000351"},
            {"中国建设银行", "105100000017", "中国建设银行股份有限公司绍兴柯桥支行", "105337000128"},
            {"招商银行", "308584000013", "招商银行股份有限公司杭州分行", "308331012005"},
            {"招商银行", "308584000013", "招商银行股份有限公司杭州文三支行", "308331012118"},
            {"招商银行", "308584000013", "招商银行股份有限公司宁波分行", "308332010006"},
            {"浙商银行", "316331000018", "浙商银行股份有限公司杭州萧山支行", "316331000245"},
    };

    /** Where the recognised papers were issued: division code, address, the place in firms' names, the ID cards' issuer. */
    private static final String[][] PLACES = {
            {"330106", "浙江省杭州市西湖区", "杭州", "杭州市公安局西湖分局"},
            {"330203", "浙江省宁波市海曙区", "宁波", "宁波市公安局海曙分局"},
            {"330304", "浙江省温州市瓯海区", "温州", "温州市公安局瓯海分局"},
            {"330602", "浙江省绍兴市越城区", "绍兴", "绍兴市公安局越城分局"},
            {"330502", "浙江省湖州市吴兴区", "湖州", "湖州市公安局吴兴分局"}};

    private static final String[] WIZARD_FIELDS = {"corpName", "blicNo", "blicAddress", "blicScope", "blicExpiryDate",
            "registeredCapital", "blicPicOss", "lepName", "lepCertNo", "lepCertExpiryDate", "lepMobile", "lepPicAOss",
            "lepPicBOss", "aupName", "aupCertNo", "aupCertExpiryDate", "aupMobile", "aupPicAOss", "aupPicBOss",
            "bankName", "bankNo", "branchBankName", "branchBankNo", "acctNo", "cpcnSupportBank"};
    /** Field and message of each input a submission must carry, in the wizard's order. */
    private static final String[][] REQUIRED = {
            {"blicPicOss", "请上传营业执照"}, {"corpName", "请填写公司名称"}, {"blicNo", "请填写统一社会信用代码"},
            {"lepPicAOss", "请上传法人身份正面照"}, {"lepPicBOss", "请上传法人身份反面照"},
            {"lepName", "未能识别法人姓名，请重新上传法人身份正面照"}, {"lepMobile", "请填写11位法人手机号"},
            {"aupPicAOss", "请上传经办人身份正面照"}, {"aupPicBOss", "请上传经办人身份反面照"},
            {"aupMobile", "请填写11位经办人手机号"}, {"branchBankNo", "请先选择开户行"}, {"acctNo", "请输入企业网银对公账号"}};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long HALF_HOUR = 30 * 60 * 1000L;
    private static final int IDENTIFY_TRIES = 3;
    private static final String NO_IDENTIFY = "当前账户状态无需小额鉴定";
    private static final Random RANDOM = new Random();

    static void register(BackendServer b) {
        Store s = b.store;
        // when the platform's audit of an account, or a bank's answer to a signing, is due (ms)
        Map<Long, Long> due = new HashMap<>();
        // wrong small-remittance amounts entered per account
        Map<Long, Integer> wrongTries = new HashMap<>();
        long[] nextId = {1001};
        seed(s, due, nextId);

        // may the user open an account (bound to an agent)?
        b.route("GET", "/apis/web/discount-agent-customer/iscustomer", r -> {
            if (r.user() == null) {
                return timeout();
            }
            Store.User u = s.users.get(r.lng("userId", -1));
            return u == null ? fail("用户不存在") : ok(u.extra.containsKey("agentId"));
        });
        // bind to the agent whose promotion code was given
        b.route("POST", "/apis/web/discount-agent-customer/bind", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            if (!"code".equals(r.str("inviteType")) || r.str("inviteCode").isEmpty()) {
                return fail("请填写邀请码");
            }
            Map<String, Object> agent = null;
            Store.User agentUser = null;
            for (Store.User a : s.users.values()) {
                Object ag = a.extra.get("discountAgent");
                if (ag instanceof Map && r.str("inviteCode").equalsIgnoreCase(String.valueOf(((Map<?, ?>) ag).get("promoCode")))) {
                    agent = cast(ag);
                    agentUser = a;
                }
            }
            if (agent == null) {
                return fail("邀请码不存在，请向您的代理人确认");
            }
            if (!"01".equals(agent.get("status"))) {
                return fail("该代理人暂不可邀请客户");
            }
            if (agentUser == u) {
                return fail("不能使用自己的邀请码");
            }
            if (u.extra.containsKey("agentId")) {
                return fail("您已绑定代理人，无需重复绑定");
            }
            u.extra.put("agentId", agent.get("id"));
            u.extra.put("discountAgentCustomer", map("createTime", LocalDateTime.now().format(TIME), "remark", ""));
            return ok(null, "绑定成功，请继续开通快贴账户");
        });

        // the branch directory
        b.route("GET", "/apis/trade-center/bank", r -> {
            if (r.user() == null) {
                return timeout();
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (String[] br : BRANCHES) {
                boolean match = r.str("branchNo").isEmpty()
                        ? br[0].contains(r.str("bankName")) && br[2].contains(r.str("key"))
                        : br[3].equals(r.str("branchNo"));
                if (match) {
                    found.add(branch(br));
                }
            }
            return ok(map("content", found));
        });

        // submit a new account, or resubmit a rejected one (with its id)
        b.route("POST", "/apis/trade-center/discount-acct/entering", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            for (String[] req : REQUIRED) {
                if (r.str(req[0]).isEmpty()) {
                    return fail(req[1]);
                }
            }
            if (!r.str("lepMobile").matches("^1\\d{10}$") || !r.str("aupMobile").matches("^1\\d{10}$")) {
                return fail("请填写11位手机号");
            }
            Map<String, Object> acct = null;
            if (!r.str("id").isEmpty()) {
                acct = find(s, r.lng("id", -1));
                if (acct == null || !own(acct, u)) {
                    return fail("账户不存在");
                }
                if (!"AUDIT_FAIL".equals(acct.get("status")) && !"IDENTIFY_FAIL".equals(acct.get("status"))) {
                    return fail("当前账户状态不可重新提交");
                }
            }
            for (Map<String, Object> other : s.discountAccts) {
                if (other != acct && r.str("blicNo").equals(other.get("blicNo"))
                        && !String.valueOf(other.get("status")).endsWith("_FAIL")) {
                    return fail("该企业已提交开户申请，请勿重复提交");
                }
            }
            if (acct == null) {
                acct = newAcct(nextId, u.id, LocalDateTime.now());
                s.discountAccts.add(acct);
            }
            for (String f : WIZARD_FIELDS) {
                acct.put(f, r.str(f).isEmpty() ? null : r.str(f));
            }
            acct.put("applySource", r.str("applySource"));
            acct.put("status", "AUDIT");
            acct.put("rejectReason", null);
            wrongTries.remove(id(acct));
            due.put(id(acct), System.currentTimeMillis() + HALF_HOUR);
            return ok(null, "提交成功，请等待审核");
        });

        // the user's accounts (bank list, company choice), or an agent's customer's
        b.route("GET", "/apis/trade-center/discount-acct", r -> list(s, r));
        // the accounts with their commercial-paper channels
        b.route("GET", "/apis/trade-center/discount-acct/personal/cp", r -> list(s, r));
        // the platform's audits that are done
        b.route("GET", "/apis/trade-center/discount-acct/sync", r -> sync(s, r, r.lng("userId", -1), due, "bankList", true));
        // the banks' answers that are in
        b.route("PUT", "/apis/web/discount-acct/sync", r -> sync(s, r, r.lng("userId", -1), due, "bankList", false));
        // the commercial-paper channels' answers that are in
        b.route("PUT", "/apis/trade-center/discount-acct/cp/sync-credit/(\\d+)", r -> sync(s, r, Long.parseLong(r.path(1)), due, "cpList", false));

        // delete an account that is not open
        b.route("DELETE", "/apis/trade-center/discount-acct/(\\d+)", r -> onAcct(s, r, Long.parseLong(r.path(1)), acct -> {
            if ("SUCCESS".equals(acct.get("status"))) {
                return fail("已开通的账户不能删除");
            }
            s.discountAccts.remove(acct);
            due.remove(id(acct));
            return ok(null, "删除成功");
        }));

        // send the small remittance to the account's bank account
        b.route("PUT", "/apis/trade-center/discount-acct/send-identify", r -> onAcct(s, r, r.lng("id", -1), acct -> {
            if (!"IDENTIFY".equals(acct.get("status"))) {
                return fail(NO_IDENTIFY);
            }
            s.remit((String) acct.get("acctNo"), remittance());
            return ok(null, "已向尾号" + tail(acct) + "的对公账户汇入一笔小额，请查询到账金额");
        }));
        // the amount (in fen, "1,234") the account received
        b.route("PUT", "/apis/trade-center/discount-acct/confirm-identify", r -> onAcct(s, r, r.lng("id", -1), acct -> {
            String sent = s.lastRemittance((String) acct.get("acctNo"));
            if (!"IDENTIFY".equals(acct.get("status"))) {
                return fail(NO_IDENTIFY);
            }
            if (sent == null) {
                return fail("请先获取鉴定金额");
            }
            BigDecimal fen = new BigDecimal(sent).movePointRight(2);
            if (fen.compareTo(new BigDecimal(r.str("identifyAmount").replace(",", ""))) == 0) {
                acct.put("status", "SUCCESS");
                wrongTries.remove(id(acct));
                return ok(null, "鉴定成功，账户已开通");
            }
            int tries = wrongTries.merge(id(acct), 1, Integer::sum);
            if (tries >= IDENTIFY_TRIES) {
                acct.put("status", "IDENTIFY_FAIL");
                acct.put("rejectReason", "小额鉴定金额连续" + IDENTIFY_TRIES + "次填写错误");
                return fail("鉴定失败次数过多，请重新提交开户资料");
            }
            return fail("鉴定金额不正确，还可尝试" + (IDENTIFY_TRIES - tries) + "次");
        }));
        // the amount a bank (WZ) remitted when signing
        b.route("PUT", "/apis/web/discount-acct/bank/(\\d+)", r -> {
            if (r.user() == null) {
                return timeout();
            }
            Map<String, Object>[] found = entry(s, r.user(), Long.parseLong(r.path(1)));
            if (found == null) {
                return fail("签约银行不存在");
            }
            Map<String, Object> sub = cast(found[1].get("bankSubDto"));
            if (!"ENTERING".equals(found[1].get("status")) || sub == null || sub.get("identAmt") != null) {
                return fail("当前签约状态无需填写鉴定金额");
            }
            Map<String, Object> entered = cast(r.body().get("bankSubJsonObj"));
            Object amount = entered == null ? null : entered.get("identAmt");
            String sent = s.lastRemittance((String) found[0].get("acctNo"));
            if (amount == null || sent == null || new BigDecimal(sent).compareTo(new BigDecimal(String.valueOf(amount))) != 0) {
                return fail("鉴定金额不正确，请核对" + found[1].get("bankName") + "的汇款金额");
            }
            sub.put("identAmt", new BigDecimal(sent));
            status(found[1], "CREDITING");
            due.put(id(found[1]), System.currentTimeMillis() + HALF_HOUR);
            return ok(null, "提交成功，请等待银行审核");
        });

        // sign with HUARUN, which goes on in its WeChat mini program
        b.route("POST", "/apis/trade-center/discount-acct-bank/applyEntering", r -> {
            Map<String, Object> given = r.body().get("acct") instanceof Map ? cast(r.body().get("acct")) : null;
            long acctId = given == null || given.get("id") == null ? -1 : ((Number) given.get("id")).longValue();
            return onAcct(s, r, acctId, acct -> sign(acct, byCode(acct, "bankList", r.str("channelCode")), "ENTERING", due,
                    "已提交珠海华润银行签约申请，请在微信小程序中完成签约"));
        });
        // make (flag "1") or cancel (flag "0") a signing appointment with a bank
        b.route("PUT", "/apis/web/discount-acct/bank/subscribe", r -> {
            if (r.user() == null) {
                return timeout();
            }
            Map<String, Object> acct;
            Map<String, Object> bank;
            if (!r.str("bankId").isEmpty()) {
                Map<String, Object>[] found = entry(s, r.user(), r.lng("bankId", -1));
                acct = found == null ? null : found[0];
                bank = found == null ? null : found[1];
            } else {
                acct = mine(s, r, r.lng("acctId", -1));
                bank = acct == null ? null : byCode(acct, "bankList", r.str("bankCode"));
            }
            if (acct == null) {
                return fail("账户不存在");
            }
            if ("1".equals(r.str("subscribeFlag"))) {
                boolean wz = bank != null && "WZ".equals(bank.get("bankCode"));
                Map<String, Object> reply = sign(acct, bank, wz ? "ENTERING" : "CREDITING", due, wz
                        ? "预约成功，温州民商银行已向您的对公账户汇入一笔小额，请在账户列表中填写金额"
                        : "预约成功，" + (bank == null ? "" : bank.get("bankName")) + "将在1个工作日内联系您");
                if (wz && ACK.equals(reply.get("code"))) {
                    due.remove(id(bank));
                    bank.put("bankSubDto", sub(null));
                    s.remit((String) acct.get("acctNo"), remittance());
                }
                return reply;
            }
            if (bank == null || !("CREDITING".equals(bank.get("status")) || "ENTERING".equals(bank.get("status")))) {
                return fail("当前没有可取消的签约预约");
            }
            status(bank, "NO_CREDIT");
            bank.put("bankSubDto", null);
            due.remove(id(bank));
            return ok(null, "已取消" + bank.get("bankName") + "的签约预约");
        });
        // apply for commercial-paper credit
        b.route("PUT", "/apis/trade-center/discount-acct/cp/apply-credit/(\\d+)", r -> onAcct(s, r, Long.parseLong(r.path(1)),
                acct -> sign(acct, byCode(acct, "cpList", r.str("channelCode")), "CREDITING", due, "签约申请已提交，请等待审核")));

        // the banks' logos and card art, drawn from the bank's colour (gray while not signed)
        b.route("GET", "/common/bank-img/(logo|logo_gray|logo_point|card_bg|card_bg_small|card_bg_small_gray)/(\\w+)\\.png", r -> {
            Bank bank = bank(r.path(2));
            return new Request.Raw("image/png", bank == null ? null
                    : png(r.path(1).startsWith("logo") ? 64 : 320, r.path(1).startsWith("logo") ? 64 : 120,
                    r.path(1).endsWith("gray") ? 0xBBBBBB : bank.rgb));
        });
        // the channel logos (SVG) that the agent's customer view draws and recolours
        b.route("GET", "/common/bank-img/svg/(\\w+)\\.svg", r -> {
            Bank bank = bank(r.path(1));
            return new Request.Raw("image/svg+xml", bank == null ? null : String.format(
                    "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\" viewBox=\"0 0 48 48\">"
                            + "<circle cx=\"24\" cy=\"24\" r=\"22\" fill=\"#%06X\"/></svg>", bank.rgb).getBytes(StandardCharsets.UTF_8));
        });

        // the cloud OCR gateway: a licence, and an ID card's face or back (answers what it was shown)
        b.route("POST", "/rest/160601/ocr/ocr_business_license.json", r -> ocr(r, AcctApi::licence));
        b.route("POST", "/rest/160601/ocr/ocr_idcard.json", r -> {
            Map<String, Object> conf = cast(r.body().get("configure"));
            String side = conf == null ? "face" : String.valueOf(conf.get("side"));
            return ocr(r, image -> idCard(side, image));
        });
    }

    // ---- the endpoints' shared work ----

    private static Object list(Store s, Request r) {
        Store.User u = r.user();
        if (u == null) {
            return timeout();
        }
        Store.User owner = s.users.get(r.lng("userId", u.id));
        if (owner == null || !(owner == u || agentOf(u, owner))) {
            return fail("无权查看该用户的账户");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> acct : s.discountAccts) {
            if (own(acct, owner) && (r.str("status").isEmpty() || r.str("status").equals(acct.get("status")))) {
                stats(s, acct);
                rows.add(copy(acct));
            }
        }
        String sidx = r.str("sidx").isEmpty() ? "createTime" : r.str("sidx");
        Comparator<Map<String, Object>> order = Comparator.comparing(m -> String.valueOf(m.get(sidx)));
        rows.sort("asc".equals(r.str("sord")) ? order : order.reversed());
        return page(rows, r);
    }

    /** Collects what is due: the audits of submitted accounts, or the answers to signings in this list. */
    private static Object sync(Store s, Request r, long userId, Map<Long, Long> due, String listName, boolean audits) {
        Store.User u = r.user();
        if (u == null) {
            return timeout();
        }
        if (u.id != userId) {
            return fail("无权同步该用户的账户");
        }
        long now = System.currentTimeMillis();
        int changed = 0;
        for (Map<String, Object> acct : s.discountAccts) {
            if (!own(acct, u)) {
                continue;
            }
            if (audits) {
                if ("AUDIT".equals(acct.get("status")) && isDue(due, id(acct), now)) {
                    String reason = audit(acct);
                    acct.put("status", reason == null ? "IDENTIFY" : "AUDIT_FAIL");
                    acct.put("rejectReason", reason);
                    changed++;
                }
                continue;
            }
            for (Map<String, Object> bank : entries(acct, listName)) {
                if (("CREDITING".equals(bank.get("status")) || "ENTERING".equals(bank.get("status"))) && isDue(due, id(bank), now)) {
                    Bank def = bank(String.valueOf(bank.get("bankCode")));
                    if (capital(acct) >= def.minCapital) {
                        status(bank, "CREDIT_SUCCESS");
                        bank.put("creditTime", LocalDateTime.now().format(TIME));
                    } else {
                        status(bank, "CREDIT_FAIL");
                        bank.put("rejectMsg", "注册资本低于本行准入要求（" + def.minCapital + "万元）");
                    }
                    changed++;
                }
            }
        }
        return ok(changed, "同步完成");
    }

    private static boolean isDue(Map<Long, Long> due, long id, long now) {
        Long at = due.get(id);
        if (at == null || at > now) {
            return false;
        }
        due.remove(id);
        return true;
    }

    /** The platform's audit of a submission: null when it passes, else why not. */
    private static String audit(Map<String, Object> acct) {
        String today = LocalDate.now().toString();
        if (String.valueOf(acct.get("blicExpiryDate")).compareTo(today) < 0) {
            return "营业执照已过期，请上传有效期内的营业执照";
        }
        if (acct.get("lepCertExpiryDate") != null && String.valueOf(acct.get("lepCertExpiryDate")).compareTo(today) < 0) {
            return "法人身份证已过期，请上传有效期内的身份证";
        }
        for (String[] br : BRANCHES) {
            if (br[3].equals(acct.get("branchBankNo")) && br[1].equals(acct.get("bankNo"))) {
                return null;
            }
        }
        return "开户支行行号有误，请重新选择开户支行";
    }

    /** Starts a signing of an open account with one of its banks or channels. */
    private static Map<String, Object> sign(Map<String, Object> acct, Map<String, Object> bank, String status, Map<Long, Long> due, String message) {
        if (!"SUCCESS".equals(acct.get("status"))) {
            return fail("账户开通后才能签约");
        }
        if (bank == null) {
            return fail("该账户未开放此签约渠道");
        }
        Object current = bank.get("status");
        if (!"NO_CREDIT".equals(current) && !"CREDIT_FAIL".equals(current) && !"CREDIT_EXCEPTION".equals(current)) {
            return fail(bank.get("bankName") + "签约" + bank.get("statusStr") + "，请勿重复提交");
        }
        status(bank, status);
        bank.put("rejectMsg", null);
        bank.put("exceptionMsg", null);
        due.put(id(bank), System.currentTimeMillis() + HALF_HOUR);
        return ok(null, message);
    }

    static void status(Map<String, Object> bank, String status) {
        bank.put("status", status);
        bank.put("statusStr", statusStr(status));
    }

    private static String statusStr(String status) {
        switch (status) {
            case "ENTERING":
            case "CREDITING":
                return "签约中";
            case "CREDIT_FAIL":
                return "签约失败";
            case "CREDIT_SUCCESS":
                return "已签约";
            case "CREDIT_EXCEPTION":
                return "签约异常";
            default:
                return "未签约";
        }
    }

    /** The counts the lists show, from the account's banks and the discount orders made with it. */
    static void stats(Store s, Map<String, Object> acct) {
        long bank = entries(acct, "bankList").stream().filter(e -> "CREDIT_SUCCESS".equals(e.get("status"))).count();
        long cp = entries(acct, "cpList").stream().filter(e -> "CREDIT_SUCCESS".equals(e.get("status"))).count();
        long orders = 0;
        for (Map<String, Object> o : s.discountOrders) {
            Map<String, Object> dto = cast(o.get("discountAcctDto") != null ? o.get("discountAcctDto") : o.get("acctDto"));
            if ("0".equals(o.get("status")) && dto != null && dto.get("id") != null && ((Number) dto.get("id")).longValue() == id(acct)) {
                orders++;
            }
        }
        acct.put("statistics", map("openAcctSuccessQuantity", "SUCCESS".equals(acct.get("status")) ? 1L : 0L,
                "bankCreditSuccQuantity", bank, "cpCreditSuccQuantity", cp, "creditSuccessQuantity", bank + cp,
                "discountSuccessQuantity", orders));
    }

    private static Map<String, Object> find(Store s, long id) {
        for (Map<String, Object> acct : s.discountAccts) {
            if (id(acct) == id) {
                return acct;
            }
        }
        return null;
    }

    /** The work on the session user's account with this id; else the session's timeout, or its absence. */
    private static Object onAcct(Store s, Request r, long id, Function<Map<String, Object>, Object> work) {
        if (r.user() == null) {
            return timeout();
        }
        Map<String, Object> acct = mine(s, r, id);
        return acct == null ? fail("账户不存在") : work.apply(acct);
    }

    /** The session user's account with this id, or null. */
    private static Map<String, Object> mine(Store s, Request r, long id) {
        Map<String, Object> acct = find(s, id);
        return acct != null && r.user() != null && own(acct, r.user()) ? acct : null;
    }

    /** The account and the bank entry with this id among the user's accounts, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] entry(Store s, Store.User u, long bankId) {
        for (Map<String, Object> acct : s.discountAccts) {
            for (Map<String, Object> bank : entries(acct, "bankList")) {
                if (own(acct, u) && id(bank) == bankId) {
                    return new Map[]{acct, bank};
                }
            }
        }
        return null;
    }

    private static Map<String, Object> byCode(Map<String, Object> acct, String listName, String code) {
        for (Map<String, Object> bank : entries(acct, listName)) {
            if (code.equals(bank.get("bankCode"))) {
                return bank;
            }
        }
        return null;
    }

    /** The account's bank or channel entries (none where another area's record has no such list). */
    private static List<Map<String, Object>> entries(Map<String, Object> acct, String listName) {
        List<Map<String, Object>> list = cast(acct.get(listName));
        return list == null ? new ArrayList<>() : list;
    }

    private static boolean own(Map<String, Object> acct, Store.User u) {
        return ((Number) acct.get("userId")).longValue() == u.id;
    }

    private static boolean agentOf(Store.User agentUser, Store.User customer) {
        Map<String, Object> agent = cast(agentUser.extra.get("discountAgent"));
        return agent != null && agent.get("id") != null && String.valueOf(agent.get("id")).equals(String.valueOf(customer.extra.get("agentId")));
    }

    private static long id(Map<String, Object> m) {
        return ((Number) m.get("id")).longValue();
    }

    private static int capital(Map<String, Object> acct) {
        String digits = String.valueOf(acct.get("registeredCapital")).replaceAll("^(\\d+).*$", "$1");
        return digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
    }

    private static String tail(Map<String, Object> acct) {
        String no = String.valueOf(acct.get("acctNo"));
        return no.substring(Math.max(0, no.length() - 4));
    }

    /** A small amount between 0.01 and 0.99 yuan. */
    private static String remittance() {
        return BigDecimal.valueOf(1 + RANDOM.nextInt(99), 2).toPlainString();
    }

    static Bank bank(String code) {
        for (Bank bank : BANKS) {
            if (bank.code.equals(code)) {
                return bank;
            }
        }
        return JDMR.code.equals(code) ? JDMR : null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    /** A deep copy, so that a reply is not changed while it is being written. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, copy(v)));
            return (T) m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            ((List<Object>) o).forEach(v -> l.add(copy(v)));
            return (T) l;
        }
        return o;
    }

    private static Map<String, Object> branch(String[] br) {
        return map("bankName", br[0], "bankNo", br[1], "branchName", br[2], "branchNo", br[3]);
    }

    // ---- the records ----

    private static Map<String, Object> newAcct(long[] nextId, long userId, LocalDateTime created) {
        Map<String, Object> acct = new LinkedHashMap<>();
        acct.put("id", nextId[0]++);
        acct.put("userId", userId);
        acct.put("status", "ENTERING");
        acct.put("rejectReason", null);
        acct.put("createTime", created.format(TIME));
        List<Map<String, Object>> banks = new ArrayList<>();
        for (Bank bank : BANKS) {
            banks.add(bankEntry(nextId, bank));
        }
        acct.put("bankList", banks);
        acct.put("cpList", new ArrayList<>(Arrays.asList(bankEntry(nextId, JDMR))));
        return acct;
    }

    static Map<String, Object> bankEntry(long[] nextId, Bank bank) {
        String img = "https://oss.bank-logo.example/common/bank-img/";
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId[0]++);
        e.put("bankCode", bank.code);
        e.put("bankName", bank.name);
        e.put("channelCode", bank.code);
        e.put("channelName", bank.name);
        e.put("channelLogo", img + "svg/" + bank.code + ".svg");
        e.put("channelConfig", map("LIST_BG_COLOR", String.format("#%06X", bank.rgb)));
        e.put("creditChannel", map("channelDesc", bank.name, "channelLogo", img + "logo/" + bank.code + ".png"));
        status(e, "NO_CREDIT");
        e.put("rejectMsg", null);
        e.put("exceptionMsg", null);
        e.put("creditTime", null);
        e.put("bankSubDto", null);
        return e;
    }

    private static Map<String, Object> sub(BigDecimal identAmt) {
        return map("identAmt", identAmt);
    }

    /**
     * The demo user's accounts, newest first: an open one signed or signing with several banks, one
     * awaiting the small remittance, one rejected (wrong branch number), one in audit whose audit is
     * done, one whose remittance check failed, and an open one whose bank answer is in.
     */
    private static void seed(Store s, Map<Long, Long> due, long[] nextId) {
        Store.User demo = s.userByPhone(AuthApi.DEMO_PHONE);
        LocalDateTime now = LocalDateTime.now();
        long past = System.currentTimeMillis() - 1000;
        Object[][] accts = {
                // corpName, blicNo, capital, legal person, acctNo, branch, status, days ago, address
                {"杭州萧山宏达建材有限公司", "91330109MA27WQ8L3D", "2000万元人民币", "陈国华", "3310 1012 0000 0086 2231", 9, "SUCCESS", 40, "浙江省杭州市萧山区北干街道金城路1038号"},
                {"绍兴柯桥锦绣纺织有限公司", "91330621MA2BD5JX6K", "800万元人民币", "沈丽娟", "3301 0160 0000 1273 8860", 5, "IDENTIFY_FAIL", 30, "浙江省绍兴市柯桥区柯桥街道中国轻纺城东市场3楼"},
                {"温州瓯海鑫达电器有限公司", "91330304MA2CQ1N7XB", "300万元人民币", "林志强", "1203 2811 0900 0451 276", 3, "AUDIT", 20, "浙江省温州市瓯海区娄桥街道古岸头工业区12号"},
                {"宁波海曙德丰进出口有限公司", "91330203MA2AH9TL4R", "1200万元人民币", "周海涛", "3901 1410 0910 0088 117", 2, "AUDIT_FAIL", 12, "浙江省宁波市海曙区中山西路138号天宁大厦15楼"},
                {"浙江恒顺五金制品有限公司", "91330106MA2GL0PY7E", "600万元人民币", "王永康", "5719 0566 7810 601", 7, "IDENTIFY", 6, "浙江省杭州市西湖区三墩镇西园路9号"},
                {"杭州演示贸易有限公司", "91330106MA2B1C5D8F", "500万元人民币", "赵云峰", "5719 0312 8810 902", 6, "SUCCESS", 90, "浙江省杭州市西湖区文二路391号西湖国际科技大厦B座"},
        };
        for (Object[] a : accts) {
            int days = (Integer) a[7];
            Map<String, Object> acct = newAcct(nextId, demo.id, now.minusDays(days));
            String[] br = BRANCHES[(Integer) a[5]];
            String pic = "https://oss.files.example/app/seed/" + acct.get("id");
            acct.put("corpName", a[0]);
            acct.put("blicNo", a[1]);
            acct.put("blicAddress", a[8]);
            acct.put("blicScope", "五金产品、建筑材料、纺织品、日用百货的批发与零售；货物进出口");
            acct.put("blicExpiryDate", "9999-12-31");
            acct.put("registeredCapital", a[2]);
            acct.put("blicPicOss", pic + "-blic.png");
            acct.put("lepName", a[3]);
            acct.put("lepCertNo", "3301061975" + String.format("%02d", days % 12 + 1) + "152318");
            acct.put("lepCertExpiryDate", now.plusYears(8).toLocalDate().toString());
            acct.put("lepMobile", "1385710" + String.format("%04d", 1000 + days));
            acct.put("lepPicAOss", pic + "-lep-a.png");
            acct.put("lepPicBOss", pic + "-lep-b.png");
            acct.put("aupName", a[3]);
            acct.put("aupCertNo", acct.get("lepCertNo"));
            acct.put("aupCertExpiryDate", acct.get("lepCertExpiryDate"));
            acct.put("aupMobile", acct.get("lepMobile"));
            acct.put("aupPicAOss", pic + "-aup-a.png");
            acct.put("aupPicBOss", pic + "-aup-b.png");
            acct.put("bankName", br[0]);
            acct.put("bankNo", br[1]);
            acct.put("branchBankName", br[2]);
            acct.put("branchBankNo", br[3]);
            acct.put("acctNo", ((String) a[4]).replace(" ", ""));
            acct.put("cpcnSupportBank", null);
            acct.put("applySource", "KTB_ANDROID_USER");
            acct.put("status", a[6]);
            for (String key : new String[]{"-blic.png", "-lep-a.png", "-lep-b.png", "-aup-a.png", "-aup-b.png"}) {
                s.files.put("app/seed/" + acct.get("id") + key, png(240, 160, 0xDDE6F0));
            }
            s.discountAccts.add(acct);
        }
        List<Map<String, Object>> all = s.discountAccts;
        // 萧山宏达: its ZBANK signing was answered while the app was away
        Map<String, Object> hongda = all.get(0);
        status(byCode(hongda, "bankList", "MYBANK"), "CREDIT_SUCCESS");
        status(byCode(hongda, "bankList", "ZBANK"), "CREDITING");
        due.put(id(byCode(hongda, "bankList", "ZBANK")), past);
        // 锦绣纺织: the small-remittance check failed
        all.get(1).put("rejectReason", "小额鉴定金额连续3次填写错误");
        // 鑫达电器: in audit, and the audit is done
        due.put(id(all.get(2)), past);
        // 德丰进出口: rejected, its branch number is not in the directory
        Map<String, Object> defeng = all.get(3);
        defeng.put("branchBankNo", "102332099999");
        defeng.put("rejectReason", "开户支行行号有误，请重新选择开户支行");
        // 恒顺五金: audited, the remittance is on its way
        s.remit((String) all.get(4).get("acctNo"), remittance());
        // 演示贸易: open, signed, signing and refused at several banks
        Map<String, Object> demoAcct = all.get(5);
        status(byCode(demoAcct, "bankList", "MYBANK"), "CREDIT_SUCCESS");
        byCode(demoAcct, "bankList", "MYBANK").put("creditTime", now.minusDays(80).format(TIME));
        Map<String, Object> wz = byCode(demoAcct, "bankList", "WZ");
        status(wz, "ENTERING");
        wz.put("bankSubDto", sub(null));
        s.remit((String) demoAcct.get("acctNo"), remittance());
        status(byCode(demoAcct, "bankList", "ZBANK"), "CREDITING");
        due.put(id(byCode(demoAcct, "bankList", "ZBANK")), System.currentTimeMillis() + HALF_HOUR);
        Map<String, Object> fumin = byCode(demoAcct, "bankList", "FM");
        status(fumin, "CREDIT_FAIL");
        fumin.put("rejectMsg", "注册资本低于本行准入要求（3000万元）");
        Map<String, Object> ynht = byCode(demoAcct, "bankList", "YNHT");
        status(ynht, "CREDIT_EXCEPTION");
        ynht.put("exceptionMsg", "银行系统对接异常，请重新签约");
        Map<String, Object> jd = byCode(demoAcct, "cpList", "JDMR");
        status(jd, "CREDITING");
        due.put(id(jd), past);
        for (Map<String, Object> acct : all) {
            stats(s, acct);
        }
    }

    // ---- pictures and recognition ----

    static byte[] png(int width, int height, int rgb) {
        try {
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xFFFFFF));
            g.fillRect(0, 0, width, height);
            g.setColor(new Color(rgb));
            g.fillRoundRect(2, 2, width - 4, height - 4, height / 2, height / 2);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gateway's answer: what it recognises in the body's image when that is a picture, else its error. */
    private static Object ocr(Request r, Function<byte[], Map<String, Object>> recognise) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(r.str("image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        boolean jpeg = image.length > 2 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
        boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        if (!jpeg && !png) {
            return new Request.Raw("application/json", null).header("X-Ca-Error-Message", "Invalid Input - image");
        }
        Map<String, Object> recognised = recognise.apply(image);
        recognised.put("success", true);
        recognised.put("request_id", Long.toHexString(System.nanoTime()));
        return new Request.Raw("application/json;charset=UTF-8", BackendServer.GSON.toJson(recognised).getBytes(StandardCharsets.UTF_8));
    }

    /** A licence derived from the picture's bytes, as the bill recognition derives a bill: two pictures, two firms. */
    private static Map<String, Object> licence(byte[] image) {
        // Every field is drawn from a generator seeded with digest(image), so the same picture
        // always gives the same firm and the picture's text is never read. A real OCR service
        // returns what the image shows.
        SplittableRandom r = new SplittableRandom(digest(image));
        String person = person(r);
        String[] place = PLACES[r.nextInt(PLACES.length)];
        StringBuilder regNum = new StringBuilder("91" + place[0] + "MA");
        while (regNum.length() < 18) {
            regNum.append("0123456789ABCDEFGHJKLMNPQRTUWXY".charAt(r.nextInt(31)));
        }
        return map("reg_num", regNum.toString(), "name", place[2] + pick(r, "云帆", "恒达", "锦程", "鼎盛", "华信", "佳禾")
                        + pick(r, "贸易", "科技", "建材", "纺织", "电子") + "有限公司", "type", "有限责任公司(自然人投资或控股)",
                "person", person, "establish_date", LocalDate.of(2005, 1, 1).plusDays(r.nextInt(6000)).format(DateTimeFormatter.BASIC_ISO_DATE),
                "valid_period", "29991231", "address", address(r, place),
                "capital", pick(r, "100", "300", "500", "1000", "2000", "5000") + "万元人民币",
                "business", "日用百货、五金交电、电子产品的销售；货物及技术进出口");
    }

    /** An ID card's face or back derived from the picture's bytes (the face names whom a licence of those bytes names). */
    private static Map<String, Object> idCard(String side, byte[] image) {
        SplittableRandom r = new SplittableRandom(digest(image));
        String person = person(r);
        String[] place = PLACES[r.nextInt(PLACES.length)];
        if ("back".equals(side)) {
            LocalDate start = LocalDate.of(2016, 1, 1).plusDays(r.nextInt(3650));
            return map("start_date", start.format(DateTimeFormatter.BASIC_ISO_DATE),
                    "end_date", start.plusYears(20).format(DateTimeFormatter.BASIC_ISO_DATE), "issue", place[3]);
        }
        String birth = LocalDate.of(1960, 1, 1).plusDays(r.nextInt(12000)).format(DateTimeFormatter.BASIC_ISO_DATE);
        int serial = r.nextInt(1000);
        return map("name", person, "num", place[0] + birth + String.format("%03d", serial) + r.nextInt(10),
                "sex", serial % 2 == 1 ? "男" : "女", "nationality", "汉", "birth", birth, "address", address(r, place));
    }

    private static String person(SplittableRandom r) {
        return pick(r, "张", "王", "李", "赵", "陈", "刘", "杨", "周") + pick(r, "一帆", "子涵", "晓宇", "思远", "雨辰", "文清", "安然", "嘉禾");
    }

    private static String address(SplittableRandom r, String[] place) {
        return place[1] + pick(r, "文三路", "中山路", "解放路", "人民路", "凤起路", "学院路") + (1 + r.nextInt(500)) + "号";
    }

    private static String pick(SplittableRandom r, String... options) {
        return options[r.nextInt(options.length)];
    }
}
