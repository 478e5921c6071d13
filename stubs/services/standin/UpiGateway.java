/*
 * Stand-in for the UPI payment gateway that Clientpayment posts a collect request to
 * (globaldata.strurlpaymentgateway), a payment service that can't be had here. On loopback it
 * takes the JSON POST, checks its fields and its SHA-512 hash by the app's recipe (the fields
 * joined by '#', then the merchant's hash key) and answers {"code":"0",...} when the collect
 * request is initiated, else {"meta":{...}} with the reason. No money moves.
 * Alone: java -cp target/test-classes standin.UpiGateway [merchant id] [hash key] [port]
 */
package standin;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;

public class UpiGateway extends LoopbackServer {
    /** The hashed fields, in the order of the hash recipe. */
    private static final String[] FIELDS = {"amount", "feSessionId", "hdnOrderID", "mid", "payeeVirtualAdd",
            "payerMobNo", "payerVirtualAdd", "remarks", "ver"};
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");

    private final String merchantId;
    private final String hashKey;
    /** Every collect request, as "order id: reply". */
    public final List<String> requests = new ArrayList<>();

    public UpiGateway(String merchantId, String hashKey, int port) throws IOException {
        super("/PaymentGateway/Clientpaymentservlet", port);
        this.merchantId = merchantId;
        this.hashKey = hashKey;
    }

    public static void main(String[] args) throws IOException {
        UpiGateway gateway = new UpiGateway(args.length > 0 ? args[0] : "MERCHANT_ID_PLACEHOLDER",
                args.length > 1 ? args[1] : "HASH_KEY_PLACEHOLDER", args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("UPI gateway stand-in at " + gateway.url());
    }

    @Override
    protected void handle(HttpExchange exchange, String request) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "application/json", refuse("405", "POST only"));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        Matcher m = FIELD.matcher(request);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
        String reply = answer(fields);
        synchronized (requests) {
            requests.add(fields.get("hdnOrderID") + ": " + reply);
        }
        System.out.println("UPI collect request " + fields.get("hdnOrderID") + ": " + reply);
        send(exchange, 200, "application/json", reply);
    }

    private String answer(Map<String, String> fields) {
        StringBuilder plain = new StringBuilder();
        for (String name : FIELDS) {
            if (!fields.containsKey(name)) {
                return refuse("U01", "Missing field " + name);
            }
            plain.append(fields.get(name)).append('#');
        }
        if (!fields.get("amount").matches("[1-9][0-9]*")) {
            return refuse("U02", "Invalid amount");
        }
        if (!fields.get("mid").equals(merchantId)) {
            return refuse("U03", "Unknown merchant");
        }
        if (!fields.get("payerVirtualAdd").matches("[\\w.-]+@[\\w.-]+")) {
            return refuse("U04", "Invalid payer UPI id");
        }
        if (!fields.get("payerMobNo").matches("[0-9]{10}")) {
            return refuse("U05", "Invalid payer mobile number");
        }
        if (!sha512(plain.append(hashKey).toString()).equalsIgnoreCase(String.valueOf(fields.get("hash")))) {
            return refuse("U06", "Hash mismatch");
        }
        return "{\"code\":\"0\",\"message\":\"Collect request initiated\",\"orderId\":\"" + fields.get("hdnOrderID")
                + "\",\"amount\":\"" + fields.get("amount") + "\"}";
    }

    private static String refuse(String code, String message) {
        return "{\"meta\":{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}}";
    }

    private static String sha512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0128x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
