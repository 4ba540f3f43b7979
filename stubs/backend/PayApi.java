package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, billing and sharing endpoints: the AiDou recharge offers, the
 * in-app and phone-bill payment, the China Mobile (Migu) reading login, phone binding, ordering
 * and recharge, and the share reward. Billing stays unpaid: no account holds a balance, and every
 * pay, recharge or purchase endpoint answers that no payment was made, so locked chapters stay
 * locked. China Mobile's quick SMS login is not offered.
 */
final class PayApi {
    static final int UNPAID = 402;
    static final String UNPAID_MESSAGE = "No payment was made: payment is not available on this server";
    /** The key the last picture code of China Mobile registration is kept under. */
    static final String CAPTCHA = "captcha";

    private PayApi() {
    }

    static void register(StubServer server) {
        final Data data = server.data;

        StubServer.Route unpaid = call -> {
            throw new StubServer.Refused(UNPAID, UNPAID_MESSAGE);
        };
        for (String path : new String[]{"/migu/orderPost", "/migu/rechange"}) {
            server.route(path, unpaid);
        }
        // An order: paid from the AiDou balance (pay_type 0) it fails for the balance, which is 0.
        server.route("/pay", call -> {
            throw new StubServer.Refused(UNPAID, call.i("pay_type", 0) == 0 ? "余额不足 (balance 0): " + UNPAID_MESSAGE : UNPAID_MESSAGE);
        });

        // The AiDou recharge offers (NewAidouModel): the same products for each way of paying
        // (1 WeChat Pay, 2 Alipay, 3 phone bill), and the balance, which stays 0. The order the app
        // names in "orderno" (one it sent to WeChat Pay) changes nothing: no order is ever paid.
        server.route("/auth/balance/list", call -> {
            JSONArray products = new JSONObject(Data.read(data.dir, "pay.json")).getJSONArray("products");
            JSONArray ways = new JSONArray();
            for (int payType = 1; payType <= 3; payType++) {
                ways.put(new JSONObject().put("payType", payType).put("list", products));
            }
            return StubServer.ok("success", new JSONObject().put("balance", "0").put("content", ways));
        });

        // A WeChat Pay order for an AiDou product: what the app hands to WeChat, which is where the
        // payment would be made (the WeChat stand-in answers that it was not).
        server.route("/cert/pay", call -> {
            String product = call.need("product_id");
            String tradeNo = "wx" + System.currentTimeMillis() + product;
            return StubServer.ok("out_trade_no", tradeNo, "appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub",
                    "prepayid", "prepay_" + tradeNo, "noncestr", Long.toHexString(tradeNo.hashCode()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                    "sign", Integer.toHexString(("prepay_" + tradeNo).hashCode()), "paid", false);
        });

        // Pays an AiDou product on the phone bill with the SMS code: the code is checked, then no
        // payment is made.
        server.route("/pay/impay/verify", call -> {
            AccountApi.checkCode(call, AccountApi.phone(call));
            throw new StubServer.Refused(UNPAID, UNPAID_MESSAGE);
        });

        // Sends the payment's SMS code again (here: makes and keeps one for the phone).
        server.route("/pay/impay/yzm", call -> {
            String phone = call.p("mobile").isEmpty() && call.p("phone").isEmpty() && call.user != null
                    ? call.user.phone : AccountApi.phone(call);
            StubServer.newVerificationCode(phone);
            return StubServer.ok("success", "A verification code was sent to " + phone);
        });

        // What a chapter (or the whole book) costs, and the balance (0): the pay screen's text.
        server.route("/order/log", call -> payInfo(call, data, true));
        server.route("/pay/impay/check", call -> payInfo(call, data, false));

        // The phone bound for China Mobile reading.
        server.route("/migu/get/bind", call -> {
            Data.User user = call.needUser();
            if (user.cmPhone.isEmpty()) {
                throw new StubServer.Refused(404, "no phone is bound");
            }
            return StubServer.ok("binderPhone", user.cmPhone, "unbinderUrl", "{host}/api/v4/migu/mobile/unbind");
        });

        server.route("/migu/get/bind/yzm", call -> {
            call.needUser();
            String phone = AccountApi.phone(call);
            StubServer.newVerificationCode(phone);
            return StubServer.ok("success", "A verification code was sent to " + phone);
        });

        server.route("/migu/check/bind", call -> {
            Data.User user = call.needUser();
            String phone = AccountApi.phone(call);
            AccountApi.checkCode(call, phone);
            user.cmPhone = phone;
            return StubServer.ok("binderPhone", phone, "success", "The phone was bound");
        });

        server.route("/migu/mobile/unbind", call -> {
            Data.User user = call.needUser();
            user.cmPhone = "";
            return StubServer.ok("success", "The phone was unbound");
        });

        // China Mobile reading login: here the app's own account and password.
        server.route("/auth/login/bind/sso", call -> {
            Data.User user = data.account(call.one("account", "user_name", "username", "mobile", "phone"));
            if (user == null) {
                throw new StubServer.Refused(404, "unknown user");
            }
            if (!user.password.equals(call.one("password", "pwd", "passwd"))) {
                throw new StubServer.Refused(401, "wrong password");
            }
            data.signIn(user);
            return AccountApi.user(data, user);
        });

        // China Mobile registration: a picture code (the digits drawn in a PNG, Base64 in
        // "code_img"; the server keeps the last one, StubServer.verificationCode(CAPTCHA)), then the
        // account, made as an account of this server that the China Mobile login takes.
        server.route("/migu/code", call -> StubServer.ok("code_img", pictureCode(StubServer.newVerificationCode(CAPTCHA))));
        server.route("/migu/register", call -> {
            String phone = call.need("username");
            String password = call.need("cmrepassWord");
            String code = StubServer.verificationCode(CAPTCHA);
            if (code == null || !code.equals(call.p("cmpicValidate"))) {
                throw new StubServer.Refused(400, "wrong picture code");
            }
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Refused(400, "not a mobile number: " + phone);
            }
            if (data.account(phone) != null) {
                throw new StubServer.Refused(409, "this phone number is already registered");
            }
            Data.User user = data.register(phone, password);
            user.phone = phone;
            return StubServer.ok("success", "Registered");
        });
        // The quick login by the SIM's number needs China Mobile's network: not offered here.
        server.route("/migu/login/sms", call -> {
            throw new StubServer.Refused(501, "quick sign-in needs China Mobile's network; sign in with the account");
        });

        // China Mobile's web pay page (AppConfig cm_pay_url_head/tail, cmcc_new_url): it takes no
        // payment, so it never reaches the page that ends the pay screen.
        server.route("/cmpay/*", call -> "<html><body><h3>China Mobile pay</h3><p>" + UNPAID_MESSAGE
                + "</p></body></html>");

        // Logging out (the settings screen's logout calls this): the token stops working.
        server.route("/migu/logout", call -> {
            if (call.user != null) {
                call.user.cmPhone = "";
                data.signOut(call.user);
            }
            return StubServer.ok("success", "Logged out");
        });

        // A share earns growth points: the "achieve" list the app shows.
        server.route("/auth/share", call -> {
            Data.User user = call.needUser();
            call.one("content_id");
            return StubServer.ok("achieve", data.grow(user, 5, "Shared"));
        });
    }

    /** The pay info of the book and chapter a request names: China Mobile's (cm) or the app's own. */
    private static JSONObject payInfo(StubServer.Call call, Data data, boolean cm) throws Exception {
        JSONObject book = data.book(call.one("book_id", "bookId", "bid"));
        JSONObject chapter = book.getJSONArray("chapters").getJSONObject(0);
        for (JSONObject each : Data.list(book.getJSONArray("chapters"))) {
            if (each.getString("chapter_id").equals(call.p("chapter_id"))) {
                chapter = each;
            }
        }
        JSONObject answer = payInfo(StubServer.ok(), book, chapter);
        if (cm) {
            // China Mobile's messages, in the words its pay screen reads the numbers from.
            double price = book.getDouble("price");
            answer.put("buyMsg", book.getInt("charge_mode") == 1 ? "本书价格" + price + "元"
                    : "从" + chapter.getString("name") + "开始，每章订购均为" + price + "元")
                    .put("orderMsg", "您有书券0元");
        }
        return answer;
    }

    /**
     * Adds what the pay screen shows for this chapter (or book, when sold whole) to an answer, in
     * the words the app's own pay screen reads the price and the balance from. A chapter (or book)
     * with "cmcc_new_type" 1 is sold by China Mobile's web page.
     */
    static JSONObject payInfo(JSONObject answer, JSONObject book, JSONObject chapter) throws Exception {
        boolean wholeBook = book.getInt("charge_mode") == 1;
        double price = book.getDouble("price");
        String order = "https://api.reader.example/api/v4/pay?price_type=" + (wholeBook ? 1 : 2)
                + "&book_id=" + book.getString("book_id") + "&chapter_id=" + chapter.getString("chapter_id");
        return answer.put("name", book.getString("book_name"))
                .put("cmccNewType", chapter.optInt("cmcc_new_type", book.optInt("cmcc_new_type", 0)))
                .put("chapterName", chapter.getString("name"))
                .put("marketPrice", String.valueOf(price))
                .put("marketVipPrice", String.valueOf(price))
                .put("tenPrice", String.valueOf(price * 10))
                .put("twentyPrice", String.valueOf(price * 20))
                .put("buyMsg", (wholeBook ? "Book price: " : "Chapter price: ") + price + " yuan")
                .put("buyTenMsg", "10 chapters " + price * 10 + " yuan")
                .put("buyTwentyMsg", "20 chapters " + price * 20 + " yuan")
                .put("orderMsg", "Your balance: 0 yuan")
                .put("balance", 0)
                .put("orderUrl", order);
    }

    /** 3x5 pixel digits, one row of three bits a line, top first. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** The digits drawn dark on light in a PNG, Base64 encoded. */
    static String pictureCode(String digits) throws java.io.IOException {
        int scale = 6;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage((digits.length() * 4 + 1) * scale, 7 * scale,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int col = x / scale - 1;
                int row = y / scale - 1;
                boolean ink = false;
                if (col >= 0 && row >= 0 && row < 5 && col % 4 < 3 && col / 4 < digits.length()) {
                    int[] glyph = DIGITS[digits.charAt(col / 4) - '0'];
                    ink = (glyph[row] >> (2 - col % 4) & 1) == 1;
                }
                image.setRGB(x, y, ink ? 0x203050 : 0xF0F0E0);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
