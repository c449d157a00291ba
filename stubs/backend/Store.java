/*
 * Part of the backend stand-in (see BackendServer): the in-memory state that the endpoints read
 * and change.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    public static final class User {
        public final long id;
        public final String phone;
        String password;
        String myName;
        String headPhoto;
        String busWholename;
        String email;
        String sex;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal balanceGive = BigDecimal.ZERO;
        boolean signPrivacyAgreementFlag;
        /** Further fields of the user record that other areas keep (e.g. discountAgent). */
        final Map<String, Object> extra = new LinkedHashMap<>();

        User(long id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", String.valueOf(id));
            m.put("userName", phone);
            m.put("mobileNo", phone);
            m.put("myName", myName);
            m.put("headPhoto", headPhoto);
            m.put("busWholename", busWholename);
            m.put("email", email);
            m.put("sex", sex);
            m.put("balance", balance);
            m.put("balanceGive", balanceGive);
            m.put("signPrivacyAgreementFlag", signPrivacyAgreementFlag);
            m.putAll(extra);
            return m;
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    /**
     * Discount orders (the fields of the app's TieXianMainOrder), newest first. Besides those:
     * userId, acctId (Long), billNo, acceptorBankNum, createTime ("yyyy-MM-dd HH:mm:ss"). Status
     * "40" is a quote not yet placed with a bank; "10", "0", "30" are placed orders, whose
     * discountSyncOrderDto (TieXianItemOrder fields) holds the chosen bank and its quote.
     */
    final List<Map<String, Object>> discountOrders = new ArrayList<>();
    /** Discount accounts (the fields of the app's DiscountAcctInfo). */
    final List<Map<String, Object>> discountAccts = new ArrayList<>();
    /** The users' balance history (MoneyApi's consume records). */
    final List<MoneyApi.Record> consumeRecords = new ArrayList<>();
    /** Stored files (avatars, uploaded pictures) by name or object key. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** SMS codes by phone and purpose ("phone/type"), as the gateway sent them. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /** Small remittances (yuan) to company accounts, by account number, as the account's statement shows them. */
    private final Map<String, String> remittances = new ConcurrentHashMap<>();
    private long nextUserId = 10001;

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone, String password) {
        User u = new User(nextUserId++, phone, password);
        users.put(u.id, u);
        return u;
    }

    void sms(String phone, String type, String code) {
        smsCodes.put(phone + "/" + type, code);
        lastSms.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
    }

    /** The last code texted to this phone, as the phone would receive it. */
    public String lastSms(String phone) {
        return lastSms.get(phone);
    }

    void remit(String acctNo, String amount) {
        remittances.put(acctNo, amount);
        System.out.println("[backend] remittance to account " + acctNo + ": " + amount + " 元");
    }

    /** The last small remittance made to this company account, as its statement shows it. */
    public String lastRemittance(String acctNo) {
        return remittances.get(acctNo);
    }

    /** Ends every session, as the server does when sessions time out. */
    public void expireSessions() {
        sessions.clear();
    }
}
