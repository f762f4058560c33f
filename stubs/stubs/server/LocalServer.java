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
        menuPages();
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
            } else if (path.startsWith("/pages/")) {
                page(exchange, path.substring("/pages/".length()));
            } else if (path.endsWith("/license_agreement_status")) {
                licenseAgreement(exchange, gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/onboarding_employee_card")) {
                onboardEmployeeCard(exchange, gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/cancelation_employee_card")) {
                cancelEmployeeCard(exchange, gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/get_transaction_pdf")) {
                transactionPdf(exchange, query);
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
        custom.addProperty("AGBValue", !termsNotAccepted.contains(customer.ralnorioNumber));
        custom.addProperty("RalnorioID", customer.ralnorioNumber);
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
                item.addProperty("warranty", warrantyTrips.contains(trip.id) ? "X" : "");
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

    // --- menu: web pages, terms acceptance, employee cards, receipt PDFs ---

    /** The web pages the menu opens (data privacy, terms, FAQ, contact form), by name: their titles. */
    public final Map<String, String> pages = new LinkedHashMap<>();
    /** Customers (by card number) who have not accepted the terms yet: their tokens say so until they accept. */
    public final java.util.Set<String> termsNotAccepted = ConcurrentHashMap.newKeySet();
    /** Trips (by id) whose receipt has a warranty part. */
    public final java.util.Set<String> warrantyTrips = ConcurrentHashMap.newKeySet();
    /** How many devices may use one employee card at once. */
    public int maxDevicesPerEmployeeCard = 2;
    /** The employee cards the service knows: physical code -> digital cards in use (digital code -> phone name). */
    public final Map<String, Map<String, String>> employeeCards = new ConcurrentHashMap<>();

    private void menuPages() {
        pages.put("privacy", "Data privacy statement");
        pages.put("license", "Terms of use");
        pages.put("faq", "Frequently asked questions");
        pages.put("contact", "Contact form");
        String[][] keys = {{"linkDataPrivacy", "privacy"}, {"linkLicenseAgreement", "license"}, {"linkFaq", "faq"}, {"linkContact", "contact"}};
        for (String language : new String[]{"De", "En", "Fr", "It"}) {
            for (String[] key : keys) {
                globalConfig.put("self-scanning-global." + key[0] + language, baseUrl() + "pages/" + key[1] + "_" + language.toLowerCase() + ".html");
            }
        }
    }

    /** A page as HTML: its title as heading, in the requested language's name ("privacy_en.html"). */
    private void page(HttpExchange exchange, String name) throws IOException {
        String title = pages.get(name.replaceFirst("_[a-z]+\\.html$", ""));
        byte[] bytes = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + name.replaceFirst("^.*_([a-z]+)\\.html$", "$1") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(title == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The customer (scID) accepts or declines the terms; a signed-in customer's token is needed. */
    private void licenseAgreement(HttpExchange exchange, JsonObject request) throws IOException {
        Customer customer = signedIn(exchange);
        if (customer == null || !customer.ralnorioNumber.equals(request.get("scID").getAsString())) {
            send(exchange, 401, error("not signed in"));
            return;
        }
        if (request.get("agbChoiceValue").getAsBoolean()) {
            termsNotAccepted.remove(customer.ralnorioNumber);
        } else {
            termsNotAccepted.add(customer.ralnorioNumber);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", true);
        send(exchange, 200, answer);
    }

    /**
     * A device adds an employee card (physical code CPP + 10 digits): it gets a new digital code, unless the card is
     * in use on the maximum number of devices, then the flag and the devices using it.
     */
    private void onboardEmployeeCard(HttpExchange exchange, JsonObject request) throws IOException {
        String physicalCode = request.get("physicalCode").getAsString();
        JsonObject answer = new JsonObject();
        if (!physicalCode.matches("CPP\\d{10}")) {
            send(exchange, 400, error("not an employee card: " + physicalCode));
            return;
        }
        Map<String, String> inUse = employeeCards.computeIfAbsent(physicalCode, code -> new LinkedHashMap<>());
        synchronized (inUse) {
            boolean full = inUse.size() >= maxDevicesPerEmployeeCard;
            answer.addProperty("maximumCardsInUseFlag", full);
            answer.addProperty("successful", !full);
            answer.addProperty("employeeId", physicalCode.substring(3, 9));
            if (!full) {
                String digitalCode = "D" + physicalCode.substring(3) + "-" + (inUse.size() + 1) + UUID.randomUUID().toString().substring(0, 4);
                inUse.put(digitalCode, request.get("phoneName").getAsString());
                answer.addProperty("digitalCode", digitalCode);
            }
            JsonArray list = new JsonArray();
            inUse.forEach((code, phone) -> {
                JsonObject card = new JsonObject();
                card.addProperty("digitalCode", code);
                card.addProperty("phoneName", phone);
                list.add(card);
            });
            answer.add("digitalCardList", list);
        }
        send(exchange, 200, answer);
    }

    /** A digital employee card is given up; unsuccessful for a code the service does not know. */
    private void cancelEmployeeCard(HttpExchange exchange, JsonObject request) throws IOException {
        String code = request.get("code").getAsString();
        boolean removed = false;
        for (Map<String, String> inUse : employeeCards.values()) {
            synchronized (inUse) {
                removed |= inUse.remove(code) != null;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", removed);
        send(exchange, 200, answer);
    }

    /** The receipt (or its warranty part) of the trip with that barcode, as a PDF, base64 URL-safe; 404 for none. */
    private void transactionPdf(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean warranty = Boolean.parseBoolean(query.get("warranty"));
        Trip found = null;
        for (Trip trip : trips) {
            if (("98" + trip.id).equals(query.get("barcode")) && (!warranty || warrantyTrips.contains(trip.id))) {
                found = trip;
            }
        }
        if (found == null) {
            send(exchange, 404, error("no receipt for " + query.get("barcode")));
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add(warranty ? "Warranty" : "Receipt");
        lines.add(found.storeName);
        lines.add(found.date + "  No. " + found.id);
        lines.add(String.format(java.util.Locale.ROOT, "Total CHF %.2f", found.total));
        lines.add("Language " + query.getOrDefault("appLanguage", ""));
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionPDF", Base64.getUrlEncoder().encodeToString(pdf(lines)));
        answer.addProperty("successful", true);
        send(exchange, 200, answer);
    }

    /** A one-page PDF (A6) showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 20 380 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private Customer signedIn(HttpExchange exchange) {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        return customersByAccessToken.get(authorization.replaceFirst("^Bearer ", ""));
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
}
