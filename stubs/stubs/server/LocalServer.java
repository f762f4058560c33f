// Stand-in for the app's REST services (config service, token service, self-scanning CST service): a local HTTP
// server on 127.0.0.1 that answers from the data it holds and computes. Start it, then point the app's baseUrl at it.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalServer {

    /** A store: where it is and when it opens (morning and afternoon, local time). */
    public static final class Store {
        final String id, name;
        final double latitude, longitude;
        final String[] hours;

        public Store(String id, String name, double latitude, double longitude, String... hours) {
            this.id = id; this.name = name; this.latitude = latitude; this.longitude = longitude; this.hours = hours;
        }
    }

    /** A finished shopping trip of a customer (by customer-card number), with its receipt's total. */
    public static final class Trip {
        final String ralnorioNumber, id, storeName;
        final LocalDate date;
        final double total;

        public Trip(String ralnorioNumber, String id, LocalDate date, String storeName, double total) {
            this.ralnorioNumber = ralnorioNumber; this.id = id; this.date = date; this.storeName = storeName; this.total = total;
        }
    }

    /** A customer who can log in: the token service issues tokens naming them. */
    public static final class Customer {
        final String salutation, firstName, lastName, ralnorioNumber;

        public Customer(String salutation, String firstName, String lastName, String ralnorioNumber) {
            this.salutation = salutation; this.firstName = firstName; this.lastName = lastName;
            this.ralnorioNumber = ralnorioNumber;
        }
    }

    /** The global configuration: every key of the app's global settings the service knows, as served. */
    public final Map<String, Object> globalConfig = new LinkedHashMap<>();
    public final List<Store> stores = new ArrayList<>();
    /** The group's other apps (the more-apps list): appId, title, description, platform. */
    public final List<String[]> apps = new ArrayList<>();
    private final Map<String, Customer> customersByRefreshToken = new ConcurrentHashMap<>();
    private final Map<String, Customer> customersByTicket = new ConcurrentHashMap<>();
    private final Map<String, Customer> customersByAccessToken = new ConcurrentHashMap<>();
    public final List<Trip> trips = new ArrayList<>();
    /** Paths asked for, in order (for the tests). */
    public final List<String> requests = new ArrayList<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    private LocalServer() throws IOException {
        globalConfig.put("self-scanning-global.androidUpdateRequired", "NO");
        globalConfig.put("self-scanning-global.conditionalRecoveryTimeout", 7200);
        globalConfig.put("self-scanning-global.unconditionalRecoveryTimeout", 900);
        globalConfig.put("self-scanning-global.storeDistanceValue", 20000.0);
        globalConfig.put("self-scanning-global.storeRequestId", 10);
        stores.add(new Store("1021", "Bern Bahnhof", 46.9490, 7.4391, "07:00", "12:00", "12:00", "21:00"));
        stores.add(new Store("1034", "Bern Breitenrain", 46.9602, 7.4530, "08:00", "12:30", "13:30", "19:00"));
        stores.add(new Store("1107", "Köniz Zentrum", 46.9240, 7.4140, "08:00", "12:00", "13:30", "18:30"));
        stores.add(new Store("2250", "Zürich Stadelhofen", 47.3667, 8.5485, "07:00", "12:00", "12:00", "22:00"));
        stores.add(new Store("3310", "Basel Marktplatz", 47.5582, 7.5880, "08:00", "12:00", "12:00", "20:00"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        apps.add(new String[]{"ch.example.receipts", "Receipts", "Your receipts in one place", "android"});
        apps.add(new String[]{"ch.example.wine", "Wine cellar", "Wines for every meal", "android"});
        apps.add(new String[]{"ch.example.receipts.ios", "Receipts", "Your receipts in one place", "ios"});
        for (String language : new String[]{"De", "En", "Fr", "It"}) {
            globalConfig.put("self-scanning-global.linkMoreApps" + language, baseUrl() + "more_apps_" + language.toLowerCase() + ".json");
        }
    }

    /** Starts a server on 127.0.0.1, on a free port. */
    public static LocalServer start() {
        try {
            return new LocalServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a customer and returns the refresh token they are logged in with. */
    public String login(Customer customer) {
        String refreshToken = UUID.randomUUID().toString();
        customersByRefreshToken.put(refreshToken, customer);
        return refreshToken;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        synchronized (requests) {
            requests.add(path);
        }
        try {
            if (path.contains("/configurations/configuration/apps/") && path.endsWith("/raw")) {
                send(exchange, 200, gson.toJsonTree(globalConfig));
            } else if (path.endsWith("/oauth/customer-token")) {
                token(exchange, parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            } else if (path.endsWith("/customer_information")) {
                customerInformation(exchange, query);
            } else if (path.endsWith("/last_shopping_trips")) {
                lastTrips(exchange, gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.startsWith("/more_apps_")) {
                moreApps(exchange, path.substring("/more_apps_".length(), path.length() - ".json".length()));
            } else if (path.endsWith("/nearby_store_information")) {
                nearbyStores(exchange, query);
            } else if (path.contains("/services/rest/payments/v1/payments/")) {
                payment(exchange, path.substring(path.indexOf("/payments/v1/payments/") + "/payments/v1/payments/".length()));
            } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                mockNotices.add(gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class));
                send(exchange, 200, new JsonObject());
            } else {
                send(exchange, 404, error("no such service: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** The service ticket the sign-in page (CAS, not here) redirects to once the customer has signed in; used once. */
    public String casTicket(Customer customer) {
        String ticket = "ST-" + UUID.randomUUID();
        customersByTicket.put(ticket, customer);
        return ticket;
    }

    /**
     * A refresh-token grant or a service-ticket grant for a known customer gets new tokens (a JWT the app decodes); an
     * unknown one is refused (403).
     */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grant = form.get("grant_type");
        Customer customer = "service_ticket".equals(grant) ? customersByTicket.remove(form.getOrDefault("ticket", ""))
                : "refresh_token".equals(grant) ? customersByRefreshToken.get(form.getOrDefault("refresh_token", "")) : null;
        if (customer == null) {
            send(exchange, 403, error("grant not known"));
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject custom = new JsonObject();
        custom.addProperty("Salutation", customer.salutation);
        custom.addProperty("LastName", customer.lastName);
        custom.addProperty("RalnorioNumber", customer.ralnorioNumber);
        custom.addProperty("PaymentStatus", false);
        custom.addProperty("AGBValue", true);
        custom.addProperty("Successful", true);
        JsonObject claims = new JsonObject();
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("exp", now + 3600);
        claims.addProperty("client_id", "COO-ssc-byod");
        claims.add("custom_token", custom);
        String refreshToken = login(customer);
        JsonObject answer = new JsonObject();
        String accessToken = base64("{\"alg\":\"none\"}") + "." + base64(claims.toString()) + ".";
        customersByAccessToken.put(accessToken, customer);
        answer.addProperty("access_token", accessToken);
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("expires_in", 3600);
        answer.addProperty("refresh_expires_in", 30 * 24 * 3600);
        send(exchange, 200, answer);
    }

    /** The signed-in customer's trips between minDate and maxDate (yyyy-MM-dd, both included); 401 without a valid token. */
    private void lastTrips(HttpExchange exchange, JsonObject request) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Customer customer = customersByAccessToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (customer == null || !customer.ralnorioNumber.equals(request.get("ralnorioNumber").getAsString())) {
            send(exchange, 401, error("not signed in"));
            return;
        }
        LocalDate from = LocalDate.parse(request.get("minDate").getAsString()), to = LocalDate.parse(request.get("maxDate").getAsString());
        JsonArray list = new JsonArray();
        for (Trip trip : trips) {
            if (trip.ralnorioNumber.equals(customer.ralnorioNumber) && !trip.date.isBefore(from) && !trip.date.isAfter(to)) {
                JsonObject item = new JsonObject();
                item.addProperty("transactionID", trip.id);
                item.addProperty("date", trip.date.toString());
                item.addProperty("barcode", "98" + trip.id);
                item.addProperty("warranty", "");
                item.addProperty("transactionTotal", trip.total);
                item.addProperty("storeName", trip.storeName);
                item.addProperty("endTimestamp", trip.date.atTime(18, 0).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errorDescription", "");
        answer.add("transaction", list);
        answer.addProperty("sucessful", true);
        send(exchange, 200, answer);
    }

    /** The apps list in the requested language, with each app's store and icon addresses. */
    private void moreApps(HttpExchange exchange, String language) throws IOException {
        JsonArray list = new JsonArray();
        for (String[] app : apps) {
            JsonObject item = new JsonObject();
            item.addProperty("appId", app[0]);
            item.addProperty("title", app[1]);
            item.addProperty("description", app[2]);
            item.addProperty("platform", app[3]);
            item.addProperty("appUrl", baseUrl() + "apps/" + app[0]);
            item.addProperty("appstoreUrl", "market://details?id=" + app[0]);
            item.addProperty("image", baseUrl() + "apps/" + app[0] + ".png");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("language", language);
        answer.add("apps", list);
        send(exchange, 200, answer);
    }

    /** What the service knows of this installation: ids derived from the device's uuid. */
    private void customerInformation(HttpExchange exchange, Map<String, String> query) throws IOException {
        String uuid = query.getOrDefault("uuid", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", !uuid.isEmpty());
        answer.addProperty("employeeCardState", query.containsKey("digitalEmployeeCardNumber") ? "ACTIVE" : "NONE");
        answer.addProperty("guid", UUID.nameUUIDFromBytes(uuid.getBytes(StandardCharsets.UTF_8)).toString());
        answer.addProperty("appID", query.getOrDefault("appName", "") + "-" + query.getOrDefault("appVersion", ""));
        answer.addProperty("ralnorio18", query.getOrDefault("ralnorioNumber", ""));
        send(exchange, 200, answer);
    }

    /** Stores within radius (metres) of the location, nearest first, at most limit, with today's opening hours. */
    private void nearbyStores(HttpExchange exchange, Map<String, String> query) throws IOException {
        double latitude = Double.parseDouble(query.get("latitude"));
        double longitude = Double.parseDouble(query.get("longitude"));
        double radius = Double.parseDouble(query.getOrDefault("radius", "20000"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        List<Object[]> found = new ArrayList<>();
        for (Store store : stores) {
            double distance = distance(latitude, longitude, store.latitude, store.longitude);
            if (distance <= radius) {
                found.add(new Object[]{store, distance});
            }
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        JsonArray list = new JsonArray();
        for (Object[] entry : found.subList(0, Math.min(limit, found.size()))) {
            Store store = (Store) entry[0];
            JsonObject item = new JsonObject();
            item.addProperty("storeID", store.id);
            item.addProperty("storename", store.name);
            String[] keys = {"morningOpeningTime", "morningClosingTime", "afternoonOpeningTime", "afternoonClosingTime"};
            for (int i = 0; i < keys.length; i++) {
                item.addProperty(keys[i], LocalDate.now().atTime(LocalTime.parse(store.hours[i]))
                        .atZone(ZoneId.systemDefault()).toInstant().toString());
            }
            item.addProperty("distance", Math.round((Double) entry[1] * 10) / 10.0);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", true);
        answer.add("storeList", list);
        send(exchange, 200, answer);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("successful", false);
        error.addProperty("message", message);
        return error;
    }

    private static String base64(String text) {
        return Base64.getEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // --- payment: the app's payment service (init, state, drop) and the mock-payment notice ---

    /** A payment the service opened for a trip: pending until a test marks it paid or failed, or the app drops it. */
    public static final class Payment {
        public final String id;
        public final String transactionId;
        public final String amount;
        public volatile String status = "PENDING";

        Payment(String id, String transactionId, String amount) {
            this.id = id;
            this.transactionId = transactionId;
            this.amount = amount;
        }
    }

    /** Trips received with in-app payment, by transaction id: the amount due (e.g. "12.50"). */
    public final Map<String, String> tripsToPay = new ConcurrentHashMap<>();
    public final Map<String, Payment> payments = new ConcurrentHashMap<>();
    /** Mock-payment notices received (test servers only). */
    public final List<JsonObject> mockNotices = new java.util.concurrent.CopyOnWriteArrayList<>();
    public String currency = "CHF";

    {
        globalConfig.put("self-scanning-global.passabenePaymentEnabled", false); // in-app payment off unless a test turns it on
    }

    /** Marks a payment paid ("TRX_PAYMENT_END") or failed ("REJECTED"). */
    public void settlePayment(String paymentId, boolean paid) {
        payments.get(paymentId).status = paid ? "TRX_PAYMENT_END" : "REJECTED";
    }

    private void payment(HttpExchange exchange, String rest) throws IOException {
        String transactionId = exchange.getRequestHeaders().getFirst("GK-Transaction-Id");
        if (rest.equals("init")) {
            String amount = transactionId == null ? null : tripsToPay.get(transactionId);
            Payment open = payments.values().stream().filter(p -> p.transactionId.equals(transactionId)).findFirst().orElse(null);
            if (amount == null) {
                send(exchange, 404, paymentError(404, null, "no trip to pay: " + transactionId));
            } else if (open != null && open.status.equals("TRX_PAYMENT_END")) {
                send(exchange, 403, paymentError(403, "CST-SSC-000955", "payment ended"));
            } else if (open != null && open.status.equals("PENDING")) {
                send(exchange, 403, paymentError(403, "CST-SSC-000951", "payment pending"));
            } else {
                Payment payment = new Payment(UUID.randomUUID().toString(), transactionId, amount);
                payments.put(payment.id, payment);
                JsonObject init = new JsonObject();
                init.addProperty("paymentIdentifier", payment.id);
                init.addProperty("referenceNumber", currency);
                init.addProperty("amount", amount);
                init.addProperty("paymentStatus", "TRX_READY");
                init.addProperty("txFinalized", false);
                send(exchange, 200, init);
            }
            return;
        }
        Payment payment = rest.equals("drop")
                ? payments.get(gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class).get("paymentId").getAsString())
                : payments.get(rest.substring(0, Math.max(0, rest.indexOf('/'))));
        if (payment == null) {
            send(exchange, 404, paymentError(404, null, "no such payment"));
        } else if (rest.equals("drop") && !payment.status.equals("PENDING")) {
            send(exchange, 409, paymentError(409, null, "payment is " + payment.status));
        } else {
            if (rest.equals("drop")) {
                payment.status = "CANCELLED";
            }
            JsonObject state = new JsonObject();
            state.addProperty("paymentStatus", payment.status);
            state.addProperty("currency", currency);
            state.addProperty("requestedAmount", payment.amount);
            state.addProperty("authorizedAmount", payment.status.equals("TRX_PAYMENT_END") ? payment.amount : "0.00");
            state.addProperty("paymentId", payment.id);
            send(exchange, 200, state);
        }
    }

    private static JsonObject paymentError(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("message", message);
        error.addProperty("status", status);
        return error;
    }
}
