/*
 * Part of the backend stand-in (see BackendServer): balance, transaction history, recharge (with the
 * H5 recharge page) and invoices. The consume records
 * (store.consumeRecords) and invoices are this area's state; the balance is the user's (Store.User),
 * and every change of it is written as a record (see pay). The pay page is not a payment
 * service: it opens an unpaid recharge order and charges nothing.
 */
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class MoneyApi extends Api {

    /** consumeType: 1 pay (−), 2 recharge (+), 3 gift (+). */
    private static final String PAY = "1";
    private static final String RECHARGE = "2";
    /** Invoice status: 1 being invoiced, 3 sent. */
    private static final String INVOICING = "1";
    private static final String SENT = "3";

    /** One consume record of a user (the app's MoneyBean). */
    static final class Record {
        final String pkId;
        final long userId;
        final String projectType;
        final String consumeType;
        final BigDecimal amount;
        final BigDecimal amountGive;
        final String createTime;
        Invoice invoice;

        Record(String pkId, long userId, String projectType, String consumeType, String amount, String amountGive, String createTime) {
            this.pkId = pkId;
            this.userId = userId;
            this.projectType = projectType;
            this.consumeType = consumeType;
            this.amount = new BigDecimal(amount);
            this.amountGive = new BigDecimal(amountGive);
            this.createTime = createTime;
        }

        /** Recharges by WeChat, Alipay or card can be invoiced, once. */
        boolean invoiceable() {
            return invoice == null && RECHARGE.equals(consumeType) && Arrays.asList("2", "3", "4").contains(projectType);
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pkId", pkId);
            m.put("projectType", projectType);
            m.put("consumeType", consumeType);
            m.put("amount", amount);
            m.put("amountGive", amountGive);
            m.put("createTime", createTime);
            return m;
        }
    }

    /** One invoice of a user (the app's InvoiceBean). */
    private static final class Invoice {
        final String pkId;
        final long userId;
        final Map<String, Object> fields = new LinkedHashMap<>();

        Invoice(String pkId, long userId) {
            this.pkId = pkId;
            this.userId = userId;
            fields.put("pkId", pkId);
        }

        String createTime() {
            return (String) fields.get("createTime");
        }
    }

    private static final String[] ADDRESS_KEYS = {"companyName", "certNum", "receiverName", "receiverPhone",
            "receiverProvince", "receiverCity", "receiverCounty", "receiverAddress"};

    static void register(BackendServer b) {
        Store s = b.store;
        List<Record> records = s.consumeRecords;
        List<Invoice> invoices = new ArrayList<>();
        List<Map<String, Object>> payOrders = new ArrayList<>();
        seed(s.userByPhone(AuthApi.DEMO_PHONE), records, invoices);

        // the user's consume records, all or by consumeType (1 pay, 2 recharge)
        b.route("POST", "/apis/web/mineRzLine/listConsumeRecord", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            String type = r.str("consumeType");
            return recordPage(records, rec -> rec.userId == u.id && (type.isEmpty() || type.equals(rec.consumeType)), r);
        });
        // the user's recharges not yet invoiced
        b.route("POST", "/apis/web/mineRzLine/listNoInvoiceConsumeRecord", r -> {
            Store.User u = r.user();
            return u == null ? timeout() : recordPage(records, rec -> rec.userId == u.id && rec.invoiceable(), r);
        });
        // the invoiceable sum and one page of the user's invoices (all, or by status)
        b.route("POST", "/apis/web/mineRzLine/listInvoiceRecord", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            String status = r.str("status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Invoice inv : sorted(invoices, Invoice::createTime, r)) {
                if (inv.userId == u.id && (status.isEmpty() || status.equals(inv.fields.get("status")))) {
                    list.add(inv.fields);
                }
            }
            Map<String, Object> page = page(list, r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalNotInvoiceMoney", sum(notInvoiced(records, u)));
            data.put("listInvoice", page.get("data"));
            page.put("data", data);
            return page;
        });
        // the title and address of the user's last invoice
        b.route("POST", "/apis/web/mineRzLine/getInvoiceData", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Invoice last = null;
            for (Invoice inv : invoices) {
                if (inv.userId == u.id && (last == null || inv.createTime().compareTo(last.createTime()) >= 0)) {
                    last = inv;
                }
            }
            if (last == null) {
                return ok(null);
            }
            Map<String, Object> address = new LinkedHashMap<>();
            for (String key : ADDRESS_KEYS) {
                address.put(key, last.fields.get(key));
            }
            return ok(address);
        });
        // invoice the chosen recharges (consumeIds "pk1,pk2"; amount must be their sum)
        b.route("POST", "/apis/web/mineRzLine/addInvoiceRecord", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            List<Record> chosen = new ArrayList<>();
            for (String id : r.str("consumeIds").split(",")) {
                for (Record rec : records) {
                    if (rec.pkId.equals(id.trim()) && rec.userId == u.id && rec.invoiceable() && !chosen.contains(rec)) {
                        chosen.add(rec);
                    }
                }
            }
            if (chosen.isEmpty()) {
                return fail("请选择需要开票的订单");
            }
            if (chosen.size() != r.str("consumeIds").split(",").length) {
                return fail("所选记录不存在或已开票");
            }
            BigDecimal amount = r.dec("amount");
            if (amount == null || amount.subtract(sum(chosen)).abs().compareTo(new BigDecimal("0.005")) > 0) {
                return fail("开票金额与所选记录不符");
            }
            return invoice(r, u, chosen, invoices);
        });
        // invoice every recharge not yet invoiced
        b.route("POST", "/apis/web/mineRzLine/addAllInvoiceRecord", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            List<Record> all = notInvoiced(records, u);
            return all.isEmpty() ? fail("暂无可开票金额") : invoice(r, u, all, invoices);
        });
        // the H5 recharge page (CustomH5PayActivity): opens an unpaid recharge order for the user
        b.route("GET", "/apis/web/alipay/openPayPage", r -> {
            Store.User u = s.users.get(r.lng("userId", -1));
            if (u == null) {
                return html("服务费充值", "<p>用户不存在</p>");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (payOrders.size() + 1));
            order.put("userId", u.id);
            order.put("status", "未支付");
            payOrders.add(order);
            return html("服务费充值", "<p>充值账户：" + u.phone + "</p><p>当前余额：" + u.balance.setScale(2) + " 元</p>"
                    + "<p>充值订单：" + order.get("orderNo") + "</p><p>订单状态：" + order.get("status") + "</p>");
        });
    }

    /** Takes a charge (projectType 1 交易服务费) from the user's balance, written in the history. */
    static void pay(Store s, Store.User u, BigDecimal amount) {
        u.balance = u.balance.subtract(amount);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        s.consumeRecords.add(new Record(String.valueOf(100001 + s.consumeRecords.size()), u.id, "1", PAY, amount.toPlainString(), "0.00", now));
    }

    private static Object invoice(Request r, Store.User u, List<Record> chosen, List<Invoice> invoices) {
        String[] messages = {"请填写开票抬头", "请填写税号", "请填写联系人姓名", "请填写收件人手机号",
                "请选择所在地", "请选择所在地", "请选择所在地", "请填写详细地址"};
        for (int i = 0; i < ADDRESS_KEYS.length; i++) {
            if (r.str(ADDRESS_KEYS[i]).isEmpty()) {
                return fail(messages[i]);
            }
        }
        Invoice inv = new Invoice(String.valueOf(200001 + invoices.size()), u.id);
        for (String key : ADDRESS_KEYS) {
            inv.fields.put(key, r.str(key));
        }
        inv.fields.put("amount", sum(chosen));
        inv.fields.put("status", INVOICING);
        inv.fields.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        inv.fields.put("remark", r.str("remark"));
        invoices.add(inv);
        for (Record rec : chosen) {
            rec.invoice = inv;
        }
        return ok(null, "开票申请已提交");
    }

    private static List<Record> notInvoiced(List<Record> records, Store.User u) {
        List<Record> list = new ArrayList<>();
        for (Record rec : records) {
            if (rec.userId == u.id && rec.invoiceable()) {
                list.add(rec);
            }
        }
        return list;
    }

    private static BigDecimal sum(List<Record> list) {
        BigDecimal total = BigDecimal.ZERO;
        for (Record rec : list) {
            total = total.add(rec.amount);
        }
        return total;
    }

    private static Map<String, Object> recordPage(List<Record> records, Predicate<Record> filter, Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record rec : sorted(records, rec -> rec.createTime, r)) {
            if (filter.test(rec)) {
                list.add(rec.json());
            }
        }
        return page(list, r);
    }

    /** By create time ("create_time"), newest first unless sord is "asc". */
    private static <T> List<T> sorted(List<T> list, java.util.function.Function<T, String> createTime, Request r) {
        List<T> copy = new ArrayList<>(list);
        Comparator<T> byTime = Comparator.comparing(createTime);
        copy.sort("asc".equalsIgnoreCase(r.str("sord")) ? byTime : byTime.reversed());
        return copy;
    }

    static Request.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Request.Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The demo user's history over five months: recharges 4 000.00 less payments 2 799.50 is the
     * seeded balance of 1 200.50. The first three recharges were invoiced and sent (two invoices),
     * the next two are being invoiced (two invoices), the last three are not invoiced yet.
     */
    private static void seed(Store.User demo, List<Record> records, List<Invoice> invoices) {
        String[][] rows = {
                {"100001", "2", RECHARGE, "600.00", "2024-12-02 09:41:15"},
                {"100002", "1", PAY, "520.00", "2024-12-20 16:08:33"},
                {"100003", "2", RECHARGE, "1000.00", "2025-01-06 10:12:30"},
                {"100004", "1", PAY, "480.00", "2025-01-15 15:40:02"},
                {"100005", "3", RECHARGE, "500.00", "2025-01-20 14:05:11"},
                {"100006", "5", PAY, "365.50", "2025-02-10 09:18:45"},
                {"100007", "4", RECHARGE, "300.00", "2025-02-18 09:30:00"},
                {"100008", "2", RECHARGE, "800.00", "2025-03-03 16:45:20"},
                {"100009", "1", PAY, "612.00", "2025-03-12 11:02:37"},
                {"100010", "3", RECHARGE, "200.00", "2025-03-25 11:20:00"},
                {"100011", "5", PAY, "242.00", "2025-04-02 13:26:08"},
                {"100012", "2", RECHARGE, "100.00", "2025-04-08 08:55:42"},
                {"100013", "1", PAY, "580.00", "2025-04-12 10:31:27"},
                {"100014", "4", RECHARGE, "500.00", "2025-04-15 17:03:50"},
        };
        for (String[] row : rows) {
            records.add(new Record(row[0], demo.id, row[1], row[2], row[3], "0.00", row[4]));
        }
        // invoice: consumed records, status, applied, sent, express number
        String[][] issued = {
                {"100001", SENT, "2024-12-06 10:20:00", "2024-12-12 14:10:00", "SF1398245671203"},
                {"100003,100005", SENT, "2025-01-22 10:00:00", "2025-01-26 15:30:00", "SF1403526789012"},
                {"100007", INVOICING, "2025-02-20 09:00:00", null, null},
                {"100008", INVOICING, "2025-03-05 10:45:00", null, null},
        };
        String[] address = {"杭州演示贸易有限公司", "91330106MA2B3C4D5E", "张晓明", "13912345678",
                "浙江省", "杭州市", "西湖区", "文三路478号华星时代广场A座1203室"};
        for (String[] row : issued) {
            Invoice inv = new Invoice(String.valueOf(200001 + invoices.size()), demo.id);
            for (int i = 0; i < ADDRESS_KEYS.length; i++) {
                inv.fields.put(ADDRESS_KEYS[i], address[i]);
            }
            List<Record> consumed = new ArrayList<>();
            for (Record rec : records) {
                if (Arrays.asList(row[0].split(",")).contains(rec.pkId)) {
                    consumed.add(rec);
                    rec.invoice = inv;
                }
            }
            inv.fields.put("amount", sum(consumed));
            inv.fields.put("status", row[1]);
            inv.fields.put("createTime", row[2]);
            inv.fields.put("sendTime", row[3]);
            inv.fields.put("expressId", row[4]);
            invoices.add(inv);
        }
    }
}
