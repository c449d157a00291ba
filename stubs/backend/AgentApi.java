/*
 * Part of the backend stand-in (see BackendServer): agents: dashboard, orders, customers, commissions,
 * withdrawals and the signing channels' SVG logos that the
 * customer detail downloads. The agent is ProfileApi's account 陈建国 (AGENT_PHONE), whose user
 * record carries discountAgent (with the promotion code that customers bind by), so My shows it
 * the agent entry; the demo user stays a plain user. The agent's customers are users of the store
 * whose `agentId` is the agent's (seeded here, or bound by the promotion code); their discount accounts are
 * records of store.discountAccts. Orders are this area's seeded records and the discount orders
 * (store.discountOrders) that customers placed since they were bound; an order that succeeds earns
 * the agent its commission. Commissions and withdrawals are this area's own records.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class AgentApi extends Api {

    static final String AGENT_PHONE = "13705716688";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String LOGO_URL = "https://oss.bank-logo.example/channel-logo/";
    /** Levels: level, fee share rate, discount volume (yuan) the level starts at. */
    private static final String[][] LEVELS = {{"1", "0.20", "0"}, {"2", "0.30", "1000000"}, {"3", "0.40", "3000000"}};
    /** The platform's service fee on a discounted bill, of which the agent's level rate is shared. */
    private static final BigDecimal SERVICE_FEE_RATE = new BigDecimal("0.001");
    private static final BigDecimal NEW_CUSTOMER_REWARD = new BigDecimal("50.00");
    private static final BigDecimal OPEN_ACCT_REWARD = new BigDecimal("100.00");
    /** Withdrawal rule: presets, minimum, fee rate, and income tax on the part above 800 yuan. */
    private static final String OPTIONS = "100,200,500,1000";
    private static final BigDecimal MIN_WITHDRAW = new BigDecimal("100");
    private static final BigDecimal WITHDRAW_FEE_RATE = new BigDecimal("0.005");
    private static final BigDecimal TAX_FREE = new BigDecimal("800");
    private static final BigDecimal TAX_RATE = new BigDecimal("0.20");
    /** Commission types (dictionary commissionActivityType): code, text; all but ORDER are activities. */
    private static final String[][] TYPES = {{"ORDER", "订单返佣"}, {"NEW_CUSTOMER", "拉新奖励"}, {"OPEN_ACCT", "开户奖励"}};
    private static final Map<String, String> COLLECTION_TYPES = new LinkedHashMap<>();

    static {
        COLLECTION_TYPES.put("zfb", "zfbAcctNum");
        COLLECTION_TYPES.put("wx", "wxAcctNum");
        COLLECTION_TYPES.put("pob", "personalAcctNum");
        COLLECTION_TYPES.put("eob", "companyAcctNum");
    }

    /** A signing channel: its name (the accounts area's name of the bank), logo colour and list background. */
    private static final class Channel {
        final String code;
        final String name;
        final String colour;
        final String background;

        Channel(String code, String colour, String background) {
            this.code = code;
            this.name = AcctApi.bank(code).name;
            this.colour = colour;
            this.background = background;
        }
    }

    private static final class Agent {
        final long id;
        final Store.User user;
        String name;
        String promoCode;
        String signTimeEnd;
        /** Collection accounts by the DiscountAgent field names (zfbAcctNum, personalAcctName, ...). */
        final Map<String, String> accounts = new LinkedHashMap<>();
        final List<Customer> customers = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Commission> commissions = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();

        Agent(long id, Store.User user) {
            this.id = id;
            this.user = user;
        }
    }

    private static final class Customer {
        final Store.User user;
        final String boundTime;
        String remark;

        Customer(Store.User user, String boundTime) {
            this.user = user;
            this.boundTime = boundTime;
        }
    }

    private static final class Order {
        long id;
        Customer customer;
        String createTime;
        String updateTime;
        BigDecimal billAmount;
        String acceptor;
        String dueDate;
        String status;
        BigDecimal commission;
    }

    private static final class Commission {
        long id;
        Customer customer;
        String type;
        String createTime;
        BigDecimal rechargeAmount;
        BigDecimal amount;
        String status;
    }

    private static final class Withdrawal {
        long id;
        String createTime;
        String collectionType;
        BigDecimal amount;
        BigDecimal serviceCharge;
        BigDecimal taxFee;
        String status;
    }

    private interface AgentHandler {
        Object handle(Request r, Agent agent) throws Exception;
    }

    static void register(BackendServer b) {
        Store s = b.store;
        Map<Long, Agent> agents = new LinkedHashMap<>();
        Map<String, Channel> channels = new LinkedHashMap<>();
        for (Channel c : Arrays.asList(
                new Channel("WZ", "#1E6FFF", "#EEF4FF"),
                new Channel("MYBANK", "#FF6A00", "#FFF4EC"),
                new Channel("FM", "#C8102E", "#FDEEEF"),
                new Channel("ZBANK", "#B8860B", "#FFF8E6"))) {
            channels.put(c.code, c);
        }
        seed(s, agents, channels);

        // the session user's agent record
        b.route("GET", "/apis/trade-center/discount-agent/my", r -> withAgent(r, agents, (q, a) -> ok(agentJson(s, a))));
        // the agent's customers, newest first
        b.route("GET", "/apis/trade-center/discount-agent/my-customer/page", r -> withAgent(r, agents, (q, a) -> {
            List<Customer> list = new ArrayList<>(a.customers);
            list.sort(Comparator.comparing((Customer c) -> c.boundTime).reversed());
            return content(page(list.stream().map(c -> customerJson(s, a, c, false)).collect(Collectors.toList()), q));
        }));
        // one customer with accounts, order statistics and the remark
        b.route("GET", "/apis/trade-center/discount-agent/my-customer/detail", r -> withAgent(r, agents, (q, a) -> {
            Customer c = customer(a, q.lng("userId", -1));
            return c == null ? fail("该用户不是您的客户") : ok(customerJson(s, a, c, true));
        }));
        // the agent's remark on a customer
        b.route("POST", "/apis/trade-center/discount-agent/my-customer", r -> withAgent(r, agents, (q, a) -> {
            Customer c = customer(a, q.lng("userId", -1));
            if (c == null) {
                return fail("该用户不是您的客户");
            }
            if (q.str("remark").length() > 200) {
                return fail("备注不能超过200字");
            }
            c.remark = q.str("remark");
            return ok(null, "备注已保存");
        }));
        // bank and commercial-paper orders of the agent's customers (or of one customer)
        b.route("GET", "/apis/trade-center/discount-order-union/page", r -> withAgent(r, agents, (q, a) -> {
            if (q.lng("discountAgentId", a.id) != a.id) {
                return fail("代理人信息不符");
            }
            long userId = q.lng("userId", -1);
            List<Order> list = a.orders.stream().filter(o -> userId < 0 || o.customer.user.id == userId)
                    .sorted(Comparator.comparing((Order o) -> o.updateTime).reversed()).collect(Collectors.toList());
            return content(page(list.stream().map(AgentApi::orderJson).collect(Collectors.toList()), q));
        }));
        // commission totals (all time and today), activity part separately
        b.route("POST", "/apis/web/discount-agent-commission-record/commissionStat", r -> withAgent(r, agents, (q, a) -> {
            String today = LocalDate.now().toString();
            return ok(map("completedCommissionAmountToday", sum(a.commissions, c -> c.createTime.startsWith(today), c -> c.amount),
                    "completedCommissionCountToday", a.commissions.stream().filter(c -> c.createTime.startsWith(today)).count(),
                    "completedActCommissionAmountToday", sum(a.commissions, c -> c.createTime.startsWith(today) && isActivity(c), c -> c.amount),
                    "completedCommissionAmount", sum(a.commissions, c -> true, c -> c.amount),
                    "completedCommissionCount", a.commissions.size(),
                    "completedActCommissionAmount", sum(a.commissions, AgentApi::isActivity, c -> c.amount)));
        }));
        // dictionary entries (the commission types)
        b.route("POST", "/apis/web/dictManage/listDictById", r -> {
            if (!"commissionActivityType".equals(r.str("dictId"))) {
                return fail("字典不存在");
            }
            return ok(Arrays.stream(TYPES).map(t -> map("code", t[0], "text", t[1])).collect(Collectors.toList()));
        });
        // commission income records, optionally of one type
        b.route("POST", "/apis/web/discount-agent-commission-record/page", r -> withAgent(r, agents, (q, a) -> {
            String type = q.str("type");
            return page(newest(a.commissions, c -> type.isEmpty() || type.equals(c.type)).stream().map(c -> map("id", c.id,
                    "createTime", c.createTime, "type", c.type, "typeDesc", typeText(c.type), "commissionAmount", c.amount))
                    .collect(Collectors.toList()), q);
        }));
        // the agent's commissions in the given statuses (not paged)
        b.route("GET", "/apis/web/discount-agent-commission/self", r -> withAgent(r, agents, (q, a) -> {
            List<String> statuses = Arrays.asList(q.str("arrStatus").split(","));
            List<Map<String, Object>> list = newest(a.commissions, c -> statuses.contains(c.status)).stream().map(c -> map("id", c.id,
                    "status", c.status, "createTime", c.createTime, "rechargeAmount", c.rechargeAmount, "commissionAmount", c.amount,
                    "customer", userJson(c.customer.user))).collect(Collectors.toList());
            return reply(ACK, "操作成功", list, 1);
        }));
        // withdrawal applications, newest first
        b.route("POST", "/apis/web/discount-agent-withdraw-apply/page", r -> withAgent(r, agents, (q, a) -> {
            List<Withdrawal> list = new ArrayList<>(a.withdrawals);
            list.sort(Comparator.comparing((Withdrawal w) -> w.createTime).reversed());
            return page(list.stream().map(w -> map("id", w.id, "createTime", w.createTime, "collectionType", w.collectionType,
                    "withdrawAmount", w.amount, "serviceCharge", w.serviceCharge, "taxFee", w.taxFee,
                    "realWithdrawAmount", w.amount.subtract(w.serviceCharge).subtract(w.taxFee), "status", w.status))
                    .collect(Collectors.toList()), q);
        }));
        // the withdrawal rule
        b.route("GET", "/apis/web/discount-agent-withdraw-apply/getCommissionWithdrawRule", r -> {
            if (r.user() == null) {
                return timeout();
            }
            return ok(map("options", OPTIONS, "min", MIN_WITHDRAW.toPlainString(), "ruleDesc", "单笔提现不低于"
                    + MIN_WITHDRAW.toPlainString() + "元；平台收取提现金额" + WITHDRAW_FEE_RATE.movePointRight(2).stripTrailingZeros().toPlainString()
                    + "%的手续费；单笔超过" + TAX_FREE.toPlainString() + "元的部分按" + TAX_RATE.movePointRight(2).stripTrailingZeros().toPlainString()
                    + "%代扣个人所得税；1-3个工作日到账。"));
        });
        // apply for a withdrawal to one of the agent's collection accounts
        b.route("POST", "/apis/web/discount-agent-withdraw-apply", r -> withAgent(r, agents, (q, a) -> {
            BigDecimal amount = q.dec("withdrawAmount");
            String type = q.str("collectionType");
            if (q.lng("discountAgentId", -1) != a.id) {
                return fail("代理人信息不符");
            }
            if (!"01".equals(status(a))) {
                return fail("代理人状态异常，暂不能提现");
            }
            if (!COLLECTION_TYPES.containsKey(type) || a.accounts.get(COLLECTION_TYPES.get(type)) == null) {
                return fail("请先设置该提现渠道的收款账户");
            }
            // picked records: exactly those are withdrawn
            List<String> ids = Arrays.asList(q.str("discountAgentCommissionIds").split(","));
            List<Commission> picked = a.commissions.stream().filter(c -> ids.contains(String.valueOf(c.id))).collect(Collectors.toList());
            if (!q.str("discountAgentCommissionIds").isEmpty()) {
                if (picked.size() != ids.size() || picked.stream().anyMatch(c -> !"NO_WITHDRAW".equals(c.status))) {
                    return fail("所选佣金记录不可提现");
                }
                amount = sum(picked, c -> true, c -> c.amount);
            }
            if (amount == null || amount.compareTo(MIN_WITHDRAW) < 0) {
                return fail("单笔提现金额不能低于" + MIN_WITHDRAW.toPlainString() + "元");
            }
            amount = amount.setScale(2, RoundingMode.DOWN);
            if (amount.compareTo(available(a)) > 0) {
                return fail("提现金额超过可提佣金");
            }
            withdrawal(a, LocalDateTime.now().format(TIME), type, amount, "01");
            picked.forEach(c -> c.status = "WITHDRAWING");
            return ok(null, "提现申请已提交，请等待平台处理");
        }));
        // a signing channel's logo, drawn from the channel's colour
        b.route("GET", "/channel-logo/(\\w+)\\.svg", r -> {
            Channel c = channels.get(r.path(1));
            return new Request.Raw("image/svg+xml", c == null ? null : ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\" viewBox=\"0 0 48 48\">"
                    + "<rect x=\"4\" y=\"4\" width=\"40\" height=\"40\" rx=\"10\" fill=\"" + c.colour + "\"/></svg>").getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Object withAgent(Request r, Map<Long, Agent> agents, AgentHandler handler) throws Exception {
        Store.User u = r.user();
        if (u == null) {
            return timeout();
        }
        Agent a = agents.get(u.id);
        if (a == null) {
            return fail("您还不是代理人！");
        }
        adoptBoundCustomers(r.store(), a);
        adoptDiscountOrders(r.store(), a);
        return handler.handle(r, a);
    }

    /** Customers who bound themselves to the agent with its promotion code since the seed. */
    private static void adoptBoundCustomers(Store s, Agent a) {
        for (Store.User u : s.users.values()) {
            if (String.valueOf(a.id).equals(String.valueOf(u.extra.get("agentId"))) && customer(a, u.id) == null) {
                Map<?, ?> bound = (Map<?, ?>) u.extra.get("discountAgentCustomer");
                a.customers.add(new Customer(u, bound == null ? LocalDateTime.now().format(TIME) : String.valueOf(bound.get("createTime"))));
            }
        }
    }

    /**
     * The customers' discount orders placed with a bank since they were bound, as the agent's orders;
     * one that has succeeded earns the level rate of the service charge the platform took on it.
     */
    private static void adoptDiscountOrders(Store s, Agent a) {
        for (Map<String, Object> d : s.discountOrders) {
            Customer c = customer(a, DiscountApi.id(d.get("userId")));
            Object placed = d.get("status");
            String status = "0".equals(placed) ? "SUCCESS" : "30".equals(placed) ? "CANCEL" : "10".equals(placed) ? "PROCESS" : null;
            if (c == null || status == null || String.valueOf(d.get("userOrderTime")).compareTo(c.boundTime) < 0) {
                continue;
            }
            long id = DiscountApi.id(d.get("id"));
            Order o = a.orders.stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (o == null) {
                o = new Order();
                o.id = id;
                o.customer = c;
                o.createTime = (String) d.get("createTime");
                o.billAmount = (BigDecimal) d.get("billAmount");
                o.acceptor = (String) d.get("acceptorBankName");
                o.dueDate = d.get("dueDate") + " 00:00:00";
                o.commission = BigDecimal.ZERO.setScale(2);
                a.orders.add(o);
            }
            if (!status.equals(o.status)) {
                o.status = status;
                o.updateTime = (String) d.get(d.get("endTime") != null ? "endTime" : "userOrderTime");
                if ("SUCCESS".equals(status)) {
                    earn(a, o, (BigDecimal) DiscountApi.item(d).get("serviceCharge"), rate(a));
                }
            }
        }
    }

    /** Api.page's reply with its rows wrapped as the app's ResponseContent. */
    private static Map<String, Object> content(Map<String, Object> page) {
        page.put("data", map("content", page.get("data")));
        return page;
    }

    private static Customer customer(Agent a, long userId) {
        return a.customers.stream().filter(c -> c.user.id == userId).findFirst().orElse(null);
    }

    private static List<Commission> newest(List<Commission> all, Predicate<Commission> filter) {
        return all.stream().filter(filter).sorted(Comparator.comparing((Commission c) -> c.createTime).reversed()).collect(Collectors.toList());
    }

    private static <T> BigDecimal sum(List<T> list, Predicate<T> filter, Function<T, BigDecimal> value) {
        return list.stream().filter(filter).map(value).reduce(BigDecimal.ZERO.setScale(2), BigDecimal::add);
    }

    private static boolean isActivity(Commission c) {
        return !"ORDER".equals(c.type);
    }

    private static String typeText(String code) {
        for (String[] t : TYPES) {
            if (t[0].equals(code)) {
                return t[1];
            }
        }
        return code;
    }

    /** Withdrawable: all commission less what was paid out (02) or is being paid out (01). */
    private static BigDecimal available(Agent a) {
        return sum(a.commissions, c -> true, c -> c.amount)
                .subtract(sum(a.withdrawals, w -> !"09".equals(w.status), w -> w.amount));
    }

    /** 01 normal, 02 expired once the contract has ended. */
    private static String status(Agent a) {
        return a.signTimeEnd.compareTo(LocalDate.now().toString()) < 0 ? "02" : "01";
    }

    /** The level reached by the completed discount volume (rows of LEVELS). */
    private static int level(BigDecimal completed) {
        int level = 1;
        for (String[] l : LEVELS) {
            if (completed.compareTo(new BigDecimal(l[2])) >= 0) {
                level = Integer.parseInt(l[0]);
            }
        }
        return level;
    }

    /** The fee share rate of the agent's level. */
    private static BigDecimal rate(Agent a) {
        return new BigDecimal(LEVELS[level(completedVolume(a)) - 1][1]);
    }

    private static BigDecimal completedVolume(Agent a) {
        return sum(a.orders, o -> "SUCCESS".equals(o.status), o -> o.billAmount);
    }

    private static List<Map<String, Object>> acctsOf(Store s, Customer c) {
        return s.discountAccts.stream().filter(m -> String.valueOf(c.user.id).equals(String.valueOf(m.get("userId")))).collect(Collectors.toList());
    }

    /** The accounts' successful signings, counted in the creditList that the customer detail shows. */
    @SuppressWarnings("unchecked")
    private static long successfulCredits(List<Map<String, Object>> accts) {
        return accts.stream().mapToLong(m -> signed((List<Map<String, Object>>) withCreditList(m).get("creditList"))).sum();
    }

    /**
     * An account as the customer detail lists it, its signings wherever they are kept: this area's creditList,
     * or else the accounts area's bankList and cpList entries that have a signing.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withCreditList(Map<String, Object> acct) {
        if (acct.get("creditList") != null) {
            return acct;
        }
        Map<String, Object> listed = new LinkedHashMap<>(acct);
        listed.put("creditList", Stream.of(acct.get("bankList"), acct.get("cpList")).filter(List.class::isInstance)
                .flatMap(l -> ((List<Map<String, Object>>) l).stream()).filter(e -> !"NO_CREDIT".equals(e.get("status")))
                .collect(Collectors.toList()));
        return listed;
    }

    private static long signed(List<Map<String, Object>> creditList) {
        return creditList.stream().filter(x -> "CREDIT_SUCCESS".equals(x.get("status"))).count();
    }

    private static Map<String, Object> agentJson(Store s, Agent a) {
        BigDecimal completed = completedVolume(a);
        int level = level(completed);
        BigDecimal total = sum(a.commissions, c -> true, c -> c.amount);
        BigDecimal available = available(a);
        String today = LocalDate.now().toString();
        String month = today.substring(0, 7);
        Predicate<Order> done = o -> "SUCCESS".equals(o.status);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("userId", a.user.id);
        m.put("name", a.name);
        m.put("phoneNum", a.user.phone);
        m.put("level", level);
        m.put("nextLevel", Math.min(level + 1, LEVELS.length));
        m.put("status", status(a));
        m.put("signTimeEnd", a.signTimeEnd);
        m.put("promoCode", a.promoCode);
        m.put("promoLinkUrl", "https://www.service-two.example/apis/web/agent/invite?promoCode=" + a.promoCode);
        m.putAll(a.accounts);
        m.put("totalCommissionAmount", total);
        m.put("commissionAmount", available);
        m.put("actCommissionAmount", sum(a.commissions, AgentApi::isActivity, c -> c.amount).min(available));
        m.put("freezeAmount", sum(a.withdrawals, w -> "01".equals(w.status), w -> w.amount));
        m.put("withdrawAmount", sum(a.withdrawals, w -> "02".equals(w.status), w -> w.amount));
        m.put("completedOrderTicketAmount", completed);
        m.put("customerQuantity", a.customers.size());
        m.put("discountAgentLevelDtoList", Arrays.stream(LEVELS).map(l -> map("level", Integer.parseInt(l[0]),
                "rate", new BigDecimal(l[1]), "targetBizScale", new BigDecimal(l[2]))).collect(Collectors.toList()));
        List<Map<String, Object>> opened = a.customers.stream().flatMap(c -> acctsOf(s, c).stream())
                .filter(x -> "SUCCESS".equals(x.get("status"))).collect(Collectors.toList());
        m.put("statResult", map("customerQuantity", a.customers.size(),
                "orderSuccessQuantity", a.orders.stream().filter(done).count(),
                "orderSuccessBillAmount", completed,
                "todayOrderSuccessQuantity", a.orders.stream().filter(done.and(o -> o.updateTime.startsWith(today))).count(),
                "monthOrderSuccessQuantity", a.orders.stream().filter(done.and(o -> o.updateTime.startsWith(month))).count(),
                "todayOpenedAcctQuantity", opened.stream().filter(x -> String.valueOf(x.get("createTime")).startsWith(today)).count(),
                "monthOpenedAcctQuantity", opened.stream().filter(x -> String.valueOf(x.get("createTime")).startsWith(month)).count()));
        return m;
    }

    private static Map<String, Object> userJson(Store.User u) {
        return map("userId", String.valueOf(u.id), "myName", u.myName, "userName", u.phone);
    }

    private static Map<String, Object> customerJson(Store s, Agent a, Customer c, boolean detail) {
        List<Map<String, Object>> accts = acctsOf(s, c);
        long opened = accts.stream().filter(x -> "SUCCESS".equals(x.get("status"))).count();
        long credits = successfulCredits(accts);
        List<Order> done = a.orders.stream().filter(o -> o.customer == c && "SUCCESS".equals(o.status)).collect(Collectors.toList());
        Map<String, Object> info = map("createTime", c.boundTime,
                "acctStatDesc", opened > 0 ? "已开户" + opened + "家" : accts.isEmpty() ? "未开户" : "开户中",
                "creditStatDesc", credits > 0 ? "已签约" + credits + "家" : "未签约",
                "remark", c.remark,
                "acctStatResult", map("openAcctSuccessQuantity", opened, "creditSuccessQuantity", credits),
                "orderStatResult", map("totalQuantity", done.size(), "totalBillAmount", sum(done, o -> true, o -> o.billAmount)));
        if (detail) {
            info.put("acctList", accts.stream().map(AgentApi::withCreditList).collect(Collectors.toList()));
        }
        return map("userId", c.user.id, "agentId", a.id, "myName", c.user.myName, "userName", c.user.phone, "sex", c.user.sex,
                "discountAgentCustomer", info);
    }

    private static Map<String, Object> orderJson(Order o) {
        return map("id", o.id, "createTime", o.createTime, "updateTime", o.updateTime, "user", userJson(o.customer.user),
                "billAmount", o.billAmount, "acceptor", o.acceptor, "dueDate", o.dueDate, "status", o.status,
                "commissionAmount", o.commission);
    }

    /** A time on the day daysAgo before today; today's times are kept no later than now. */
    private static String at(int daysAgo, int hour, int minute) {
        return notLaterThanNow(LocalDate.now().minusDays(daysAgo).atTime(hour, minute));
    }

    private static String notLaterThanNow(LocalDateTime t) {
        LocalDateTime now = LocalDateTime.now();
        return (t.isAfter(now) ? now.withNano(0) : t).format(TIME);
    }

    private static void seed(Store s, Map<Long, Agent> agents, Map<String, Channel> channels) {
        Store.User u = s.userByPhone(AGENT_PHONE);
        u.signPrivacyAgreementFlag = true;
        Agent a = new Agent(3001, u);
        a.name = u.myName;
        a.promoCode = "826415";
        a.signTimeEnd = LocalDate.now().plusYears(1).toString();
        a.accounts.put("zfbName", a.name);
        a.accounts.put("zfbAcctNum", AGENT_PHONE);
        a.accounts.put("wxName", a.name);
        a.accounts.put("wxAcctNum", "cjg_1370");
        a.accounts.put("personalAcctName", a.name);
        a.accounts.put("personalAcctBankName", "中国工商银行杭州西湖支行");
        a.accounts.put("personalAcctNum", "6222021202041234567");
        a.accounts.put("companyAcctName", u.busWholename);
        a.accounts.put("companyAcctBankName", "招商银行杭州分行营业部");
        a.accounts.put("companyAcctBankBranchNum", "308331012009");
        a.accounts.put("companyAcctNum", "571908765410601");
        agents.put(u.id, a);
        u.extra.put("discountAgent", map("id", a.id, "name", a.name, "promoCode", a.promoCode, "status", status(a)));

        Customer li = customer(s, a, "13811112222", "李明", "M", at(90, 10, 0), "老客户，每月中旬贴现，联系人李总");
        Customer zhang = customer(s, a, "13822223333", "张丽", "F", at(62, 14, 30), null);
        Customer zhao = customer(s, a, "13833334444", "赵强", "M", at(36, 9, 10), null);
        Customer chen = customer(s, a, "13844445555", "陈静", "F", at(3, 16, 45), null);

        long acctId = 130001;
        acct(s, channels, acctId++, li, "杭州明达贸易有限公司", "SUCCESS", at(85, 11, 0), "WZ:CREDIT_SUCCESS", "MYBANK:CREDIT_SUCCESS", "FM:CREDITING");
        acct(s, channels, acctId++, li, "宁波明达进出口有限公司", "AUDIT", at(2, 15, 20));
        acct(s, channels, acctId++, zhang, "温州丽华服饰有限公司", "SUCCESS", at(0, 8, 0), "ZBANK:CREDIT_SUCCESS");
        acct(s, channels, acctId, chen, "绍兴静远纺织有限公司", "IDENTIFY", at(1, 10, 30), "WZ:ENTERING");

        Object[][] orders = {
                {zhao, at(0, 11, 5), "80000.00", "中国农业银行股份有限公司湖州分行", "PROCESS"},
                {li, at(0, 9, 40), "500000.00", "中国工商银行股份有限公司杭州分行", "SUCCESS"},
                {zhang, at(0, 8, 15), "300000.00", "中国建设银行股份有限公司温州分行", "SUCCESS"},
                {chen, at(1, 16, 0), "120000.00", "兴业银行股份有限公司杭州分行", "PROCESS"},
                {zhang, at(33, 10, 20), "60000.00", "华夏银行股份有限公司杭州分行", "CANCEL"},
                {li, at(35, 15, 0), "200000.00", "招商银行股份有限公司宁波分行", "SUCCESS"},
                {chen, at(40, 9, 30), "150000.00", "浙商银行股份有限公司绍兴分行", "SUCCESS"},
                {zhang, at(45, 14, 0), "250000.00", "中国银行股份有限公司杭州市分行", "SUCCESS"},
                {li, at(50, 11, 45), "100000.00", "上海浦东发展银行股份有限公司杭州分行", "CANCEL"},
                {li, at(60, 10, 10), "200000.00", "交通银行股份有限公司浙江省分行", "SUCCESS"},
                {zhao, at(70, 16, 30), "90000.00", "中信银行股份有限公司湖州分行", "CANCEL"},
                {chen, at(80, 9, 0), "50000.00", "宁波银行股份有限公司绍兴分行", "SUCCESS"},
        };
        for (Object[] o : orders) {
            Order order = new Order();
            order.id = 2024000 + a.orders.size() + 1;
            order.customer = (Customer) o[0];
            order.updateTime = (String) o[1];
            order.createTime = LocalDateTime.parse(order.updateTime, TIME).minusHours(3).format(TIME);
            order.billAmount = new BigDecimal((String) o[2]);
            order.acceptor = (String) o[3];
            order.status = (String) o[4];
            order.dueDate = LocalDate.parse(order.createTime.substring(0, 10)).plusMonths(6) + " 00:00:00";
            a.orders.add(order);
        }
        BigDecimal rate = rate(a);
        for (Order o : a.orders) {
            if ("SUCCESS".equals(o.status)) {
                earn(a, o, o.billAmount.multiply(SERVICE_FEE_RATE).setScale(2, RoundingMode.HALF_UP), rate);
            } else {
                o.commission = BigDecimal.ZERO.setScale(2);
            }
        }
        for (Customer c : a.customers) {
            commission(a, c, "NEW_CUSTOMER", c.boundTime, BigDecimal.ZERO.setScale(2), NEW_CUSTOMER_REWARD);
            for (Map<String, Object> acct : acctsOf(s, c)) {
                if ("SUCCESS".equals(acct.get("status"))) {
                    commission(a, c, "OPEN_ACCT", (String) acct.get("createTime"), BigDecimal.ZERO.setScale(2), OPEN_ACCT_REWARD);
                }
            }
        }
        // Commissions older than 50 days were paid out, those of 40-50 days are being paid out;
        // the rest are withdrawable once invoiced (NO_WITHDRAW), the newest await the invoice.
        String paidBefore = at(50, 0, 0);
        String payingBefore = at(39, 0, 0);
        String invoicedBefore = at(30, 0, 0);
        for (Commission c : a.commissions) {
            c.status = c.createTime.compareTo(paidBefore) < 0 ? "WITHDRAW" : c.createTime.compareTo(payingBefore) < 0 ? "WITHDRAWING"
                    : c.createTime.compareTo(invoicedBefore) < 0 ? "NO_WITHDRAW" : "NO_INVOICE";
        }
        withdrawal(a, at(48, 10, 0), "pob", sum(a.commissions, c -> "WITHDRAW".equals(c.status), c -> c.amount), "02");
        withdrawal(a, at(20, 15, 30), "zfb", new BigDecimal("300.00"), "09");
        withdrawal(a, at(2, 9, 50), "wx", sum(a.commissions, c -> "WITHDRAWING".equals(c.status), c -> c.amount), "01");
    }

    private static Customer customer(Store s, Agent a, String phone, String name, String sex, String boundTime, String remark) {
        Store.User u = s.addUser(phone, AuthApi.DEMO_PASSWORD);
        u.myName = name;
        u.sex = sex;
        u.signPrivacyAgreementFlag = true;
        u.extra.put("agentId", a.id);
        Customer c = new Customer(u, boundTime);
        c.remark = remark;
        a.customers.add(c);
        return c;
    }

    /** A discount account of the customer in store.discountAccts, with its signing channels ("CODE:STATUS"). */
    private static void acct(Store s, Map<String, Channel> channels, long id, Customer c, String corpName, String status, String createTime, String... credits) {
        List<Map<String, Object>> creditList = new ArrayList<>();
        for (String credit : credits) {
            Channel ch = channels.get(credit.split(":")[0]);
            String signStatus = credit.split(":")[1];
            creditList.add(map("id", id * 10 + creditList.size() + 1, "bankCode", ch.code, "bankName", ch.name,
                    "channelCode", ch.code, "channelName", ch.name, "channelLogo", LOGO_URL + ch.code + ".svg",
                    "channelConfig", map("LIST_BG_COLOR", ch.background), "status", signStatus,
                    "creditTime", "CREDIT_SUCCESS".equals(signStatus) ? notLaterThanNow(LocalDateTime.parse(createTime, TIME).plusDays(2)) : null));
        }
        long done = signed(creditList);
        s.discountAccts.add(map("id", id, "userId", c.user.id, "corpName", corpName, "status", status, "createTime", createTime,
                "statistics", map("openAcctSuccessQuantity", "SUCCESS".equals(status) ? 1 : 0, "creditSuccessQuantity", done,
                        "bankCreditSuccQuantity", done, "cpCreditSuccQuantity", 0, "discountSuccessQuantity", 0),
                "bankList", new ArrayList<>(), "creditList", creditList));
    }

    /** The order's commission: the rate's share of the service fee on it, recorded as income. */
    private static void earn(Agent a, Order o, BigDecimal fee, BigDecimal rate) {
        o.commission = fee.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        commission(a, o.customer, "ORDER", o.updateTime, fee, o.commission);
    }

    /** A commission record; a new one awaits its invoice. */
    private static void commission(Agent a, Customer c, String type, String time, BigDecimal recharge, BigDecimal amount) {
        Commission m = new Commission();
        m.id = 5001 + a.commissions.size();
        m.customer = c;
        m.type = type;
        m.createTime = time;
        m.rechargeAmount = recharge;
        m.amount = amount;
        m.status = "NO_INVOICE";
        a.commissions.add(m);
    }

    private static void withdrawal(Agent a, String time, String type, BigDecimal amount, String status) {
        Withdrawal w = new Withdrawal();
        w.id = a.withdrawals.size() + 1;
        w.createTime = time;
        w.collectionType = type;
        w.amount = amount;
        w.serviceCharge = amount.multiply(WITHDRAW_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        w.taxFee = amount.subtract(TAX_FREE).max(BigDecimal.ZERO).multiply(TAX_RATE).setScale(2, RoundingMode.HALF_UP);
        w.status = status;
        a.withdrawals.add(w);
    }
}
