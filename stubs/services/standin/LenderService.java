/*
 * Stand-in for the lender's SOAP sync service (globaldata.strurlofflinesugam), a server that can't
 * be had here. It answers the methods the app calls, on loopback, from the clients and loans in one
 * plain data file (stubs/services/lender.txt), and keeps what the app sends (SMS, device
 * registrations, loan applications, UPI ids, payments) for the rest of its run, so later replies
 * show it. Each reply is a list of items; the app reads their Name. Outstanding principal, next
 * installment, last payment, the ledger and the amount due are worked out from each loan's weekly
 * schedule and its payments, as of today.
 * Alone: java -cp target/test-classes standin.LenderService [data file] [port]
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;

public class LenderService extends LoopbackServer {
    public static final String REGISTERED = "Your Registeration done in Jalvonia Connect";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Client fields by upper-case client id: id, mobile, then the profile fields of the data file. */
    private final Map<String, String[]> clients = new LinkedHashMap<>();
    private final Map<String, Loan> loans = new LinkedHashMap<>();
    private final Map<String, String[]> upiIds = new HashMap<>();
    /** Every SMS sent, as "mobile: text". */
    public final List<String> outbox = new ArrayList<>();
    public final List<String> registrations = new ArrayList<>();
    public final List<String> applications = new ArrayList<>();
    public final List<String> transactions = new ArrayList<>();

    public LenderService(Path data, int port) throws IOException {
        super("/service.asmx", port);
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s*\\|\\s*", -1);
            if (f[0].equals("client")) {
                clients.put(f[1].toUpperCase(Locale.ROOT), Arrays.copyOfRange(f, 1, f.length));
            } else if (f[0].equals("loan")) {
                loans.put(f[1], new Loan(f));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        LenderService service = new LenderService(Paths.get(args.length > 0 ? args[0] : "stubs/services/lender.txt"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Lender service stand-in at " + service.url());
    }

    @Override
    protected void handle(HttpExchange exchange, String request) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            Element method = children(children(envelope).get(0)).get(0);
            String name = method.getLocalName();
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (action == null || !action.replace("\"", "").endsWith(name)) {
                throw new IllegalArgumentException("SOAPAction does not name " + name);
            }
            List<String> params = new ArrayList<>();
            for (Element param : children(method)) {
                params.add(param.getTextContent().trim());
            }
            StringBuilder reply = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                    .append(ENV).append("\"><soap:Body><").append(name).append("Response xmlns=\"")
                    .append(escape(method.getNamespaceURI())).append("\"><").append(name).append("Result>");
            for (String item : answer(name, params)) {
                reply.append("<Person><Name>").append(escape(item)).append("</Name></Person>");
            }
            reply.append("</").append(name).append("Result></").append(name).append("Response></soap:Body></soap:Envelope>");
            send(exchange, 200, "text/xml", reply.toString());
        } catch (Exception e) {
            send(exchange, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                    + "\"><soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
        }
    }

    synchronized List<String> answer(String method, List<String> p) {
        LocalDate today = LocalDate.now();
        switch (method) {
            case "Getclientprofileforclientapp": {
                String[] client = client(p, 0, 1);
                if (client == null) {
                    return List.of("Client not found");
                }
                List<String> rows = new ArrayList<>();
                for (Loan loan : loans.values()) {
                    if (loan.clientId.equalsIgnoreCase(client[0])) {
                        rows.add(loan.profile(client, today));
                    }
                }
                return rows.isEmpty() ? List.of("No loans found") : rows;
            }
            case "Getsms":
                need(p, 3);
                outbox.add(p.get(0) + ": " + p.get(1));
                System.out.println("SMS to " + p.get(0) + ": " + p.get(1));
                return List.of("1", "OTP sent to " + p.get(0));
            case "insotpverification1": {
                String[] client = client(p, 0, 3);
                if (client == null) {
                    return List.of("Client not found", "0");
                }
                if (!client[1].equals(p.get(1))) {
                    return List.of("Mobile number is not the one on file for this client", "0");
                }
                registrations.add(String.join(",", p));
                return List.of(REGISTERED, "1");
            }
            case "applyloan": {
                String[] client = client(p, 1, 2);
                if (client == null) {
                    return List.of("2", "Client not found");
                }
                if (!p.get(0).matches("[1-9][0-9]*")) {
                    return List.of("2", "Enter a whole amount above 0");
                }
                applications.add(client[0] + "," + p.get(0));
                return List.of("1", "Loan application submitted");
            }
            case "Getclientloanledgerforclientapp": {
                need(p, 1);
                Loan loan = loans.get(p.get(0));
                if (loan == null) {
                    throw new IllegalArgumentException("Loan not found");
                }
                return loan.ledger(today);
            }
            case "Getcollectionforupipayment": {
                need(p, 1);
                Loan loan = loans.get(p.get(0));
                if (loan == null) {
                    return List.of("Loan not found");
                }
                long due = loan.dueNow(today);
                return List.of(due > 0 ? String.valueOf(due) : "Loan closed");
            }
            case "getupidetail": {
                String[] client = client(p, 0, 1);
                if (client == null) {
                    throw new IllegalArgumentException("Client not found");
                }
                return List.of(String.join(",", upiIds(client[0])));
            }
            case "Insupidetail1": {
                String[] client = client(p, 0, 3);
                if (client == null) {
                    return List.of("2", "Client not found");
                }
                if (!p.get(1).matches("[\\w.-]+@[\\w.-]+")) {
                    return List.of("2", "Enter a valid UPI id");
                }
                if (!p.get(2).matches("[123]")) {
                    return List.of("2", "UPI slot must be 1, 2 or 3");
                }
                upiIds(client[0])[Integer.parseInt(p.get(2)) - 1] = p.get(1);
                return List.of("1", "UPI Registered Successfully");
            }
            case "Insapitran": {
                // An empty gateway reply (the gateway could not be reached) leaves no third field.
                need(p, 2);
                Loan loan = loans.get(p.get(0).startsWith("CA") ? p.get(0).substring(2) : p.get(0));
                if (loan == null) {
                    return List.of("2", "Loan not found");
                }
                transactions.add(String.join(",", p));
                // Only a collect request that the gateway initiated counts as paid.
                if (p.size() > 2 && p.get(2).contains("\"code\":\"0\"") && p.get(1).matches("[1-9][0-9]*")) {
                    loan.payments.add(new Payment(today, Long.parseLong(p.get(1))));
                }
                return List.of("1", "Upi Transaction Done successfully");
            }
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    private String[] client(List<String> p, int index, int count) {
        need(p, count);
        return clients.get(p.get(index).toUpperCase(Locale.ROOT));
    }

    private String[] upiIds(String clientId) {
        return upiIds.computeIfAbsent(clientId, id -> new String[] {"0", "0", "0"});
    }

    private static void need(List<String> p, int count) {
        if (p.size() < count) {
            throw new IllegalArgumentException("Expected " + count + " parameters, got " + p.size());
        }
    }

    private static List<Element> children(Element element) {
        List<Element> children = new ArrayList<>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static final class Payment {
        final LocalDate date;
        final long amount;

        Payment(LocalDate date, long amount) {
            this.date = date;
            this.amount = amount;
        }
    }

    /** A loan repaid in equal weekly installments, the first one week after disbursement. */
    private static final class Loan {
        final String id, clientId, category;
        final LocalDate disbursed;
        final long amount;
        final int weeks;
        final List<Payment> payments = new ArrayList<>();

        /** loan | id | client id | disbursement date | amount | weeks | product | date:amount;... */
        Loan(String[] f) {
            id = f[1];
            clientId = f[2];
            disbursed = LocalDate.parse(f[3]);
            amount = Long.parseLong(f[4]);
            weeks = Integer.parseInt(f[5]);
            category = f[6];
            for (String payment : f[7].split(";")) {
                if (!payment.isEmpty()) {
                    String[] part = payment.split(":");
                    payments.add(new Payment(LocalDate.parse(part[0]), Long.parseLong(part[1])));
                }
            }
        }

        long installment() {
            return (amount + weeks - 1) / weeks;
        }

        /** Principal scheduled to be repaid by installment k. */
        long scheduled(int k) {
            return Math.min(amount, installment() * k);
        }

        int installmentsDue(LocalDate today) {
            int k = 0;
            while (k < weeks && !disbursed.plusWeeks(k + 1).isAfter(today)) {
                k++;
            }
            return k;
        }

        /** Payments made after {@code from} and up to {@code to}; null leaves that end open. */
        long collected(LocalDate from, LocalDate to) {
            long sum = 0;
            for (Payment payment : payments) {
                if ((from == null || payment.date.isAfter(from)) && (to == null || !payment.date.isAfter(to))) {
                    sum += payment.amount;
                }
            }
            return sum;
        }

        long outstanding() {
            return Math.max(0, amount - collected(null, null));
        }

        /** Arrears, or the next installment when none are owed, never above what is outstanding. */
        long dueNow(LocalDate today) {
            long arrears = scheduled(installmentsDue(today)) - collected(null, null);
            return Math.min(outstanding(), Math.max(arrears, installment()));
        }

        /** The 32 fields of DatabaseHelper.addNamewithtablemultiplearguement, in its order. */
        String profile(String[] c, LocalDate today) {
            Payment last = null;
            for (Payment payment : payments) {
                if (last == null || !payment.date.isBefore(last.date)) {
                    last = payment;
                }
            }
            List<String> f = new ArrayList<>(Arrays.asList(c).subList(0, 1));
            f.addAll(Arrays.asList(c).subList(2, 11));
            f.addAll(List.of(disbursed.toString(), String.valueOf(amount), String.valueOf(outstanding()), c[11], c[12],
                    String.valueOf(Math.min(installment(), outstanding())),
                    last == null ? "0" : String.valueOf(last.amount), last == null ? "-" : last.date.toString(),
                    c[13], c[14], category));
            f.addAll(Arrays.asList(c).subList(15, 25));
            f.add(id);
            return String.join(",", f);
        }

        /**
         * One row per installment due so far (at least the first): "amount due,date,amount
         * collected,balance". The last row also takes the payments made since its date.
         */
        List<String> ledger(LocalDate today) {
            int rows = Math.max(1, installmentsDue(today));
            List<String> ledger = new ArrayList<>();
            for (int k = 1; k <= rows; k++) {
                LocalDate date = disbursed.plusWeeks(k);
                LocalDate to = k == rows ? null : date;
                ledger.add((scheduled(k) - scheduled(k - 1)) + "," + date + ","
                        + collected(k == 1 ? null : disbursed.plusWeeks(k - 1), to) + ","
                        + Math.max(0, amount - collected(null, to)));
            }
            return ledger;
        }
    }
}
