/*
 * Part of the backend stand-in (see BackendServer): the bank-bill discount flow: bill recognition,
 * quotes, service charge, bank choice, follow-up, and, where the accounts area does not serve them,
 * the account list and the bank logos, and MYBANK's online-bank page. Owns the shape and the seeds
 * of store.discountOrders (see Store). The bill recognition is a plain stand-in: it reads the stored
 * photo and derives a bill from its bytes. Banks that ask for papers (YNHT) or that the customer
 * applies to online (MYBANK) take the order there: the stand-in places it with them as the order
 * placing does for the others.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class DiscountApi extends Api {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Platform service charge: 2‱ of the face amount, charged when the discount succeeds. */
    private static final BigDecimal SERVICE_RATE = new BigDecimal("0.0002");
    static final String OSS = "https://oss.image-host.example/";
    /** A bill the banks' registry already holds as discounted at another institution. */
    static final String DISCOUNTED_ELSEWHERE = "130858400001320240315000012345";
    /** Seeded customers of the discount flow: one with discount accounts, one without. */
    static final String ACCOUNT_HOLDER_PHONE = "13922220000";
    static final String NEW_CUSTOMER_PHONE = "13911110000";

    /** A bank quoting on the platform: its annual rate, activity, limit and how it answers. */
    static final class Bank {
        final String code, name, channel, activity;
        final BigDecimal rate, cut, limit;
        /** Rate polls the bank takes before its quote is ready. */
        final int polls;
        final boolean invoiceUpload, eVoucher;
        final int colour;

        /** Named as the accounts area names the bank. */
        Bank(String code, String channel, String rate, String activity, String cut, String limit,
             int polls, boolean invoiceUpload, boolean eVoucher, int colour) {
            this.code = code;
            this.name = AcctApi.bank(code).name;
            this.channel = channel;
            this.rate = new BigDecimal(rate);
            this.activity = activity;
            this.cut = cut == null ? BigDecimal.ZERO : new BigDecimal(cut);
            this.limit = limit == null ? null : new BigDecimal(limit);
            this.polls = polls;
            this.invoiceUpload = invoiceUpload;
            this.eVoucher = eVoucher;
            this.colour = colour;
        }
    }

    static final List<Bank> BANKS = Arrays.asList(
            new Bank("WZ", "direct", "0.0198", null, null, null, 1, false, true, 0x1F6FB2),
            new Bank("YNHT", "direct", "0.0189", null, null, null, 1, true, true, 0xC0392B),
            new Bank("ZBANK", "jd", "0.0215", "新客首单利率立减10BP", "0.0010", null, 2, false, true, 0x2CAA9D),
            new Bank("HUARUN", "direct", "0.0205", null, null, null, 2, false, true, 0x8E44AD),
            new Bank("FM", "direct", "0.0192", null, null, "500000", 3, false, false, 0xE67E22),
            // quotes only companies signed with it; the customer applies on its online bank
            new Bank("MYBANK", "direct", "0.0185", null, null, null, 1, false, true, 0x1677FF));

    /** Acceptor banks by their 12-digit CNAPS number. */
    static final Map<String, String> ACCEPTORS = new LinkedHashMap<>();

    static {
        ACCEPTORS.put("102100099996", "中国工商银行股份有限公司");
        ACCEPTORS.put("105100000017", "中国建设银行股份有限公司");
        ACCEPTORS.put("308584000013", "招商银行股份有限公司");
        ACCEPTORS.put("103100000026", "中国农业银行股份有限公司");
        ACCEPTORS.put("104100000004", "中国银行股份有限公司");
        ACCEPTORS.put("301290000007", "交通银行股份有限公司");
        ACCEPTORS.put("309391000011", "兴业银行股份有限公司");
        ACCEPTORS.put("310290000013", "上海浦东发展银行股份有限公司");
    }

    static Bank bank(String code) {
        for (Bank b : BANKS) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        return null;
    }

    static void register(BackendServer b) {
        Store s = b.store;
        // quote rounds by main order id: the quotes and how often they were polled
        Map<Long, List<Map<String, Object>>> quotes = new HashMap<>();
        Map<Long, Integer> polls = new HashMap<>();
        // each user's last quote order; quote orders whose bank asked for the papers, with
        // that bank, and those the customer has looked at since
        Map<Long, Long> lastQuote = new HashMap<>();
        Map<Long, String> papers = new HashMap<>();
        Set<Long> looked = new HashSet<>();
        List<String> acctLeads = new ArrayList<>();
        long[] nextItemId = {50001};
        seed(s, nextItemId);

        // bill recognition of the uploaded photo
        b.route("POST", "/apis/web/bill/ocrRecognize", r -> {
            if (r.user() == null) {
                return timeout();
            }
            String url = r.str("imgUrl");
            byte[] photo = url.startsWith(OSS) ? s.files.get(url.substring(OSS.length())) : null;
            if (photo == null || photo.length == 0) {
                return fail("票据识别失败，请重新上传清晰的票面照片");
            }
            return ok(recognise(photo), "识别成功，请核对票面信息");
        });
        // acceptor bank by CNAPS number
        b.route("GET", "/apis/web/bill/getAcceptorBankName", r -> {
            String name = ACCEPTORS.get(r.str("acceptorBankNum"));
            return name == null ? fail("未查询到该行号对应的承兑行") : ok(name);
        });
        // days from today to the due date
        b.route("GET", "/apis/web/bill/getDueDays", r -> {
            try {
                return ok(days(LocalDate.parse(r.str("dueDate"))) + "天");
            } catch (RuntimeException e) {
                return fail("到期日格式不正确");
            }
        });
        // unpaid service charges of the user's discounted orders
        b.route("PUT", "/apis/web/discount-order/settle", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            BigDecimal owed = BigDecimal.ZERO;
            for (Map<String, Object> o : s.discountOrders) {
                if (id(o.get("userId")) == u.id && "0".equals(o.get("status")) && "1".equals(o.get("serviceChargeStatus"))) {
                    owed = owed.add((BigDecimal) item(o).get("serviceCharge"));
                }
            }
            Map<String, Object> settle = new LinkedHashMap<>();
            settle.put("userBalance", u.balance);
            settle.put("chargeAmount", owed);
            settle.put("arrearsStatus", owed.signum() > 0 ? "1" : "0");
            return ok(settle);
        });
        // the service charge of discounting this amount, and the user's balance
        b.route("POST", "/apis/web/discount-order/queryBillCharge", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            BigDecimal amount = r.dec("billAmount");
            if (amount == null || amount.signum() <= 0) {
                return fail("票面金额有误");
            }
            return ok(map("userId", u.id, "serviceCharge", serviceCharge(amount), "userBalance", u.balance));
        });
        // with no account yet, and every time the bank step shows: open or refresh the
        // user's quote order for this bill and start a quote round with every bank
        BackendServer.Handler quote = r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            BigDecimal amount = r.dec("billAmount");
            String billNo = r.str("billNo");
            LocalDate due;
            try {
                due = LocalDate.parse(r.str("dueDate"));
            } catch (RuntimeException e) {
                return fail("请选择票据到期日");
            }
            if (billNo.length() != 30 || amount == null || amount.signum() <= 0 || days(due) <= 0) {
                return fail("票面信息有误，请核对后重新询价");
            }
            Map<String, Object> acct = null;
            if (r.lng("acctId", 0) != 0) {
                acct = acct(s, r.lng("acctId", 0), u);
                if (acct == null || !"SUCCESS".equals(acct.get("status"))) {
                    return fail("贴现账户不可用");
                }
            }
            Map<String, Object> order = null;
            for (Map<String, Object> o : s.discountOrders) {
                if (id(o.get("userId")) == u.id && "40".equals(o.get("status")) && billNo.equals(o.get("billNo"))) {
                    order = o;
                }
            }
            if (order == null) {
                order = newOrder(s, u.id);
                s.discountOrders.add(0, order);
            }
            order.put("billNo", billNo);
            order.put("billFile", r.str("billFile").isEmpty() ? null : r.str("billFile"));
            order.put("billAmount", amount);
            order.put("acceptorBankNum", r.str("acceptorBankNum"));
            order.put("acceptorBankName", r.str("acceptorBankName"));
            order.put("dueDate", due.format(DAY));
            order.put("dueDays", days(due) + "天");
            order.put("queryRateTime", LocalDateTime.now().format(TIME));
            setAcct(order, acct);
            List<Map<String, Object>> bankList = new ArrayList<>();
            List<Map<String, Object>> round = new ArrayList<>();
            for (Bank bank : BANKS) {
                if ("MYBANK".equals(bank.code) && !"CREDIT_SUCCESS".equals(signing(acct, bank.code))) {
                    continue;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("bankCode", bank.code);
                info.put("bankName", bank.name);
                bankList.add(info);
                round.add(quoteItem(order, bank, acct, nextItemId[0]++));
            }
            order.put("bankList", bankList);
            long orderId = id(order.get("id"));
            quotes.put(orderId, round);
            polls.put(orderId, 0);
            lastQuote.put(u.id, orderId);
            papers.remove(orderId);
            return ok(order, "询价已提交，正在获取银行报价");
        };
        b.route("POST", "/apis/web/discount-order/query-discount-rate", quote);
        b.route("POST", "/apis/web/discount-order/async-query-discount-rate", quote);
        // the quotes of this round that the banks have answered so far
        b.route("GET", "/apis/web/discount-order/redis-discount-rate", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            long orderId = r.lng("id", -1);
            List<Map<String, Object>> round = quotes.get(orderId);
            if (round == null || owned(s, orderId, u) == null) {
                return fail("询价单不存在");
            }
            int polled = polls.merge(orderId, 1, Integer::sum);
            List<String> codes = Arrays.asList(r.str("bankCodeList").replaceAll("[\\[\\] ]", "").split(","));
            List<Map<String, Object>> ready = new ArrayList<>();
            for (Map<String, Object> q : round) {
                if (codes.contains(q.get("bankCode")) && bank((String) q.get("bankCode")).polls <= polled) {
                    ready.add(q);
                }
            }
            return ok(ready);
        });
        // whether the bank needs the trade papers uploaded before discounting
        b.route("GET", "/apis/trade-center/discount-acct/bank/credit-channel/operation", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Bank bank = bank(r.str("bankCode"));
            if (bank == null || !bank.channel.equals(r.str("discountChannel"))) {
                return fail("未找到该银行的贴现通道");
            }
            boolean asked = "DISCOUNT_INVOICE_UPLOAD".equals(r.str("operationCode")) && bank.invoiceUpload;
            if (asked && lastQuote.containsKey(u.id)) {
                // the customer uploads them at the bank's channel for the quote order in hand
                papers.put(lastQuote.get(u.id), bank.code);
                looked.remove(lastQuote.get(u.id));
            }
            return ok(asked);
        });
        // place the order with the chosen bank's quote
        b.route("PUT", "/apis/web/discount-order/select-discount-bank/(\\d+)", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Map<String, Object> order = owned(s, Long.parseLong(r.path(1)), u);
            if (order == null || !"40".equals(order.get("status"))) {
                return fail("询价单已失效，请重新询价");
            }
            long syncOrderId = r.lng("syncOrderId", -1);
            Map<String, Object> item = place(order, quotes.get(id(order.get("id"))), q -> id(q.get("id")) == syncOrderId);
            return item == null ? fail("该银行暂不可贴现") : ok(order, "下单成功，已提交" + item.get("bankName") + "受理");
        });
        // register interest in opening an account
        b.route("POST", "/apis/web/acctapply/info", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            String lead = u.id + "/" + r.str("purpose") + "/" + r.str("channel");
            if (acctLeads.contains(lead)) {
                return fail("您已提交过开户申请，客户经理将尽快与您联系");
            }
            acctLeads.add(lead);
            return ok(null, "开户申请已提交，客户经理将尽快与您联系");
        });
        // ask the bank for the order's state
        b.route("PUT", "/apis/web/discount-order/sync/(\\d+)", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Map<String, Object> order = owned(s, Long.parseLong(r.path(1)), u);
            if (order == null) {
                return fail("订单不存在");
            }
            if ("10".equals(order.get("status"))) {
                order.putIfAbsent("bankAcceptTime", LocalDateTime.now().format(TIME));
                // HUARUN waits for the customer's confirmation before it signs
                if (!"HUARUN".equals(item(order).get("bankCode")) || Boolean.TRUE.equals(order.get("customerConfirmed"))) {
                    bankDecides(s, order, u);
                }
            }
            return ok(order);
        });
        // the customer confirms a HUARUN order
        b.route("PUT", "/apis/web/discount-order/customerConfirmOrder/(\\d+)", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Map<String, Object> order = owned(s, Long.parseLong(r.path(1)), u);
            if (order == null || !"10".equals(order.get("status")) || !"HUARUN".equals(item(order).get("bankCode"))) {
                return fail("该订单无需确认");
            }
            order.put("customerConfirmed", true);
            order.putIfAbsent("bankAcceptTime", LocalDateTime.now().format(TIME));
            return "0".equals(bankDecides(s, order, u)) ? ok(null, "确认成功") : fail("银行拒绝签收：" + item(order).get("failReason"));
        });
        // one order of the user
        b.route("GET", "/apis/web/discount-order/app/(\\d+)", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Map<String, Object> order = owned(s, Long.parseLong(r.path(1)), u);
            if (order == null) {
                return fail("订单不存在");
            }
            long orderId = id(order.get("id"));
            // the bank has checked the papers by the customer's second look, and takes the order
            if ("40".equals(order.get("status")) && papers.containsKey(orderId) && !looked.add(orderId)) {
                String bankCode = papers.remove(orderId);
                place(order, quotes.get(orderId), q -> bankCode.equals(q.get("bankCode")));
            }
            return ok(order);
        });
        // MYBANK's online bank (a quote's mybankDiscountUrl, opened in a browser): the customer
        // applies there for the order's discount, and MYBANK takes the order
        b.route("GET", "/apis/web/mybank/discount", r -> {
            long orderId = r.lng("orderId", -1);
            long syncOrderId = r.lng("syncOrderId", -1);
            Map<String, Object> order = null;
            for (Map<String, Object> o : s.discountOrders) {
                order = id(o.get("id")) == orderId ? o : order;
            }
            if (order != null && "40".equals(order.get("status"))) {
                place(order, quotes.get(orderId), q -> id(q.get("id")) == syncOrderId && "MYBANK".equals(q.get("bankCode")));
            }
            if (order == null || item(order) == null || !"MYBANK".equals(item(order).get("bankCode"))) {
                return MoneyApi.html("浙江网商银行票据贴现", "<p>未找到可在浙江网商银行贴现的订单</p>");
            }
            return MoneyApi.html("浙江网商银行票据贴现", "<p>贴现订单：" + order.get("orderNo") + "</p><p>票号：" + order.get("billNo")
                    + "</p><p>票面金额：" + order.get("billAmount") + " 元</p><p>订单状态：" + item(order).get("statusDesc") + "</p>");
        });
    }

    /**
     * Places the quote order with the bank of the first quote of its round that the filter takes
     * and that can be discounted there. Returns the order's item, or null when none is placed.
     */
    private static Map<String, Object> place(Map<String, Object> order, List<Map<String, Object>> round,
                                             Predicate<Map<String, Object>> which) {
        for (Map<String, Object> q : round == null ? new ArrayList<Map<String, Object>>() : round) {
            if (which.test(q) && "0".equals(q.get("rateStatus")) && "10".equals(q.get("status"))) {
                Map<String, Object> item = new LinkedHashMap<>(q);
                item.put("statusDesc", "下单成功");
                item.put("updateTime", LocalDateTime.now().format(TIME));
                order.put("discountSyncOrderDto", item);
                order.put("status", "10");
                order.put("userOrderTime", LocalDateTime.now().format(TIME));
                return item;
            }
        }
        return null;
    }

    /**
     * Runs after every area has registered (see BackendServer.reset): the account holder's accounts,
     * added after the accounts area's own seeds.
     */
    static void registerAfterAreas(BackendServer b) {
        Store s = b.store;
        seedAccounts(s);
    }

    /** The bank's answer to a placed order: signed and paid out, or refused. Returns the status. */
    private static String bankDecides(Store s, Map<String, Object> order, Store.User u) {
        Map<String, Object> item = item(order);
        String now = LocalDateTime.now().format(TIME);
        order.put("checkTime", now);
        order.put("endTime", now);
        boolean discounted = DISCOUNTED_ELSEWHERE.equals(order.get("billNo"));
        for (Map<String, Object> o : s.discountOrders) {
            discounted |= o != order && "0".equals(o.get("status")) && order.get("billNo").equals(o.get("billNo"));
        }
        if (discounted) {
            order.put("status", "30");
            item.put("status", "30");
            item.put("statusDesc", "银行拒绝签收");
            item.put("failReason", "该票据已在其他机构贴现");
            return "30";
        }
        BigDecimal charge = (BigDecimal) item.get("serviceCharge");
        boolean paid = u.balance.compareTo(charge) >= 0;
        if (paid) {
            MoneyApi.pay(s, u, charge);
        }
        order.put("serviceChargeStatus", paid ? "0" : "1");
        order.put("status", "0");
        item.put("status", "0");
        item.put("statusDesc", "贴现成功");
        return "0";
    }

    /** A bill derived from the photo's bytes, in the fields of TicketLibraryInfor. */
    private static Map<String, Object> recognise(byte[] photo) {
        long h = digest(photo);
        String acceptor = new ArrayList<>(ACCEPTORS.keySet()).get((int) (h % ACCEPTORS.size()));
        LocalDate due = LocalDate.now().plusDays(60 + h % 240);
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("acceptDraftId", billNo(acceptor, due, h));
        bill.put("acceptorBankNum", acceptor);
        bill.put("acceptorBank", ACCEPTORS.get(acceptor));
        bill.put("draftDueDate", due.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
        bill.put("maturityDate", days(due) + "天");
        bill.put("parMoney", (double) ((10 + h % 90) * 10000));
        return bill;
    }

    /** 30 digits: 1 (bank acceptance), the acceptor's CNAPS number, the issue date, a serial. */
    static String billNo(String acceptor, LocalDate due, long serial) {
        return "1" + acceptor + due.minusYears(1).format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%09d", serial % 1_000_000_000L);
    }

    static long days(LocalDate due) {
        return ChronoUnit.DAYS.between(LocalDate.now(), due);
    }

    static long id(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : -1;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> item(Map<String, Object> order) {
        return (Map<String, Object>) order.get("discountSyncOrderDto");
    }

    static Map<String, Object> owned(Store s, long orderId, Store.User u) {
        for (Map<String, Object> o : s.discountOrders) {
            if (id(o.get("id")) == orderId && id(o.get("userId")) == u.id) {
                return o;
            }
        }
        return null;
    }

    static Map<String, Object> acct(Store s, long acctId, Store.User u) {
        for (Map<String, Object> a : s.discountAccts) {
            if (id(a.get("id")) == acctId && id(a.get("userId")) == u.id) {
                return a;
            }
        }
        return null;
    }

    /** The account's signing status at the bank, or null. */
    @SuppressWarnings("unchecked")
    private static String signing(Map<String, Object> acct, String bankCode) {
        if (acct != null && acct.get("bankList") instanceof List) {
            for (Map<String, Object> bank : (List<Map<String, Object>>) acct.get("bankList")) {
                if (bankCode.equals(bank.get("bankCode"))) {
                    return (String) bank.get("status");
                }
            }
        }
        return null;
    }

    private static Map<String, Object> newOrder(Store s, long userId) {
        long id = 1000;
        for (Map<String, Object> o : s.discountOrders) {
            id = Math.max(id, id(o.get("id")));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id + 1);
        o.put("orderNo", "TX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", id + 1));
        o.put("userId", userId);
        o.put("status", "40");
        o.put("createTime", LocalDateTime.now().format(TIME));
        return o;
    }

    private static void setAcct(Map<String, Object> order, Map<String, Object> acct) {
        Map<String, Object> dto = null;
        if (acct != null) {
            dto = new LinkedHashMap<>();
            for (String k : new String[]{"id", "corpName", "acctNo", "bankName", "branchBankName", "branchBankNo"}) {
                dto.put(k, acct.get(k));
            }
        }
        order.put("acctId", acct == null ? null : acct.get("id"));
        order.put("acctDto", dto);
        order.put("discountAcctDto", dto);
    }

    /**
     * The bank's quote for the order's bill, in the fields of TieXianItemOrder. status "10": the
     * customer may discount there (signed through the account, or the bank's platform channel for
     * customers without an account).
     */
    private static Map<String, Object> quoteItem(Map<String, Object> order, Bank bank, Map<String, Object> acct, long itemId) {
        BigDecimal amount = (BigDecimal) order.get("billAmount");
        long days = Long.parseLong(((String) order.get("dueDays")).replace("天", ""));
        Map<String, Object> q = new LinkedHashMap<>();
        for (String k : new String[]{"billNo", "billFile", "billAmount", "acceptorBankNum", "acceptorBankName", "dueDate", "dueDays", "userId", "acctId"}) {
            q.put(k, order.get(k));
        }
        q.put("id", itemId);
        q.put("discountOrderId", order.get("id"));
        q.put("bankCode", bank.code);
        q.put("bankName", bank.name);
        q.put("discountChannel", bank.channel);
        q.put("createTime", LocalDateTime.now().format(TIME));
        if ("MYBANK".equals(bank.code)) {
            q.put("mybankDiscountUrl", "https://www.service-two.example/apis/web/mybank/discount?orderId=" + order.get("id") + "&amp;syncOrderId=" + itemId);
        }
        // the account the bank pays the discount into: the company's
        q.put("discountBankNum", acct == null ? null : acct.get("acctNo"));
        q.put("discountBankName", acct == null ? null : acct.get("branchBankName"));
        String signing = signing(acct, bank.code);
        q.put("discountAcctBankStatus", signing);
        boolean canDiscount = acct == null ? "jd".equals(bank.channel) : "CREDIT_SUCCESS".equals(signing);
        q.put("status", canDiscount ? "10" : null);
        if (bank.limit != null && amount.compareTo(bank.limit) > 0) {
            q.put("rateStatus", "1");
            q.put("rateStatusDesc", "超出该行单张票面限额");
            return q;
        }
        BigDecimal interest = amount.multiply(bank.rate.subtract(bank.cut)).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(360), 2, RoundingMode.HALF_UP);
        BigDecimal origInterest = amount.multiply(bank.rate).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(360), 2, RoundingMode.HALF_UP);
        q.put("rateStatus", "0");
        q.put("rateStatusDesc", "已报价");
        q.put("discountActivityInfo", bank.activity);
        q.put("origDiscountRate", bank.rate);
        q.put("origInterest", origInterest);
        q.put("origDiscountAmount", amount.subtract(origInterest));
        q.put("activDiscountRate", bank.rate.subtract(bank.cut));
        q.put("activInterest", interest);
        q.put("activDiscountAmount", amount.subtract(interest));
        q.put("activProfit", interest.multiply(BigDecimal.valueOf(100000)).divide(amount, 2, RoundingMode.HALF_UP));
        q.put("serviceCharge", serviceCharge(amount));
        return q;
    }

    private static BigDecimal serviceCharge(BigDecimal amount) {
        return amount.multiply(SERVICE_RATE).setScale(2, RoundingMode.HALF_UP);
    }

    static Integer colour(String code) {
        if ("JDMR".equals(code)) {
            return 0xE1251B;
        }
        Bank bank = bank(code);
        return bank == null ? null : bank.colour;
    }

    private static void int4(ByteArrayOutputStream out, int v) {
        out.write(v >> 24);
        out.write(v >> 16);
        out.write(v >> 8);
        out.write(v);
    }

    /**
     * Two customers of the discount flow: one with discount accounts (see seedAccounts), one with
     * none; and the demo user's bank-bill orders, placed for the demo user's company.
     */
    private static void seed(Store s, long[] nextItemId) {
        Store.User holder = s.addUser(ACCOUNT_HOLDER_PHONE, AuthApi.DEMO_PASSWORD);
        holder.myName = "周敏";
        holder.busWholename = "杭州钱塘明远贸易有限公司";
        holder.balance = new BigDecimal("2000.00");
        Store.User customer = s.addUser(NEW_CUSTOMER_PHONE, AuthApi.DEMO_PASSWORD);
        customer.myName = "李娜";
        customer.busWholename = "宁波娜美电子商务有限公司";
        Store.User demo = s.userByPhone(AuthApi.DEMO_PHONE);
        Map<String, Object> company = demoCompany(demo);
        // bank, acceptor index, amount, days ago, term in days, status
        Object[][] orders = {
                {"HUARUN", 0, "1200000", 1, 180, "10"},
                {"WZ", 1, "500000", 3, 120, "0"},
                {"YNHT", 2, "880000", 12, 200, "0"},
                {"FM", 3, "300000", 20, 90, "0"},
                {"WZ", 4, "2000000", 28, 240, "30"},
                {"WZ", 5, "650000", 35, 160, "0"},
                {"HUARUN", 6, "1500000", 44, 300, "0"},
                {"YNHT", 7, "420000", 52, 100, "0"},
                {"WZ", 0, "950000", 61, 210, "0"},
                {"FM", 1, "260000", 70, 60, "0"},
                {"WZ", 2, "1000000", 85, 180, "30"},
                {"YNHT", 3, "720000", 97, 150, "0"},
        };
        for (Object[] row : orders) {
            LocalDateTime asked = LocalDate.now().minusDays((Integer) row[3]).atTime(9, 30).plusMinutes(37L * s.discountOrders.size());
            LocalDate due = asked.toLocalDate().plusDays((Integer) row[4]);
            String acceptor = new ArrayList<>(ACCEPTORS.keySet()).get((Integer) row[1]);
            Map<String, Object> o = newOrder(s, demo.id);
            o.put("orderNo", "TX" + asked.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", id(o.get("id"))));
            o.put("createTime", asked.format(TIME));
            o.put("billNo", billNo(acceptor, due, id(o.get("id")) * 7919));
            o.put("billFile", OSS + "app/bill/" + o.get("billNo") + ".jpg");
            o.put("billAmount", new BigDecimal((String) row[2]));
            o.put("acceptorBankNum", acceptor);
            o.put("acceptorBankName", ACCEPTORS.get(acceptor));
            o.put("dueDate", due.format(DAY));
            o.put("dueDays", ChronoUnit.DAYS.between(asked.toLocalDate(), due) + "天");
            o.put("queryRateTime", asked.format(TIME));
            o.put("userOrderTime", asked.plusMinutes(3).format(TIME));
            o.put("bankAcceptTime", asked.plusMinutes(10).format(TIME));
            setAcct(o, company);
            Map<String, Object> item = quoteItem(o, bank((String) row[0]), null, nextItemId[0]++);
            o.put("discountSyncOrderDto", item);
            String status = (String) row[5];
            o.put("status", status);
            item.put("status", status);
            item.put("statusDesc", "10".equals(status) ? "下单成功" : "0".equals(status) ? "贴现成功" : "银行拒绝签收");
            if (!"10".equals(status)) {
                o.put("checkTime", asked.plusMinutes(25).format(TIME));
                o.put("endTime", asked.plusMinutes(32).format(TIME));
            }
            item.put("discountBankNum", company.get("acctNo"));
            item.put("discountBankName", company.get("branchBankName"));
            if ("0".equals(status)) {
                o.put("serviceChargeStatus", "0");
            } else if ("30".equals(status)) {
                item.put("failReason", "票据信息与银行登记信息不符");
            }
            s.discountOrders.add(0, o);
        }
    }

    /** The demo user's company as its orders show it (its account records are the accounts area's). */
    static Map<String, Object> demoCompany(Store.User demo) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("corpName", demo.busWholename);
        c.put("acctNo", "33050161723500001234");
        c.put("bankName", "中国建设银行");
        c.put("branchBankName", "中国建设银行股份有限公司杭州高新支行");
        c.put("branchBankNo", "105331000123");
        return c;
    }

    /**
     * The account holder's discount accounts. Added after every area has registered, so that no
     * area's own seeding finds these records among its own.
     */
    private static void seedAccounts(Store s) {
        Store.User holder = s.userByPhone(ACCOUNT_HOLDER_PHONE);
        s.discountAccts.add(seedAcct(s, 501, holder, "SUCCESS", "杭州钱塘明远贸易有限公司", "91330106MA2H7K3D5X", "33050161723500001234",
                "中国建设银行股份有限公司杭州高新支行", "105331000123", "2023-03-06 10:12:00",
                "WZ", "CREDIT_SUCCESS", "YNHT", "CREDIT_SUCCESS", "HUARUN", "CREDIT_SUCCESS", "FM", "CREDIT_SUCCESS", "ZBANK", "NO_CREDIT"));
        s.discountAccts.add(seedAcct(s, 502, holder, "SUCCESS", "杭州钱塘明远供应链管理有限公司", "91330108MA2J1P6Q2R", "1202021309900056789",
                "中国工商银行股份有限公司杭州滨江支行", "102331002345", "2023-08-21 15:40:00",
                "WZ", "CREDIT_SUCCESS", "YNHT", "NO_CREDIT", "HUARUN", "NO_CREDIT", "FM", "NO_CREDIT", "ZBANK", "CREDITING",
                "MYBANK", "CREDIT_SUCCESS"));
        s.discountAccts.add(seedAcct(s, 503, holder, "AUDIT", "杭州钱塘明远科技有限公司", "91330110MA2K9W4E7T", "571908765410101",
                "招商银行股份有限公司杭州分行", "308331012006", "2024-01-09 09:05:00"));
    }

    /** A discount account in the fields of DiscountAcctInfo, its banks and counts as the accounts area makes them; pairs of bank code and signing status. */
    private static Map<String, Object> seedAcct(Store s, long id, Store.User user, String status, String corpName, String blicNo, String acctNo,
                                                String branch, String branchNo, String created, String... banks) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("userId", user.id);
        a.put("status", status);
        a.put("corpName", corpName);
        a.put("blicNo", blicNo);
        a.put("lepName", "王建国");
        a.put("lepMobile", user.phone);
        a.put("bankName", branch.substring(0, branch.indexOf("股份")));
        a.put("bankNo", branchNo.substring(0, 3) + "100000000");
        a.put("branchBankName", branch);
        a.put("branchBankNo", branchNo);
        a.put("acctNo", acctNo);
        a.put("createTime", created);
        List<Map<String, Object>> bankList = new ArrayList<>();
        long[] nextId = {id * 10};
        for (int i = 0; i < banks.length; i += 2) {
            Map<String, Object> bank = AcctApi.bankEntry(nextId, AcctApi.bank(banks[i]));
            AcctApi.status(bank, banks[i + 1]);
            if ("CREDIT_SUCCESS".equals(banks[i + 1])) {
                bank.put("creditTime", LocalDateTime.parse(created, TIME).plusDays(7).format(TIME));
            }
            bankList.add(bank);
        }
        a.put("bankList", bankList);
        a.put("cpList", new ArrayList<>());
        AcctApi.stats(s, a);
        return a;
    }
}
