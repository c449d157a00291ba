/*
 * Part of the backend stand-in (see BackendServer): home tab, notices, to-do, news, help centre, product pages and version update.
 * Also the web pages these screens load (product and commercial-bill pages, agreements, the news
 * item's page and share page), each built from the stand-in's state.
 */
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Serves the home area's JSON and HTML routes from in-memory lists that register seeds once,
 * together with the orders, users and files held in the shared Store. Routes wrapped by userRoute
 * need a session user whose id equals the request's userId parameter. Order figures, activity
 * eligibility and the product pages are recomputed from Store.discountOrders on each request.
 * Viewing a notice, or a news item's app page, updates counters and read marks in that state.
 * publishRelease writes the static state that register sets, so register must run first; the
 * version check and download then see the new release.
 */
public final class HomeApi extends Api {

    /** What this area keeps: activities, notices, to-do items, news, help and app releases. */
    private static final class State {
        final List<Map<String, Object>> activities = new ArrayList<>();
        final Set<String> joined = new HashSet<>();
        final List<Map<String, Object>> notices = new ArrayList<>();
        final Map<Long, String> noticeInfo = new LinkedHashMap<>();
        final Set<String> noticeRead = new HashSet<>();
        final List<Map<String, Object>> backlog = new ArrayList<>();
        final List<Map<String, Object>> infoTypes = new ArrayList<>();
        final List<Map<String, Object>> infoItems = new ArrayList<>();
        final Map<Long, String> infoContent = new LinkedHashMap<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        final List<Map<String, Object>> helpTypes = new ArrayList<>();
        final List<Map<String, Object>> helpItems = new ArrayList<>();
        final Map<String, String[]> documents = new LinkedHashMap<>();
        final Map<String, Object[]> releases = new LinkedHashMap<>();
    }

    private static final String IN_PROGRESS = "10";
    private static final String SUCCESS = "0";
    private static final String CDN = "https://cdn.example/";
    private static volatile State state;

    static void register(BackendServer b) {
        Store s = b.store;
        State st = new State();
        state = st;
        seed(s, st);

        // the newest release of an app; its file (the update download)
        b.route("GET", "/apis/web/app/checkAppVersion/(\\w+)", r -> {
            Object[] release = st.releases.get(r.path(1));
            return release == null ? fail("未找到该应用") : ok(map("version", release[0], "forceUpdate", release[1]));
        });
        b.route("GET", "/apis/web/app/download/(\\w+)\\.apk", r -> {
            Object[] release = st.releases.get(r.path(1));
            return new Request.Raw("application/vnd.android.package-archive", release == null ? null : (byte[]) release[2]);
        });

        // the log-in activities this user may still take part in, and taking part
        userRoute(b, "GET", "/apis/web/activity/user/login", (r, u) -> {
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> a : st.activities) {
                if (eligible(s, st, u, a)) {
                    open.add(a);
                }
            }
            return ok(open);
        });
        userRoute(b, "POST", "/apis/web/activity/join/(\\d+)", (r, u) -> {
            Map<String, Object> a = byId(st.activities, "pkId", Long.parseLong(r.path(1)));
            if (a == null) {
                return fail("活动不存在");
            }
            if (!eligible(s, st, u, a)) {
                return fail("您已参加过该活动或不符合参加条件");
            }
            st.joined.add(u.id + "/" + a.get("pkId"));
            u.balanceGive = u.balanceGive.add((BigDecimal) a.get("amountGive"));
            return ok(null, "领取成功");
        });

        // platform-wide orders by status, latest completion first
        b.route("GET", "/apis/web/discount-order/app-order-page", r -> {
            String status = r.str("status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : s.discountOrders) {
                if (status.isEmpty() || status.equals(o.get("status"))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> o) -> java.util.Objects.toString(o.get("endTime"), "")).reversed());
            return page(list, r);
        });
        // the user's order figures
        userRoute(b, "GET", "/apis/web/discount-order/statistics", (r, u) -> ok(stats(s, u.id)));

        // the user's to-do items
        userRoute(b, "POST", "/apis/web/backlog/count", (r, u) -> ok((long) backlogOf(st, u.id, r.str("status")).size()));
        userRoute(b, "GET", "/apis/web/backlog/page", (r, u) -> {
            List<Map<String, Object>> list = backlogOf(st, u.id, "");
            Comparator<Map<String, Object>> byTime = Comparator.comparing(m -> (String) m.get("createtime"));
            list.sort("asc".equals(r.str("sord")) ? byTime : byTime.reversed());
            return page(list, r);
        });
        b.route("PUT", "/apis/web/backlog/(\\d+)", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Map<String, Object> item = byId(st.backlog, "id", Long.parseLong(r.path(1)));
            if (item == null || !item.get("userId").equals(u.id)) {
                return fail("待办事项不存在");
            }
            String status = r.str("status");
            if (!status.equals("processed") && !status.equals("unprocessed")) {
                return fail("待办状态不正确");
            }
            item.put("status", status);
            return ok(null);
        });

        // notices of a platform, newest first; a notice (counts the view, marks it read)
        b.route("GET", "/apis/web/notice/platform/(\\w+)", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : st.notices) {
                if (n.get("platform").equals(r.path(1))) {
                    Map<String, Object> row = new LinkedHashMap<>(n);
                    row.put("readFlag", u != null && st.noticeRead.contains(u.id + "/" + n.get("noticeId")) ? "1" : "0");
                    list.add(row);
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("noticeTime")).reversed());
            return page(list, r);
        });
        b.route("GET", "/apis/web/notice/(\\d+)", r -> {
            Map<String, Object> n = byId(st.notices, "noticeId", Long.parseLong(r.path(1)));
            if (n == null) {
                return fail("公告不存在");
            }
            n.put("clickAmount", (Integer) n.get("clickAmount") + 1);
            Store.User u = r.user();
            if (u != null) {
                st.noticeRead.add(u.id + "/" + n.get("noticeId"));
            }
            Map<String, Object> detail = new LinkedHashMap<>(n);
            detail.put("readFlag", u == null ? "0" : "1");
            detail.put("noticeInfo", escape(st.noticeInfo.get(n.get("noticeId"))));
            return ok(detail);
        });

        // news types, a type's items, an item's comments; the item's pages
        b.route("POST", "/apis/web/informationView/findMainInfoFoMob", r -> ok(st.infoTypes));
        b.route("GET", "/apis/trade-center/information/page", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : st.infoItems) {
                if (item.get("infoType").equals(r.str("infoType")) && item.get("infoPlatform").equals(r.str("infoPlatform"))) {
                    list.add(item);
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("releaseTime")).reversed());
            Map<String, Object> reply = page(list, r);
            reply.put("data", map("content", reply.get("data")));
            return reply;
        });
        b.route("POST", "/apis/web/informationReview/getInformationReview", r -> {
            long id = r.lng("informationId", -1);
            if (byId(st.infoItems, "infoId", id) == null) {
                return fail("资讯不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : st.comments) {
                if (((Number) c.get("informationId")).longValue() == id) {
                    list.add(c);
                }
            }
            return page(list, r);
        });
        b.route("GET", "/apis/web/informationView/(appView|shareView)/(\\d+)", r -> {
            Map<String, Object> item = byId(st.infoItems, "infoId", Long.parseLong(r.path(2)));
            if (item == null) {
                return html("资讯不存在", "<p>该资讯已下线</p>");
            }
            if (r.path(1).equals("appView")) {
                item.put("pageview", (Long) item.get("pageview") + 1);
            }
            return html((String) item.get("title"), "<p class=\"source\">" + item.get("infoSource") + " " + item.get("releaseTime")
                    + "</p>" + st.infoContent.get(item.get("infoId")));
        });

        // help types, items by type or title, an item's content
        b.route("POST", "/apis/web/independent/help/findHelpTypeAll", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : st.helpTypes) {
                Map<String, Object> row = new LinkedHashMap<>(t);
                row.put("helpInfoCount", helpItems(st, (Long) t.get("id"), "", "10").size());
                list.add(row);
            }
            return ok(list);
        });
        b.route("POST", "/apis/web/independent/help/page", r ->
                page(helpItems(st, r.lng("typeId", 0), r.str("title"), r.str("status")), r));
        b.route("GET", "/apis/web/independent/help/info/(\\d+)", r -> {
            Map<String, Object> item = byId(st.helpItems, "id", Long.parseLong(r.path(1)));
            if (item == null || !"10".equals(item.get("status"))) {
                return fail("帮助内容不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>(item);
            detail.put("content", escape((String) item.get("content")));
            return ok(detail);
        });

        // the platform's product pages, with its figures; agreements
        b.route("GET", "/PlatformInfoMin", r -> productPage(s, "快贴宝产品介绍",
                "<p>银行承兑汇票在线贴现：拍照录票，多家银行实时报价，最快当天到账。</p>", true));
        b.route("GET", "/KtbPlatformInfoMin", r -> productPage(s, "商业承兑汇票贴现",
                "<p>商票贴现由合作银行评估承兑企业信用后报价，请先在“贴现账户”中开通商票授信。</p>", false));
        b.route("GET", "/common/protocol/(user|privacy)-protocol\\.html", r -> document(st, r.path(1)));
        b.route("GET", "/XYApp/YSXY\\.html", r -> document(st, "privacy"));
    }

    /**
     * The release console's publish action: the app's check then offers this version, and the
     * download serves its file.
     */
    public static void publishRelease(String appName, String version, boolean forceUpdate) {
        state.releases.put(appName, new Object[]{version, forceUpdate, apk(appName, version)});
    }

    private interface UserHandler {
        Object handle(Request r, Store.User u) throws Exception;
    }

    /** A route for the session's user, whose id the request names. */
    private static void userRoute(BackendServer b, String method, String path, UserHandler handler) {
        b.route(method, path, r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            return r.lng("userId", -1) == u.id ? handler.handle(r, u) : fail("用户信息不一致");
        });
    }

    private static boolean eligible(Store s, State st, Store.User u, Map<String, Object> a) {
        if (st.joined.contains(u.id + "/" + a.get("pkId"))) {
            return false;
        }
        // new users have not discounted a bill yet; old users have
        boolean old = (Integer) stats(s, u.id).get("completedOrderQuantity") > 0;
        return "LOGIN_V3016_OLD_USER".equals(a.get("code")) == old;
    }

    static long ownerOf(Map<String, Object> order) {
        Object id = order.get("userId");
        if (id == null && order.get("discountSyncOrderDto") instanceof Map) {
            id = ((Map<?, ?>) order.get("discountSyncOrderDto")).get("userId");
        }
        return id == null ? -1 : new BigDecimal(String.valueOf(id)).longValue();
    }

    private static Map<String, Object> stats(Store s, long userId) {
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        String today = java.time.LocalDate.now().toString();
        int inProgress = 0, done = 0, doneToday = 0, doneMonth = 0, total = 0;
        BigDecimal doneAmount = BigDecimal.ZERO, discountAmount = BigDecimal.ZERO, totalAmount = BigDecimal.ZERO;
        for (Map<String, Object> o : s.discountOrders) {
            if (ownerOf(o) != userId || "99".equals(o.get("status"))) {
                continue;
            }
            BigDecimal amount = decimal(o.get("billAmount"));
            total++;
            totalAmount = totalAmount.add(amount);
            if (IN_PROGRESS.equals(o.get("status"))) {
                inProgress++;
            } else if (SUCCESS.equals(o.get("status"))) {
                String end = String.valueOf(o.get("endTime"));
                done++;
                doneToday += end.startsWith(today) ? 1 : 0;
                doneMonth += end.startsWith(month) ? 1 : 0;
                doneAmount = doneAmount.add(amount);
                Object dto = o.get("discountSyncOrderDto");
                discountAmount = discountAmount.add(dto instanceof Map ? decimal(((Map<?, ?>) dto).get("activDiscountAmount")) : BigDecimal.ZERO);
            }
        }
        return map("completedInitQuantity", inProgress, "completedOrderQuantityToday", doneToday,
                "completedOrderQuantityMonth", doneMonth, "completedOrderBillAmount", doneAmount,
                "completedOrderDiscountAmount", discountAmount, "completedOrderQuantity", done,
                "endTimeStart", month + "-01 00:00:00", "endTimeEnd", today + " 23:59:59",
                "totalBillAmount", totalAmount, "totalQuantity", total);
    }

    private static BigDecimal decimal(Object v) {
        return v == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
    }

    private static List<Map<String, Object>> backlogOf(State st, long userId, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : st.backlog) {
            if (item.get("userId").equals(userId) && (status.isEmpty() || status.equals(item.get("status")))) {
                list.add(item);
            }
        }
        return list;
    }

    private static List<Map<String, Object>> helpItems(State st, long typeId, String title, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : st.helpItems) {
            if ((typeId == 0 || item.get("typeId").equals(typeId)) && ((String) item.get("title")).contains(title)
                    && (status.isEmpty() || status.equals(item.get("status")))) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                row.remove("content");
                list.add(row);
            }
        }
        return list;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, String key, long id) {
        for (Map<String, Object> m : list) {
            if (((Number) m.get(key)).longValue() == id) {
                return m;
            }
        }
        return null;
    }

    private static Request.Raw productPage(Store s, String title, String intro, boolean withFigures) {
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        Set<String> banks = new java.util.TreeSet<>();
        for (Map<String, Object> o : s.discountOrders) {
            Object dto = o.get("discountSyncOrderDto");
            if (SUCCESS.equals(o.get("status")) && dto instanceof Map) {
                banks.add(String.valueOf(((Map<?, ?>) dto).get("bankName")));
                count++;
                amount = amount.add(decimal(o.get("billAmount")));
            }
        }
        String figures = "<p>平台已完成贴现 " + count + " 笔，累计票面金额 "
                + amount.movePointLeft(4).stripTrailingZeros().toPlainString() + " 万元。</p>";
        return html(title, intro + (withFigures ? figures : "") + "<p>合作银行：" + String.join("、", banks) + "</p>");
    }

    private static Request.Raw document(State st, String name) {
        String[] doc = st.documents.get(name);
        StringBuilder body = new StringBuilder();
        for (int i = 1; i < doc.length; i++) {
            body.append("<h3>").append(i).append("</h3><p>").append(doc[i]).append("</p>");
        }
        return html(doc[0], body.toString());
    }

    private static Request.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Request.Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** As the server stores rich text: HTML with its markup escaped. */
    private static String escape(String htmlText) {
        return htmlText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] apk(String appName, String version) {
        byte[] file = new byte[6 * 1024];
        byte[] head = ("PK " + appName + " " + version).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < file.length; i++) {
            file[i] = i < head.length ? head[i] : (byte) (i * 31 + version.hashCode());
        }
        return file;
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 9; y++) {
                image.setRGB(x, y, x < 8 ? rgb : new Color(rgb).darker().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- the data the area starts with ----

    private static void seed(Store s, State st) {
        Store.User demo = s.userByPhone(AuthApi.DEMO_PHONE);
        String[][] customers = {
                {"13900000001", "王建国", "宁波建国五金制品有限公司"},
                {"13900000002", "李娜", "苏州娜美服饰有限公司"},
                {"13900000003", "陈志强", "广州志强电子科技有限公司"},
                {"13900000004", "赵敏", "成都敏达建材贸易有限公司"}};
        List<Store.User> users = new ArrayList<>();
        for (String[] c : customers) {
            Store.User u = s.addUser(c[0], "a123456");
            u.myName = c[1];
            u.busWholename = c[2];
            users.add(u);
        }
        Store.User wang = users.get(0);
        seedOrders(s, new Store.User[]{wang, users.get(2), users.get(3)});

        st.activities.add(map("pkId", 301L, "code", "LOGIN_V3016_NEW_USER", "title", "新用户登录福利", "amountGive", new BigDecimal("50"), "type", "LOGIN"));
        st.activities.add(map("pkId", 302L, "code", "LOGIN_V3016_OLD_USER", "title", "老用户回馈红包", "amountGive", new BigDecimal("20"), "type", "LOGIN"));
        // the demo account has already received its gift
        st.joined.add(demo.id + "/301");
        st.joined.add(demo.id + "/302");

        String[][] notices = {
                {"关于2025年端午节假期贴现业务安排的公告", "2025-05-28 09:00:00", "356", "<p>端午节假期（5月31日至6月2日）各合作银行暂停贴现放款，假期前最后一个工作日<b>16:00</b>前提交的订单当日处理。</p>"},
                {"网商银行贴现通道系统升级通知", "2025-05-20 18:30:00", "212", "<p>浙江网商银行将于5月21日00:00至06:00进行系统升级，期间暂停询价与下单。</p>"},
                {"快贴宝V1.0.0版本上线公告", "2025-05-12 10:00:00", "498", "<p>新版本支持票据拍照识别、多家银行同时报价，欢迎更新体验。</p>"},
                {"关于防范冒充平台客服诈骗的提示", "2025-05-06 14:20:00", "631", "<p>平台客服不会索要您的验证码与网银密码，如有疑问请拨打<a href=\"tel:4000-000-000\">4000-000-000</a>。</p>"},
                {"众邦银行贴现额度恢复通知", "2025-04-28 11:00:00", "187", "<p>武汉众邦银行贴现额度已恢复，欢迎询价。</p>"},
                {"2025年五一劳动节放假安排", "2025-04-25 09:30:00", "402", "<p>5月1日至5日放假，期间平台可正常询价，银行顺延至节后放款。</p>"},
                {"华润银行商票贴现业务上线公告", "2025-04-15 15:00:00", "275", "<p>珠海华润银行商业承兑汇票贴现业务正式上线。</p>"},
                {"关于调整平台服务费标准的公告", "2025-04-01 10:00:00", "529", "<p>自4月1日起，单张票据服务费按票面金额万分之三收取，最低10元。</p>"},
                {"富民银行贴现开户流程优化说明", "2025-03-20 16:45:00", "143", "<p>开户资料提交后最快2小时完成审核。</p>"},
                {"清明节假期业务安排", "2025-03-31 09:00:00", "198", "<p>4月4日至6日银行暂停放款。</p>"},
                {"电子发票开具规则说明", "2025-03-10 10:10:00", "166", "<p>充值金额可在“开票管理”中申请开具增值税普通发票。</p>"},
                {"快贴宝平台服务协议更新公告", "2025-02-26 09:00:00", "254", "<p>平台服务协议已更新，请在“我的账户-用户协议”中查看。</p>"}};
        for (int i = 0; i < notices.length; i++) {
            long id = 401 + i;
            st.notices.add(map("noticeId", id, "platform", "ktb", "title", notices[i][0], "noticeTime", notices[i][1],
                    "clickAmount", Integer.valueOf(notices[i][2])));
            st.noticeInfo.put(id, notices[i][3]);
        }

        Object[][] backlog = {
                {demo, "NO_ACCT", "您还没有可用的贴现账户，开通后即可在线贴现", "2025-06-12 09:15:00", "unprocessed"},
                {demo, "ACCT_REJECT", "您提交的开户资料未通过审核：营业执照照片不清晰，请重新上传", "2025-06-11 16:40:00", "unprocessed"},
                {demo, "INVOICE_SEND", "您申请的发票已寄出，快递单号SF1409271835", "2025-06-10 11:05:00", "unprocessed"},
                {demo, "ACCT_SUCCESS", "贴现账户（杭州演示贸易有限公司）开通成功", "2025-06-08 14:30:00", "processed"},
                {demo, "CREDIT_SUCCESS", "浙江网商银行已为您开通贴现授信，额度500万元", "2025-06-07 10:00:00", "unprocessed"},
                {demo, "CREDIT_SUCCESS", "重庆富民银行已为您开通贴现授信，额度300万元", "2025-06-05 09:20:00", "processed"},
                {demo, "INVOICE_SEND", "您申请的发票已寄出，快递单号SF1409265520", "2025-06-03 15:45:00", "processed"},
                {demo, "ACCT_SUCCESS", "武汉众邦银行贴现账户签约成功", "2025-05-30 13:10:00", "processed"},
                {demo, "CREDIT_SUCCESS", "武汉众邦银行已为您开通贴现授信，额度200万元", "2025-05-28 17:25:00", "processed"},
                {demo, "ACCT_REJECT", "开户资料未通过审核：法人身份证已过期", "2025-05-20 10:50:00", "processed"},
                {demo, "INVOICE_SEND", "您申请的发票已寄出，快递单号SF1409213377", "2025-05-15 09:40:00", "processed"},
                {demo, "NO_ACCT", "完善企业信息并开通贴现账户，享受最快当天到账", "2025-05-10 08:30:00", "processed"},
                {wang, "CREDIT_SUCCESS", "浙江网商银行已为您开通贴现授信，额度800万元", "2025-06-11 10:20:00", "unprocessed"},
                {wang, "INVOICE_SEND", "您申请的发票已寄出，快递单号SF1409270042", "2025-06-09 14:00:00", "unprocessed"},
                {wang, "ACCT_SUCCESS", "贴现账户（宁波建国五金制品有限公司）开通成功", "2025-06-02 09:00:00", "unprocessed"},
                {wang, "NO_ACCT", "开通贴现账户后即可在线贴现", "2025-05-18 09:00:00", "processed"}};
        for (int i = 0; i < backlog.length; i++) {
            st.backlog.add(map("id", 501L + i, "userId", ((Store.User) backlog[i][0]).id, "type", backlog[i][1],
                    "content", backlog[i][2], "createtime", backlog[i][3], "status", backlog[i][4]));
        }

        seedNews(s, st, demo);
        seedHelp(st);

        st.documents.put("user", new String[]{"快贴宝用户服务协议",
                "本协议是您与快贴宝平台就使用票据贴现信息服务所订立的协议。",
                "您应保证注册信息真实、准确，并妥善保管账户与密码。",
                "平台仅提供贴现信息撮合服务，贴现资金由合作银行直接发放至您的账户。"});
        st.documents.put("privacy", new String[]{"快贴宝隐私政策",
                "我们收集您的手机号、企业信息与票据信息，仅用于为您提供贴现服务。",
                "未经您的同意，我们不会向合作银行以外的第三方提供您的信息。",
                "您可以在“我的账户”中查询、更正您的个人信息，或申请注销账户。"});
        st.releases.put("KTB", new Object[]{"1.0.0", false, apk("KTB", "1.0.0")});
    }

    private static void seedOrders(Store s, Store.User[] owners) {
        String[] acceptors = {"中国工商银行股份有限公司宁波分行", "招商银行股份有限公司深圳分行", "浙江泰隆商业银行股份有限公司",
                "宁波银行股份有限公司", "上海浦东发展银行股份有限公司广州分行", "中国建设银行股份有限公司成都分行",
                "兴业银行股份有限公司", "平安银行股份有限公司"};
        String[][] banks = {{"MYBANK", "浙江网商银行"}, {"FUMIN", "重庆富民银行"}, {"ZBANK", "武汉众邦银行"},
                {"HUARUN", "珠海华润银行"}, {"ZHENX", "辽宁振兴银行"}, {"YNHT", "云南红塔银行"}};
        int[] amounts = {500000, 1000000, 320000, 86000, 2000000, 150000, 780000, 45000};
        // 24 completed discounts (the home feed's two pages), then two awaiting the first owner
        for (int i = 0; i < 26; i++) {
            boolean done = i < 24;
            Store.User owner = done ? owners[i % owners.length] : owners[0];
            String[] bank = banks[i % banks.length];
            BigDecimal amount = BigDecimal.valueOf(amounts[i % amounts.length]);
            BigDecimal rate = new BigDecimal("0.0198").add(BigDecimal.valueOf(i % 7, 3).movePointLeft(1));
            String date = String.format("2025-06-%02d", 28 - i);
            String due = String.format("2025-%02d-%02d", 9 + i % 3, 10 + i % 15);
            long id = 7001 + i;
            BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(120)).divide(BigDecimal.valueOf(360), 2, java.math.RoundingMode.HALF_UP);
            Map<String, Object> dto = map("id", 8001L + i, "discountOrderId", id, "userId", owner.id, "bankCode", bank[0],
                    "bankName", bank[1], "billNo", String.format("1%029d", 3_1300_0000_0000L + i * 7919L),
                    "acceptorBankNum", String.format("%012d", 102332000000L + i * 101L), "acceptorBankName", acceptors[i % acceptors.length],
                    "billAmount", amount, "dueDate", due, "activDiscountRate", rate, "activInterest", interest,
                    "activDiscountAmount", amount.subtract(interest), "rateStatus", "0",
                    "status", done ? "0" : "1", "statusDesc", done ? "贴现成功" : "报价待确认", "createTime", date + " 09:30:00");
            s.discountOrders.add(map("id", id, "orderNo", "KT" + date.replace("-", "") + String.format("%04d", i + 1),
                    "userId", owner.id, "status", done ? SUCCESS : IN_PROGRESS, "acceptorBankName", acceptors[i % acceptors.length],
                    "billAmount", amount, "dueDate", due, "dueDays", "120天", "queryRateTime", date + " 09:30:00",
                    "userOrderTime", done ? date + " 09:45:00" : null, "bankAcceptTime", done ? date + " 10:20:00" : null,
                    "checkTime", done ? date + " 11:00:00" : null, "endTime", done ? date + " 14:30:00" : null,
                    "discountSyncOrderDto", dto));
        }
    }

    private static void seedNews(Store s, State st, Store.User demo) {
        st.infoTypes.add(map("infoId", 1L, "ifFollow", false, "title", "行业动态", "infoType", "1", "mainIco", null, "infoTypeText", "行业动态"));
        st.infoTypes.add(map("infoId", 2L, "ifFollow", false, "title", "政策解读", "infoType", "2", "mainIco", null, "infoTypeText", "政策解读"));
        st.infoTypes.add(map("infoId", 3L, "ifFollow", false, "title", "视频课堂", "infoType", "3", "mainIco", null, "infoTypeText", "视频课堂"));
        int[] colors = {0xC00A00, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00897B};
        for (int i = 0; i < colors.length; i++) {
            s.files.put("information/cover-" + (i + 1) + ".png", png(colors[i]));
        }
        // {infoId, infoType, titleType, title, source, releaseTime, pageview, images, video, content}
        Object[][] items = {
                {901L, "1", "1", "5月票据市场回顾：贴现利率继续下行", "上海票据交易所", "2025-06-10 09:00:00", 1268L, 0, null,
                        "<p>5月票据贴现加权平均利率为1.62%，环比下降8个基点。</p><p>中小银行贴现需求保持旺盛。</p>"},
                {902L, "1", "2", "供应链票据新规落地，企业贴现更便捷", "中国金融新闻网", "2025-06-08 15:30:00", 856L, 1, null,
                        "<p>供应链票据可按需拆分支付，贴现手续与普通电票一致。</p>"},
                {903L, "1", "3", "图解：一张电子银票的贴现全流程", "快贴宝研究院", "2025-06-05 11:00:00", 642L, 3, null,
                        "<p>询价、下单、背书、放款，四步完成贴现。</p>"},
                {904L, "1", "4", "三分钟看懂贴现利率与每十万扣息", "快贴宝课堂", "2025-06-01 10:00:00", 1530L, 1, "lesson-rate.mp4",
                        "<p>年利率与每十万扣息的换算方法。</p>"},
                {905L, "2", "1", "《商业汇票承兑、贴现与再贴现管理办法》要点解读", "人民银行", "2025-05-28 08:30:00", 2210L, 0, null,
                        "<p>商业汇票最长期限由1年缩短至6个月，自2023年1月1日起施行。</p>"},
                {906L, "2", "2", "票据信息披露新规对持票企业的影响", "上海票据交易所", "2025-05-22 14:00:00", 733L, 1, null,
                        "<p>承兑人须按期披露承兑信用信息，持票企业可在贴现前查询。</p>"},
                {907L, "3", "5", "手把手教你开通贴现账户", "快贴宝课堂", "2025-05-30 16:00:00", 980L, 1, "lesson-account.mp4",
                        "<p>准备营业执照与法人身份证，线上提交即可。</p>"},
                {908L, "3", "4", "如何识别票据背书是否连续", "快贴宝课堂", "2025-05-18 16:00:00", 455L, 1, "lesson-endorse.mp4",
                        "<p>背书人与被背书人名称须逐一对应。</p>"}};
        int cover = 1;
        for (Object[] it : items) {
            List<String> images = new ArrayList<>();
            for (int k = 0; k < (Integer) it[7]; k++, cover = cover % colors.length + 1) {
                images.add(CDN + "information/cover-" + cover + ".png");
            }
            Map<String, Object> item = map("infoId", it[0], "infoType", it[1], "infoPlatform", "ktb", "titleType", it[2],
                    "title", it[3], "infoSource", it[4], "releaseTime", it[5], "endTime", it[5], "pageview", it[6],
                    "version", "V2", "titleImageUrlList", images,
                    "titleVideoUrlList", it[8] == null ? new ArrayList<>() : Arrays.asList(CDN + "information/" + it[8]),
                    "ifFollow", false, "numOfRefData", 0);
            st.infoItems.add(item);
            st.infoContent.put((Long) it[0], (String) it[9]);
        }
        s.files.put("avatar-zhangwei.png", png(0x5C6BC0));
        s.files.put("avatar-liuyang.png", png(0xEF6C00));
        // {informationId, userId, nickname, avatar, text, date, replies}
        Object[][] comments = {
                {901L, 10091L, "张伟", "avatar-zhangwei.png", "利率确实降了不少，上周刚贴了一张国股银票。", "2025-06-10", 0},
                {901L, demo.id, "演示用户", null, "中小银行的票现在哪家报价最好？", "2025-06-11", 2},
                {901L, 10092L, "刘洋", "avatar-liuyang.png", "月底资金面偏紧，利率可能会反弹。", "2025-06-11", 1},
                {902L, 10092L, "刘洋", "avatar-liuyang.png", "拆分支付对小微企业很实用。", "2025-06-09", 0}};
        for (int i = 0; i < comments.length; i++) {
            Object[] c = comments[i];
            st.comments.add(map("reviewId", 951 + i, "informationId", c[0], "userId", String.valueOf(c[1]),
                    "reviewerNickname", c[2], "reviewerHeadPhoto", c[3], "informationText", c[4], "informationTime", c[5],
                    "count", c[6], "reviewerCompanyName", null));
        }
    }

    private static void seedHelp(State st) {
        String[] types = {"贴现流程", "账户开通", "费用与发票"};
        for (int i = 0; i < types.length; i++) {
            st.helpTypes.add(map("id", 201L + i, "helpInfoTypeName", types[i]));
        }
        String[][] items = {
                {"201", "什么是票据贴现？", "<p>票据贴现是持票人将未到期的商业汇票转让给银行，银行扣除贴现利息后将余款支付给持票人。</p>"},
                {"201", "在快贴宝贴现需要几步？", "<p>录入票据、比较报价、确认下单、签收背书，四步即可完成。</p>"},
                {"201", "如何拍照识别票据？", "<p>在“银票贴现”页点击拍照，对准票面正面拍摄，系统自动识别票号与金额。</p>"},
                {"201", "手动录入票据需要填写哪些信息？", "<p>票号、承兑行行号、票面金额与到期日。</p>"},
                {"201", "报价多久有效？", "<p>银行报价当日有效，次日需重新询价。</p>"},
                {"201", "下单后多久到账？", "<p>银行受理后最快30分钟到账，一般不超过当日18:00。</p>"},
                {"201", "为什么报价被银行拒绝？", "<p>常见原因为承兑行不在银行准入名单或票据期限过长。</p>"},
                {"201", "如何查看订单进度？", "<p>在“我的账户-贴现订单”查看每一步的处理时间。</p>"},
                {"201", "背书签收失败怎么办？", "<p>请确认网银中待签收的背书人名称与贴现银行一致后重试。</p>"},
                {"201", "可以取消已提交的订单吗？", "<p>银行受理前可取消，受理后请联系客服<a href=\"tel:4000-000-000\">4000-000-000</a>。</p>"},
                {"201", "节假日可以贴现吗？", "<p>节假日可询价下单，银行于节后第一个工作日放款。</p>"},
                {"201", "贴现凭证在哪里下载？", "<p>订单完成后在订单详情页查看并保存贴现凭证。</p>"},
                {"202", "开通贴现账户需要哪些资料？", "<p>营业执照、法人身份证正反面、对公账户信息。</p>"},
                {"202", "开户审核需要多久？", "<p>资料齐全时最快2小时完成审核。</p>"},
                {"202", "开户资料被驳回怎么办？", "<p>按驳回原因修改后在“贴现账户”中重新提交。</p>"},
                {"202", "一个企业可以开几个贴现账户？", "<p>每家合作银行可开通一个贴现账户。</p>"},
                {"203", "平台服务费如何收取？", "<p>按票面金额万分之三收取，最低10元，从账户余额扣除。</p>"},
                {"203", "如何申请开具发票？", "<p>在“我的账户-开票管理”选择充值记录后申请，发票将邮寄到您填写的地址。</p>"},
                {"203", "发票多久能寄出？", "<p>申请后5个工作日内寄出，寄出后可在待办中查看快递单号。</p>"}};
        for (int i = 0; i < items.length; i++) {
            st.helpItems.add(map("id", 2001L + i, "typeId", Long.valueOf(items[i][0]), "title", items[i][1],
                    "content", items[i][2], "status", "10"));
        }
        // a draft the help centre does not publish yet
        st.helpItems.add(map("id", 2100L, "typeId", 203L, "title", "电子发票开具说明（草稿）", "content", "<p>待发布</p>", "status", "20"));
    }
}
