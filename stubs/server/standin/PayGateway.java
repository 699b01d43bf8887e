/*
 * Stand-in for the quick-pay SDK's payment gateway: .../sdkPay.do on pay.example, quickpay.example
 * and paygate.example (any path casing), a billing service that can't be had here. StandInServer
 * routes every sdkPay.do POST to handle(path, params); the operation is the form field txntype.
 * Every reply is JSON with returnCode ("00" = done) and returnMsg, computed from the request and
 * the state below: pay accounts with their passwords and cards, the cards merchant customers have
 * signed for quick pay, and the SMS codes issued.
 *
 * A payment answers UNPAID: the order is declined (1006: returnCode 3084; 1015 confirm: returnCode
 * 00 with status "02"). Only State.paid makes it paid, and nothing here sets it: it is set by test
 * code alone (src/test).
 *
 * To add an operation: a case in handle's switch calling a method that reads the params and State
 * and builds its reply with ok(...) / fail(...).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PayGateway {

    /** The gateway's in-memory state (one per JVM). */
    public static class State {
        /** Set by tests only: payments then succeed. Nothing in the gateway sets it. */
        public static volatile boolean paid = false;
        /** Set by tests only: every request fails with HTTP 500, as when the gateway is down. */
        public static volatile boolean down = false;

        /** Pay accounts by psnid. */
        public static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
        /** Quick-pay cards a merchant customer (the caller's username) has signed, by username. */
        public static final Map<String, List<Card>> customerCards = new LinkedHashMap<String, List<Card>>();
        /** Last SMS code issued, by mobile number. */
        public static final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
        /** Merchant names by merchant id. */
        public static final Map<String, String> merchants = new LinkedHashMap<String, String>();

        static int nextPsnId = 1;

        static {
            reset();
        }

        /**
         * Back to the seed: one account (log-in password "hz123456", pay password "hz1234", kept as
         * the SDK's keyboard sends them) and one signed card for the merchant's customer "hzuser01".
         */
        public static synchronized void reset() {
            accounts.clear();
            customerCards.clear();
            smsCodes.clear();
            merchants.clear();
            nextPsnId = 1;
            merchants.put("330100450004", "杭州水务缴费");

            Account a = newAccount("hzuser01", "13800001234");
            a.name = "张三";
            a.idNumber = "330102199001011234";
            a.status = "2";
            a.totalAmount = "100.00";
            a.loginPwd = keyboardCipher("hz123456");
            a.payPwd = keyboardCipher("hz1234");
            a.bankCards.add(new Card("6222021202001234", "中国工商银行", "01020000", "icbc", "0102", "13800001234", null));
            a.smkCards.add(new Card("3301000012345678", "杭州市民卡", null, null, null, null, "50.00"));

            List<Card> signed = new ArrayList<Card>();
            signed.add(new Card("6222021202005678", "中国工商银行", "01020000", "icbc", "0102", "13800005678", null));
            customerCards.put("hzuser01", signed);
            PayMore.reset();
        }

        /** A new account with the next psnid, no passwords and no cards. */
        public static synchronized Account newAccount(String loginName, String mobile) {
            Account a = new Account();
            a.psnId = "P" + String.format("%06d", nextPsnId++);
            a.loginName = loginName;
            a.mobile = mobile;
            accounts.put(a.psnId, a);
            return a;
        }

        /** The account whose login name, mobile or ID number is key, or null. */
        public static synchronized Account find(String key) {
            if (key == null || key.length() == 0) {
                return null;
            }
            for (Account a : accounts.values()) {
                if (key.equals(a.loginName) || key.equals(a.mobile) || key.equalsIgnoreCase(a.idNumber)) {
                    return a;
                }
            }
            return null;
        }

        /** The signed quick-pay card with this number, of any customer, or null. */
        static Card findCustomerCard(String cardNo) {
            for (List<Card> cards : customerCards.values()) {
                for (Card c : cards) {
                    if (c.cardNo.equals(cardNo)) {
                        return c;
                    }
                }
            }
            return null;
        }

        /** Issues a fresh 6-digit code to mobile and returns it. */
        public static synchronized String issueSms(String mobile) {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            smsCodes.put(mobile, code);
            return code;
        }

        /** Whether code is the last one issued to mobile; a matched code is used up. */
        public static synchronized boolean checkSms(String mobile, String code) {
            String issued = mobile == null ? null : smsCodes.get(mobile);
            if (issued != null && issued.equals(code)) {
                smsCodes.remove(mobile);
                return true;
            }
            return false;
        }
    }

    /** A pay account. Passwords are kept as the client sent them (the keyboard's cipher text). */
    public static class Account {
        public String psnId;
        public String loginName;
        public String mobile;
        public String loginPwd;
        public String payPwd;
        public String name;
        public String idNumber;
        /** "0" real-name info missing, "1" filled in, "2" full account. */
        public String status = "0";
        public String totalAmount = "0.00";
        public final List<Card> bankCards = new ArrayList<Card>();
        public final List<Card> smkCards = new ArrayList<Card>();
    }

    /** A bank card (bankId set) or a citizen card (balance set). */
    public static class Card {
        public final String cardNo;
        public final String name;
        public final String bankId;
        public final String showBankId;
        public final String bankNo;
        public final String mobile;
        public String balance;

        public Card(String cardNo, String name, String bankId, String showBankId, String bankNo,
                String mobile, String balance) {
            this.cardNo = cardNo;
            this.name = name;
            this.bankId = bankId;
            this.showBankId = showBankId;
            this.bankNo = bankNo;
            this.mobile = mobile;
            this.balance = balance;
        }

        public String tail() {
            return cardNo.substring(cardNo.length() - 4);
        }
    }

    static final Random RANDOM = new Random();

    /** params = the POSTed form fields; the reply is the body text. */
    public static String handle(String path, Map<String, String> params) {
        String txntype = params.get("txntype");
        if (State.down) {
            throw new IllegalStateException("the gateway is down");
        }
        synchronized (State.class) {
            switch (txntype == null ? "" : txntype) {
                case "1000":
                    return cardQuery(params);
                case "1002":
                    return login(params);
                case "1006":
                    return accountPay(params);
                case "1015":
                    return quickPay(params);
                case "2001":
                    return sendSms(params);
                case "1001":
                    return register(params);
                case "2003":
                    return checkExists(params);
                case "2004":
                    return resetPassword(params);
                case "1013":
                    return saveUserInfo(params);
                case "1018":
                case "2008":
                    return cardBin(params);
                case "2005":
                    return bankList(params);
                case "1014":
                    return unsignedQuickPay(params);
                case "1004":
                    return signPreAuth(params);
                case "1005":
                    return signConfirm(params);
                case "1099":
                    return citizenCardQuery(params);
                case "1003":
                    return citizenCardBind(params);
                case "2006":
                    return userCards(params);
                default:
                    return fail("9999", "不支持的交易类型").toJSONString();
            }
        }
    }

    /**
     * plain as the SDK's keyboard sends it with the SDK's cipher key (DalreLiaConfig): the UTF-8
     * bytes XORed with the key stream MD5(key, block number as 4 bytes), as hex.
     */
    static String keyboardCipher(String plain) {
        try {
            byte[] data = plain.getBytes("UTF-8");
            byte[] block = null;
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                if (i % 16 == 0) {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update("CIPHER_KEY_PLACEHOLDER".getBytes("UTF-8"));
                    block = md5.digest(new byte[] {0, 0, 0, (byte) (i / 16)});
                }
                hex.append(String.format("%02x", (data[i] ^ block[i % 16]) & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("returnCode", "00");
        o.put("returnMsg", "成功");
        return o;
    }

    static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("returnCode", code);
        o.put("returnMsg", msg);
        return o;
    }

    static String p(Map<String, String> params, String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** 1000: the cards the merchant's customer (username) has signed for quick pay. */
    static String cardQuery(Map<String, String> params) {
        String merchantName = State.merchants.get(p(params, "merchantid"));
        if (merchantName == null) {
            JSONObject o = fail("3001", "商户不存在");
            return o.toJSONString();
        }
        JSONObject o = ok();
        o.put("merchantname", merchantName);
        Account a = State.find(p(params, "username"));
        o.put("name", a == null ? "" : a.name);
        o.put("idnumber", a == null ? "" : a.idNumber);
        JSONArray list = new JSONArray();
        List<Card> cards = State.customerCards.get(p(params, "username"));
        if (cards != null) {
            for (Card c : cards) {
                JSONObject j = new JSONObject(true);
                j.put("shortcardno", c.cardNo);
                j.put("cardnobot", c.tail());
                j.put("bankname", c.name);
                j.put("bankid", c.bankId);
                j.put("mobile", c.mobile);
                j.put("bankno", c.bankNo);
                j.put("showbankid", c.showBankId);
                list.add(j);
            }
        }
        o.put("BankCardList", list);
        return o.toJSONString();
    }

    /** 1002: log in with login name (or mobile) and login password. */
    static String login(Map<String, String> params) {
        Account a = State.find(p(params, "username"));
        if (a == null || a.loginPwd == null || !a.loginPwd.equals(p(params, "password"))) {
            return fail("3002", "用户名或密码错误").toJSONString();
        }
        JSONObject o = ok();
        o.put("merchantname", State.merchants.get(p(params, "merchantid")));
        o.put("psnid", a.psnId);
        o.put("name", a.name);
        o.put("mobile", a.mobile);
        o.put("totalAmount", a.totalAmount);
        o.put("certificationFlag", a.status);
        o.put("idnumber", a.idNumber);
        putCards(o, a);
        return o.toJSONString();
    }

    /** The account's cards as BankCardList and smkCardList. */
    static void putCards(JSONObject o, Account a) {
        JSONArray banks = new JSONArray();
        for (Card c : a.bankCards) {
            JSONObject j = new JSONObject(true);
            j.put("cardno", c.cardNo);
            j.put("cardnobot", c.tail());
            j.put("bankname", c.name);
            j.put("bankid", c.bankId);
            j.put("mobile", c.mobile);
            j.put("bankno", c.bankNo);
            j.put("showbankid", c.showBankId);
            banks.add(j);
        }
        o.put("BankCardList", banks);
        JSONArray smks = new JSONArray();
        for (Card c : a.smkCards) {
            JSONObject j = new JSONObject(true);
            j.put("cardno", c.cardNo);
            j.put("cardname", c.name);
            j.put("balance", c.balance);
            smks.add(j);
        }
        o.put("smkCardList", smks);
    }

    /**
     * 1006: pay an order from the account (paytype 0 citizen card, 1 bank card, 2 balance).
     * verifyflag 1 starts (codeneedflag for a bank card: 1 = SMS code and pay password, 2 = SMS
     * code only while the account has no pay password; otherwise 3 = pay password),
     * 2 = SMS code and pay password, 3 = pay password, 4 = SMS code. The payment itself is
     * declined (3084) unless State.paid.
     */
    static String accountPay(Map<String, String> params) {
        Account a = State.accounts.get(p(params, "psnid"));
        if (a == null) {
            return fail("3003", "用户不存在").toJSONString();
        }
        String payType = p(params, "paytype");
        String mobile = p(params, "mobile").length() > 0 ? p(params, "mobile") : a.mobile;
        String flag = p(params, "verifyflag");
        if ("1".equals(flag)) {
            JSONObject o = ok();
            if ("1".equals(payType)) {
                State.issueSms(mobile);
                o.put("codeneedflag", a.payPwd == null ? "2" : "1");
            } else {
                o.put("codeneedflag", "3");
            }
            o.put("phonetoken", "PT" + Math.abs(RANDOM.nextLong()));
            o.put("banktxtraceno", "BT" + p(params, "mertxtraceno"));
            o.put("bankorderno", "BO" + p(params, "merorderno"));
            return o.toJSONString();
        }
        if (("2".equals(flag) || "4".equals(flag)) && !State.checkSms(mobile, p(params, "verifycode"))) {
            return fail("3020", "短信验证码错误").toJSONString();
        }
        if (("2".equals(flag) || "3".equals(flag))
                && (a.payPwd == null || !a.payPwd.equals(p(params, "password")))) {
            return fail("3019", "支付密码错误").toJSONString();
        }
        if (!State.paid) {
            return fail("3084", "支付未成功").toJSONString();
        }
        return ok().toJSONString();
    }

    /**
     * 1015: quick pay with a card the merchant's customer has signed (shortcardno). Without a
     * verifycode it sends the SMS code to the card's mobile; with one it confirms the payment:
     * status "01" paid, "02" not paid (always, unless State.paid).
     */
    static String quickPay(Map<String, String> params) {
        Card card = State.findCustomerCard(p(params, "shortcardno"));
        if (card == null) {
            return fail("3004", "卡号不存在").toJSONString();
        }
        String code = p(params, "verifycode");
        if (code.length() == 0) {
            State.issueSms(card.mobile);
            return ok().toJSONString();
        }
        if (!State.checkSms(card.mobile, code)) {
            return fail("3020", "短信验证码错误").toJSONString();
        }
        JSONObject o = ok();
        if (State.paid) {
            o.put("status", "01");
        } else {
            o.put("returnMsg", "支付未成功");
            o.put("status", "02");
        }
        return o.toJSONString();
    }

    /**
     * 2001: send an SMS code. mobile names the receiver: a mobile number, or (sendtype getpass)
     * the login name or ID number of an account, whose mobile then gets it. The reply tells the
     * mobile the code went to.
     */
    static String sendSms(Map<String, String> params) {
        String to = p(params, "mobile");
        Account a = State.find(to);
        if (a != null) {
            to = a.mobile;
        } else if ("getpass".equals(p(params, "sendtype")) || !to.matches("1[0-9]{10}")) {
            return fail("3005", "用户不存在").toJSONString();
        }
        State.issueSms(to);
        JSONObject o = ok();
        o.put("mobile", to);
        return o.toJSONString();
    }

    // ---- Register, passwords, user info, card binding (the "pay-more" screens) ----

    /** 1001: register with mobile and SMS code; loginFlag "0" also sets a login name. */
    static String register(Map<String, String> params) {
        String mobile = p(params, "mobile");
        if (!State.checkSms(mobile, p(params, "verifyCode"))) {
            return fail("3020", "短信验证码错误").toJSONString();
        }
        String loginName = p(params, "loginName");
        Account byName = State.find(loginName);
        Account a = State.find(mobile);
        if (byName != null && byName != a) {
            return fail("3011", "用户名已存在").toJSONString();
        }
        if (a == null) {
            a = State.newAccount(null, mobile);
        } else if (!"0".equals(p(params, "loginFlag"))) {
            return fail("3012", "手机号已注册").toJSONString();
        }
        if (loginName.length() > 0) {
            a.loginName = loginName;
        }
        a.loginPwd = p(params, "loginPwd");
        return ok().toJSONString();
    }

    /**
     * 2003: flag 1 checks the SMS code of a mobile (without using it up: registering uses it);
     * flag 2 looks a login name (or ID number) up. result "0": no such account, "1": it exists.
     */
    static String checkExists(Map<String, String> params) {
        Account a;
        if ("1".equals(p(params, "flag"))) {
            String mobile = p(params, "mobile");
            String issued = State.smsCodes.get(mobile);
            if (issued == null || !issued.equals(p(params, "verifyCode"))) {
                return fail("3020", "短信验证码错误").toJSONString();
            }
            a = State.find(mobile);
        } else {
            a = State.find(p(params, "loginname"));
        }
        JSONObject o = ok();
        o.put("result", a == null ? "0" : "1");
        o.put("returnMsg", a == null ? "用户不存在" : "用户已存在");
        if (a != null) {
            o.put("psnid", a.psnId);
        }
        return o.toJSONString();
    }

    /** 2004: reset the login (pwdtype 2) or pay (pwdtype 1) password after an SMS code. */
    static String resetPassword(Map<String, String> params) {
        Account a = State.accounts.get(p(params, "psnid"));
        if (a == null || State.find(p(params, "idnumber")) != a) {
            return fail("3003", "用户不存在").toJSONString();
        }
        if (!State.checkSms(a.mobile, p(params, "verifycode"))) {
            return fail("3020", "短信验证码错误").toJSONString();
        }
        if ("2".equals(p(params, "pwdtype"))) {
            a.loginPwd = p(params, "loginpwd");
        } else {
            a.payPwd = p(params, "paypwd");
        }
        return ok().toJSONString();
    }

    /** 1013: the user's real name, ID number and pay password. */
    static String saveUserInfo(Map<String, String> params) {
        Account a = State.accounts.get(p(params, "psnid"));
        if (a == null) {
            return fail("3003", "用户不存在").toJSONString();
        }
        Account other = State.find(p(params, "idNumber"));
        if (other != null && other != a) {
            return fail("3013", "该身份证号已被使用").toJSONString();
        }
        a.name = p(params, "psnName");
        a.idNumber = p(params, "idNumber");
        a.payPwd = p(params, "payPwd");
        a.status = "1";
        return ok().toJSONString();
    }

    /** 1018 / 2008: the bank of a card number by its first six digits. */
    static String cardBin(Map<String, String> params) {
        String[] bank = PayMore.bin(p(params, "bankcardno"));
        if (bank == null) {
            return fail("3006", "暂不支持该银行卡").toJSONString();
        }
        JSONObject o = ok();
        o.put("bankcardtype", bank[5]);
        o.put("cardbankname", bank[1]);
        if ("2008".equals(p(params, "txntype"))) {
            o.put("bankid", bank[2]);
            o.put("bankno", bank[4]);
        }
        return o.toJSONString();
    }

    /** 2005: the banks whose debit cards can be added. */
    static String bankList(Map<String, String> params) {
        JSONObject o = ok();
        JSONArray list = new JSONArray();
        for (String[] bank : PayMore.BINS) {
            if ("1".equals(bank[5])) {
                JSONObject j = new JSONObject(true);
                j.put("bankname", bank[1]);
                j.put("showbankid", bank[3]);
                j.put("type", bank[5]);
                list.add(j);
            }
        }
        o.put("bankList", list);
        return o.toJSONString();
    }

    /**
     * 1014: pay with a new card of the merchant's customer (mercustid). Without a verifycode it
     * sends the code to the card's mobile; with it the card is signed for the customer, and the
     * payment is answered: status "01" paid, "02" not paid (unless State.paid).
     */
    static String unsignedQuickPay(Map<String, String> params) {
        String code = p(params, "verifycode");
        if (code.length() == 0) {
            String[] bank = PayMore.bin(p(params, "bankcardno"));
            if (bank == null) {
                return fail("3006", "暂不支持该银行卡").toJSONString();
            }
            String token = "PT" + Math.abs(RANDOM.nextLong());
            PayMore.pending.put(token, new String[] {p(params, "mercustid"), p(params, "bankcardno"),
                    p(params, "mobile"), ""});
            State.issueSms(p(params, "mobile"));
            JSONObject o = ok();
            o.put("phonetoken", token);
            return o.toJSONString();
        }
        String[] pend = PayMore.pending.get(p(params, "phonetoken"));
        if (pend == null) {
            return fail("3007", "请重新获取验证码").toJSONString();
        }
        if (!State.checkSms(pend[2], code)) {
            return fail("3020", "短信验证码错误").toJSONString();
        }
        PayMore.pending.remove(p(params, "phonetoken"));
        List<Card> cards = State.customerCards.get(pend[0]);
        if (cards == null) {
            cards = new ArrayList<Card>();
            State.customerCards.put(pend[0], cards);
        }
        if (State.findCustomerCard(pend[1]) == null) {
            cards.add(PayMore.bankCard(pend[1], pend[2]));
        }
        JSONObject o = ok();
        if (State.paid) {
            o.put("status", "01");
        } else {
            o.put("returnMsg", "支付未成功");
            o.put("status", "02");
        }
        return o.toJSONString();
    }

    /** 1004: sign a new bank card to the account (psnid): sends the code to the card's mobile. */
    static String signPreAuth(Map<String, String> params) {
        Account a = State.accounts.get(p(params, "psnid"));
        if (a == null) {
            return fail("3003", "用户不存在").toJSONString();
        }
        if (PayMore.bin(p(params, "bankcardno")) == null) {
            return fail("3006", "暂不支持该银行卡").toJSONString();
        }
        String token = "PT" + Math.abs(RANDOM.nextLong());
        String psnToken = "PS" + Math.abs(RANDOM.nextLong());
        PayMore.pending.put(token, new String[] {a.psnId, p(params, "bankcardno"), p(params, "mobile"), psnToken});
        State.issueSms(p(params, "mobile"));
        JSONObject o = ok();
        o.put("banktxtraceno", "BT" + p(params, "mertxtraceno"));
        o.put("bankorderno", "BO" + p(params, "mertxtraceno"));
        o.put("phonetoken", token);
        o.put("psntoken", psnToken);
        return o.toJSONString();
    }

    /** 1005: confirm the signing with the SMS code; the card joins the account, the payment is declined (3084) unless State.paid. */
    static String signConfirm(Map<String, String> params) {
        String[] pend = PayMore.pending.get(p(params, "phonetoken"));
        if (pend == null || !pend[3].equals(p(params, "psntoken"))) {
            return fail("3007", "请重新获取验证码").toJSONString();
        }
        if (!State.checkSms(pend[2], p(params, "verifycode"))) {
            return fail("3020", "短信验证码错误").toJSONString();
        }
        PayMore.pending.remove(p(params, "phonetoken"));
        Account a = State.accounts.get(pend[0]);
        boolean bound = false;
        for (Card c : a.bankCards) {
            bound |= c.cardNo.equals(pend[1]);
        }
        if (!bound) {
            a.bankCards.add(PayMore.bankCard(pend[1], pend[2]));
        }
        if (!State.paid) {
            return fail("3084", "支付未成功").toJSONString();
        }
        return ok().toJSONString();
    }

    /**
     * 1099: look a citizen / consumer card up for the account: flag 2 = check the card's trade
     * password (citizen card), 1 = SMS code to the card's mobile, 3 = holder check only.
     */
    static String citizenCardQuery(Map<String, String> params) {
        PayMore.CitizenCard card = PayMore.cards.get(p(params, "cardnumber"));
        String error = PayMore.checkHolder(card, params);
        if (error != null) {
            return error;
        }
        JSONObject o = ok();
        o.put("cardtype", card.cardType);
        if ("市民卡".equals(card.cardType)) {
            o.put("flag", "2");
        } else if (card.mobile != null) {
            o.put("flag", "1");
            o.put("mobile", card.mobile);
        } else {
            o.put("flag", "3");
        }
        return o.toJSONString();
    }

    /**
     * 1003: bind a citizen card. verifyflag 1: with txnpwd the card's trade password is checked;
     * a card whose password was never used keeps the one given, after an SMS code to the card's
     * mobile (codeneedflag 1). verifyflag 2: the SMS code, then the card is bound.
     */
    static String citizenCardBind(Map<String, String> params) {
        PayMore.CitizenCard card = PayMore.cards.get(p(params, "cardnumber"));
        String error = PayMore.checkHolder(card, params);
        if (error != null) {
            return error;
        }
        Account a = State.accounts.get(p(params, "psnid"));
        String pwd = p(params, "txnpwd");
        JSONObject o = ok();
        o.put("mobile", card.mobile);
        if ("1".equals(p(params, "verifyflag"))) {
            if (pwd.length() > 0 && card.tradePwd == null) {
                card.newPwd = pwd;
                State.issueSms(card.mobile);
                o.put("codeneedflag", "1");
                return o.toJSONString();
            }
            if (pwd.length() > 0 && !pwd.equals(card.tradePwd)) {
                return fail("3019", "交易密码错误").toJSONString();
            }
        } else {
            if (!State.checkSms(card.mobile, p(params, "verifycode"))) {
                return fail("3020", "短信验证码错误").toJSONString();
            }
            if (card.tradePwd == null && pwd.length() > 0 && pwd.equals(card.newPwd)) {
                card.tradePwd = pwd;
            }
        }
        a.smkCards.add(new Card(card.cardNo, card.cardType, null, null, null, card.mobile, card.balance));
        o.put("codeneedflag", "0");
        return o.toJSONString();
    }

    /** 2006: the account's cards and balance. */
    static String userCards(Map<String, String> params) {
        Account a = State.accounts.get(p(params, "psnid"));
        if (a == null) {
            return fail("3003", "用户不存在").toJSONString();
        }
        JSONObject o = ok();
        o.put("totalAmount", a.totalAmount);
        putCards(o, a);
        return o.toJSONString();
    }

    /** State of the operations above. */
    public static class PayMore {
        /** Card BINs: prefix, bank name, bankid, showbankid, bankno, "1" debit / "0" credit. */
        static final String[][] BINS = {
            {"622202", "中国工商银行", "01020000", "icbc", "0102", "1"},
            {"622848", "中国农业银行", "01030000", "abc", "0103", "1"},
            {"621661", "中国银行", "01040000", "bcn", "0104", "1"},
            {"621700", "中国建设银行", "01050000", "ccb", "0105", "1"},
            {"622588", "招商银行", "03080000", "cmb", "0308", "1"},
            {"603367", "杭州银行", "04233310", "hz", "0423", "1"},
            {"625965", "招商银行", "03080000", "cmb", "0308", "0"},
        };

        /** Signings waiting for their SMS code, by phonetoken: owner, card number, mobile, psntoken. */
        static final Map<String, String[]> pending = new LinkedHashMap<String, String[]>();

        /** Citizen and consumer cards that can be bound, by card number. */
        public static final Map<String, CitizenCard> cards = new LinkedHashMap<String, CitizenCard>();

        public static class CitizenCard {
            public String cardNo, cardType, name, idNumber, mobile, balance;
            /** the trade password as the client's keyboard sends it; null until first used */
            public String tradePwd;
            String newPwd;

            CitizenCard(String cardNo, String cardType, String name, String idNumber, String mobile, String balance) {
                this.cardNo = cardNo;
                this.cardType = cardType;
                this.name = name;
                this.idNumber = idNumber;
                this.mobile = mobile;
                this.balance = balance;
            }
        }

        static void reset() {
            pending.clear();
            cards.clear();
            cards.put("3301000099990001", new CitizenCard("3301000099990001", "市民卡", "张三",
                    "330102199001011234", "13800001234", "80.00"));
            cards.put("8800000012345678", new CitizenCard("8800000012345678", "消费卡", "张三",
                    "330102199001011234", "13800001234", "30.00"));
        }

        static String[] bin(String cardNo) {
            for (String[] bank : BINS) {
                if (cardNo.length() >= 12 && cardNo.startsWith(bank[0])) {
                    return bank;
                }
            }
            return null;
        }

        static Card bankCard(String cardNo, String mobile) {
            String[] bank = bin(cardNo);
            return new Card(cardNo, bank[1], bank[2], bank[3], bank[4], mobile, null);
        }

        /** null if the card exists, belongs to the named holder and the account hasn't bound it. */
        static String checkHolder(CitizenCard card, Map<String, String> params) {
            if (card == null) {
                return fail("3008", "卡号不存在").toJSONString();
            }
            if (!card.name.equals(p(params, "psnname")) || !card.idNumber.equalsIgnoreCase(p(params, "idnumber"))) {
                return fail("3009", "持卡人信息不符").toJSONString();
            }
            Account a = State.accounts.get(p(params, "psnid"));
            if (a == null) {
                return fail("3003", "用户不存在").toJSONString();
            }
            for (Card c : a.smkCards) {
                if (c.cardNo.equals(card.cardNo)) {
                    return fail("3010", "该卡已绑定").toJSONString();
                }
            }
            return null;
        }
    }
}
