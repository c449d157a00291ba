/*
 * Part of the backend stand-in (see BackendServer): order lists and order details (bank bills and
 * commercial paper) and the discount vouchers. Bank-bill orders are
 * store.discountOrders (see DiscountApi); the commercial-paper orders are this area's own.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi extends Api {

    private static final Map<String, String> CP_STATUS = new LinkedHashMap<>();

    static {
        CP_STATUS.put("PROCESS", "进行中");
        CP_STATUS.put("SUCCESS", "贴现成功");
        CP_STATUS.put("CANCEL", "已取消");
    }

    static void register(BackendServer b) {
        Store s = b.store;
        List<Map<String, Object>> cpOrders = seedCp(s);

        // the user's placed bank-bill orders, sorted, filtered and paged
        b.route("GET", "/apis/web/discount-order/page/fore", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            BigDecimal min = r.dec("billAmountStart");
            BigDecimal max = r.dec("billAmountEnd");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : s.discountOrders) {
                String status = (String) o.get("status");
                BigDecimal amount = (BigDecimal) o.get("billAmount");
                if (DiscountApi.id(o.get("userId")) == u.id && Arrays.asList("0", "10", "30").contains(status)
                        && (r.str("status").isEmpty() || r.str("status").equals(status))
                        && (min == null || amount.compareTo(min) >= 0) && (max == null || amount.compareTo(max) <= 0)
                        && inDates((String) o.get("dueDate"), r.str("dueDateStart"), r.str("dueDateEnd"))
                        && (r.str("billNo").isEmpty() || r.str("billNo").equals(o.get("billNo")))) {
                    list.add(o);
                }
            }
            // newest order first; "1" oldest first; "3" by discount date, undiscounted last
            String sort = r.str("sortingIdent");
            Comparator<Map<String, Object>> byOrderTime = Comparator.comparing(o -> String.valueOf(o.get("userOrderTime")));
            list.sort("1".equals(sort) ? byOrderTime : "3".equals(sort)
                    ? Comparator.comparing((Map<String, Object> o) -> "0".equals(o.get("status")) ? (String) o.get("endTime") : "").reversed()
                    : byOrderTime.reversed());
            return page(list, r);
        });
        // the user's commercial-paper orders
        b.route("GET", "/apis/trade-center/cp-discount-order/page", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            BigDecimal min = r.dec("billAmountMin");
            BigDecimal max = r.dec("billAmountMax");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : cpOrders) {
                BigDecimal amount = (BigDecimal) o.get("billAmount");
                if (DiscountApi.id(o.get("userId")) == u.id
                        && (r.str("statusArr").isEmpty() || Arrays.asList(r.str("statusArr").split(",")).contains(o.get("status")))
                        && (min == null || amount.compareTo(min) >= 0) && (max == null || amount.compareTo(max) <= 0)
                        && inDates((String) o.get("dueDate"), r.str("dueDateMin"), r.str("dueDateMax"))
                        && ((String) o.get("acceptorName")).contains(r.str("acceptorName"))) {
                    list.add(o);
                }
            }
            String sidx = r.str("sidx").isEmpty() ? "createTime" : r.str("sidx");
            Comparator<Map<String, Object>> order = "billAmount".equals(sidx)
                    ? Comparator.comparing(o -> (BigDecimal) o.get("billAmount"))
                    : Comparator.comparing(o -> String.valueOf(o.get(sidx)));
            list.sort("asc".equals(r.str("sord")) ? order : order.reversed());
            Map<String, Object> reply = page(list, r);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("content", reply.get("data"));
            reply.put("data", content);
            return reply;
        });
        // one commercial-paper order
        b.route("GET", "/apis/trade-center/cp-discount-order/(\\d+)", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            Map<String, Object> o = cpOrder(cpOrders, Long.parseLong(r.path(1)), u);
            return o == null ? fail("订单不存在") : ok(o);
        });
        // the voucher of a discounted order (bank bill or commercial paper)
        b.route("GET", "/apis/web/discount-order/voucher/(\\d+)", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            long id = Long.parseLong(r.path(1));
            Map<String, Object> order = DiscountApi.owned(s, id, u);
            Map<String, Object> cp = order == null ? cpOrder(cpOrders, id, u) : null;
            boolean done = order != null ? "0".equals(order.get("status")) : cp != null && "SUCCESS".equals(cp.get("status"));
            if (!done) {
                return fail("订单尚未贴现成功，暂无贴现凭证");
            }
            Map<String, Object> voucher = new LinkedHashMap<>();
            if (order != null && !DiscountApi.bank((String) DiscountApi.item(order).get("bankCode")).eVoucher) {
                voucher.put("voucherType", "2");
                return ok(voucher, "该行暂不出具电子凭证，请在企业网银查询贴现回单");
            }
            voucher.put("voucherType", "1");
            voucher.put("url", DiscountApi.OSS + "voucher/" + (order != null ? order : cp).get("orderNo") + ".png");
            return ok(voucher, "获取凭证成功");
        });
        // the voucher image: the discounting bank's (or channel's) colour, made for the order
        b.route("GET", "/voucher/(\\w+)\\.png", r -> {
            String code = null;
            for (Map<String, Object> o : s.discountOrders) {
                if ("0".equals(o.get("status")) && r.path(1).equals(o.get("orderNo"))) {
                    code = (String) DiscountApi.item(o).get("bankCode");
                }
            }
            for (Map<String, Object> o : cpOrders) {
                if ("SUCCESS".equals(o.get("status")) && r.path(1).equals(o.get("orderNo"))) {
                    code = "JDMR";
                }
            }
            return new Request.Raw("image/png", code == null ? null : AcctApi.png(480, 320, DiscountApi.colour(code)));
        });
    }

    private static boolean inDates(String due, String from, String to) {
        return (from.isEmpty() || due.compareTo(from) >= 0) && (to.isEmpty() || due.compareTo(to) <= 0);
    }

    private static Map<String, Object> cpOrder(List<Map<String, Object>> cpOrders, long id, Store.User u) {
        for (Map<String, Object> o : cpOrders) {
            if (DiscountApi.id(o.get("id")) == id && DiscountApi.id(o.get("userId")) == u.id) {
                return o;
            }
        }
        return null;
    }

    /** The demo user's commercial-paper orders (fields of CpTieXianMainOrder), through the JD channel. */
    private static List<Map<String, Object>> seedCp(Store s) {
        Store.User demo = s.userByPhone(AuthApi.DEMO_PHONE);
        Map<String, Object> acct = DiscountApi.demoCompany(demo);
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("channelDesc", "京东商票贴现");
        channel.put("channelLogo", "https://oss.bankimg.example/common/bank-img/logo/JDMR.png");
        // acceptor, amount, annual rate, days ago, term in days, status
        Object[][] rows = {
                {"中国建筑第八工程局有限公司", "1000000", "0.0385", 2, 120, "PROCESS"},
                {"万科企业股份有限公司", "2500000", "0.0420", 9, 200, "SUCCESS"},
                {"美的集团股份有限公司", "800000", "0.0365", 23, 90, "SUCCESS"},
                {"碧桂园地产集团有限公司", "1500000", "0.0580", 31, 150, "CANCEL"},
                {"中铁四局集团有限公司", "3000000", "0.0398", 46, 240, "SUCCESS"},
        };
        List<Map<String, Object>> list = new ArrayList<>();
        long id = 8001;
        for (Object[] row : rows) {
            LocalDateTime applied = LocalDate.now().minusDays((Integer) row[3]).atTime(14, 5).plusMinutes(41 * id % 300);
            LocalDate due = applied.toLocalDate().plusDays((Integer) row[4]);
            long days = ChronoUnit.DAYS.between(applied.toLocalDate(), due);
            BigDecimal amount = new BigDecimal((String) row[1]);
            BigDecimal rate = new BigDecimal((String) row[2]);
            BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(360), 2, RoundingMode.HALF_UP);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", id);
            o.put("userId", demo.id);
            o.put("orderNo", "CP" + applied.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", id));
            o.put("status", row[5]);
            o.put("statusDesc", CP_STATUS.get(row[5]));
            o.put("createTime", applied.format(DiscountApi.TIME));
            o.put("applyOrderTime", applied.plusMinutes(6).format(DiscountApi.TIME));
            o.put("billPic", DiscountApi.OSS + "app/cp/" + id + ".jpg");
            o.put("acceptorName", row[0]);
            o.put("billAmount", amount);
            o.put("dueDate", due.toString());
            o.put("dueDays", days + "天");
            o.put("discountRate", rate);
            o.put("discountInterest", interest);
            o.put("discountAmount", amount.subtract(interest));
            o.put("discountMsw", interest.multiply(BigDecimal.valueOf(100000)).divide(amount, 2, RoundingMode.HALF_UP));
            o.put("discountTypeDesc", "线上直贴");
            o.put("creditChannel", channel);
            o.put("acct", acct);
            list.add(0, o);
            id++;
        }
        return list;
    }
}
