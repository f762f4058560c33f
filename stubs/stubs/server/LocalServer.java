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
import java.time.LocalDateTime;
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
        final LocalDateTime time;
        final double total;

        /** A trip ended at 18:00 that day. */
        public Trip(String ralnorioNumber, String id, LocalDate date, String storeName, double total) {
            this(ralnorioNumber, id, date.atTime(18, 0), storeName, total);
        }

        Trip(String ralnorioNumber, String id, LocalDateTime time, String storeName, double total) {
            this.ralnorioNumber = ralnorioNumber; this.id = id; this.time = time; this.storeName = storeName; this.total = total;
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
            } else if (path.equals("/coo-api-gateway/" + globalConfig.get(KIBANA_URL))) {
                logUpload(exchange);
            } else if (path.startsWith("/BDN-PBTenantID-1/getTenantID/")) {
                tenantId(exchange, path.substring("/BDN-PBTenantID-1/getTenantID/".length()));
            } else if (path.contains("/business-units/")) {
                businessUnit(exchange, path);
            } else if (path.contains("/configurations/configuration/") && path.endsWith("/raw")) {
                storeConfigFile(exchange, path, query.getOrDefault("path", ""));
            } else if (path.endsWith("/coupon_information")) {
                coupons(exchange, path);
            } else if (path.contains("/recalculateTransaction")) {
                recalculate(exchange, gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/serverDataState")) {
                send(exchange, 200, serverDataState());
            } else if (path.endsWith("/fullSyncFile")) {
                fullSyncFile(exchange);
            } else if (path.endsWith("/changedEntityList")) {
                changedEntities(exchange, Long.parseLong(query.get("lastChangedEntityID")), Integer.parseInt(query.get("maxEntityAmountInAnswer")));
            } else if (path.contains("/simpleItem/")) {
                simpleItem(exchange, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.endsWith("/get_item_details")) {
                itemDetails(exchange, query.getOrDefault("posItemID", ""));
            } else if (path.endsWith("/get_item_image_url")) {
                itemImageUrls(exchange, query.getOrDefault("itemID", ""));
            } else if (path.startsWith("/item_images/")) {
                itemImage(exchange, path.substring("/item_images/".length(), path.length() - ".png".length()));
            } else if (path.endsWith("/end-of-trip")) {
                endOfTrip(exchange, path, gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class));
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
        custom.addProperty("PaymentStatus", !paymentBlocked.contains(customer.ralnorioNumber));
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
            LocalDate date = trip.time.toLocalDate();
            if (trip.ralnorioNumber.equals(customer.ralnorioNumber) && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject item = new JsonObject();
                item.addProperty("transactionID", trip.id);
                item.addProperty("date", date.toString());
                item.addProperty("barcode", "98" + trip.id);
                item.addProperty("warranty", warrantyTrips.contains(trip.id) ? "X" : "");
                item.addProperty("transactionTotal", trip.total);
                item.addProperty("storeName", trip.storeName);
                item.addProperty("endTimestamp", trip.time.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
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
        String card = query.getOrDefault("digitalEmployeeCardNumber", "");
        answer.addProperty("successful", !uuid.isEmpty() || employeeCards.containsKey(card));
        answer.addProperty("employeeCardState", employeeCards.getOrDefault(card, ""));
        answer.addProperty("guid", UUID.nameUUIDFromBytes(uuid.getBytes(StandardCharsets.UTF_8)).toString());
        answer.addProperty("appID", query.getOrDefault("appName", "") + "-" + query.getOrDefault("appVersion", ""));
        answer.addProperty("ralnorio18", query.getOrDefault("ralnorioNumber", ""));
        send(exchange, 200, answer);
    }

    /** Stores within radius (metres) of the location, nearest first, at most limit, with today's opening hours; 401 for an expired token. */
    private void nearbyStores(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (tokenExpired(exchange)) {
            send(exchange, 401, error("token expired"));
            return;
        }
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
    /** The employee cards handed out: physical code -> digital cards in use (digital code -> phone name). */
    public final Map<String, Map<String, String>> employeeCardDevices = new ConcurrentHashMap<>();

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
        Map<String, String> inUse = employeeCardDevices.computeIfAbsent(physicalCode, code -> new LinkedHashMap<>());
        synchronized (inUse) {
            boolean full = inUse.size() >= maxDevicesPerEmployeeCard;
            answer.addProperty("maximumCardsInUseFlag", full);
            answer.addProperty("successful", !full);
            answer.addProperty("employeeId", physicalCode.substring(3, 9));
            if (!full) {
                String digitalCode = "D" + physicalCode.substring(3) + "-" + (inUse.size() + 1) + UUID.randomUUID().toString().substring(0, 4);
                inUse.put(digitalCode, request.get("phoneName").getAsString());
                employeeCards.put(digitalCode, "1");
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
        boolean removed = employeeCards.remove(code) != null;
        for (Map<String, String> inUse : employeeCardDevices.values()) {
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
        lines.add(found.time.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) + "  No. " + found.id);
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

    // --- Log upload (AppLogger): the gateway's log service at coo-api-gateway/<kibanaUrl>, basic auth ---
    static final String KIBANA_URL = "self-scanning-global.kibanaUrl";
    static final String KIBANA_USER = "self-scanning-global.kibanaUser";
    static final String KIBANA_PASSWORD = "self-scanning-global.kibanaPassword";
    /** The log entries received, each one JSON object of an upload's array, in the order they came. */
    public final List<JsonObject> logEntries = new ArrayList<>();

    {
        globalConfig.put(KIBANA_URL, "logs/ssc");
        globalConfig.put(KIBANA_USER, "ssc-logger");
        globalConfig.put(KIBANA_PASSWORD, "log-upload-password");
    }

    /** Keeps an upload's entries when it carries the configured logger user's credentials; 401 otherwise. */
    private void logUpload(HttpExchange exchange) throws IOException {
        String credentials = globalConfig.get(KIBANA_USER) + ":" + globalConfig.get(KIBANA_PASSWORD);
        String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, error("unknown logger user"));
            return;
        }
        JsonArray entries = gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonArray.class);
        synchronized (logEntries) {
            entries.forEach(entry -> logEntries.add(entry.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", true);
        answer.addProperty("received", entries.size());
        send(exchange, 200, answer);
    }

    // Home (store search): access tokens that have expired.
    private final java.util.Set<String> expiredAccessTokens = ConcurrentHashMap.newKeySet();

    private boolean tokenExpired(HttpExchange exchange) {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        return expiredAccessTokens.contains(authorization.replaceFirst("^Bearer ", ""));
    }

    /** Every access token issued so far expires (401 from then on); with refreshTokensToo, the logins end as well (403). */
    public void expireTokens(boolean refreshTokensToo) {
        expiredAccessTokens.addAll(customersByAccessToken.keySet());
        customersByAccessToken.clear();
        if (refreshTokensToo) {
            customersByRefreshToken.clear();
        }
    }

    // ---- Start of trip (check-in at a store): tenant, business unit, store configuration, barcode rules, coupons ----

    /** A barcode rule of a store: which codes it matches (type, length, prefix) and what a scan of one does. */
    public static final class BarcodeRule {
        final String name, type, prefix, process, reaction;
        final int length;
        /** The values the rule reads from a code: name, first and last position (-1: to the end); or name and a fixed value. */
        final List<String[]> parameters = new ArrayList<>();

        public BarcodeRule(String name, String type, int length, String prefix, String process, String reaction) {
            this.name = name; this.type = type; this.length = length; this.prefix = prefix; this.process = process; this.reaction = reaction;
        }

        public BarcodeRule read(String parameter, int first, int last) {
            parameters.add(new String[]{parameter, String.valueOf(first), String.valueOf(last)});
            return this;
        }

        public BarcodeRule fixed(String parameter, String value) {
            parameters.add(new String[]{parameter, value});
            return this;
        }
    }

    /**
     * What the services know of a store at check-in: its tenant (null: the tenant lookup knows no such store), its
     * terminal, the store configuration, its barcode rules and the coupons handed out there.
     */
    public static final class CheckIn {
        public String tenantId = "001";
        public String terminalId;
        public final Map<String, Object> config = new LinkedHashMap<>();
        public final List<BarcodeRule> barcodeRules = new ArrayList<>();
        public final List<String> coupons = new ArrayList<>();
        /** How many of the next store-configuration requests find the service unavailable (503). */
        public int configUnavailable;

        CheckIn(Store store) {
            terminalId = store.id + "-SSC01";
            config.put("self-scanning-store.maxPieceLimit", 50.0);
            config.put("self-scanning-store.transactionLimit", 800.0);
            config.put("self-scanning-store.quantityAccumulation", true);
            config.put("self-scanning-store.passabenePaymentStore", false);
            config.put("self-scanning-store.endOfTripAutomaticallyRepetitionsCount", 3);
            config.put("self-scanning-store.recalculationCallTimeoutMillis", 500);
            barcodeRules.add(new BarcodeRule("Items (EAN-13, Switzerland)", "EAN13", 13, "76", "ItemRegistration", "registerItem")
                    .read("registrationNumber", 0, -1).read("itemNrEan", 0, -1));
            barcodeRules.add(new BarcodeRule("Items (EAN-13, Germany)", "EAN13", 13, "40", "ItemRegistration", "registerItem")
                    .read("registrationNumber", 0, -1).read("itemNrEan", 0, -1));
            barcodeRules.add(new BarcodeRule("Items (EAN-8)", "EAN8", 8, null, "ItemRegistration", "registerItem")
                    .read("registrationNumber", 0, -1).read("itemNrEan", 0, -1));
            barcodeRules.add(new BarcodeRule("Scale label", "EAN13", 13, "2", "ItemRegistration", "ScaleNormalPrice")
                    .read("itemID", 2, 6).read("positionAmount", 7, 11).fixed("priceMode", "01"));
            barcodeRules.add(new BarcodeRule("Coupon", "EAN13", 13, "99", "CouponRegistration", "CouponRegistration")
                    .read("couponNumber", 0, -1));
            // the cash desk's QR: "SSCWS", the store number (4), the workstation (3), its spam protection (6)
            barcodeRules.add(new BarcodeRule("Cash desk", "QRCODE", -1, "SSCWS", "subtotal", "passabeneBarcodeScanned")
                    .read("storeNumber", 5, 8).read("workstationCode", 9, 11).read("spamProtection", 12, 17));
            coupons.add("9900000" + store.id + "07");
        }
    }

    private final Map<String, CheckIn> checkIns = new ConcurrentHashMap<>();

    /** The check-in data of a store the server holds (made when first asked for), null for another id. */
    public CheckIn checkIn(String storeId) {
        Store store = stores.stream().filter(s -> s.id.equals(storeId)).findFirst().orElse(null);
        return store == null ? null : checkIns.computeIfAbsent(storeId, id -> new CheckIn(store));
    }
    /** The employee cards the service knows: digital card number to state code ("1" active, "0" inactive, ...). */
    public final Map<String, String> employeeCards = new ConcurrentHashMap<>();

    /** The tenant a store belongs to; 404 for a store the lookup does not know. */
    private void tenantId(HttpExchange exchange, String storeId) throws IOException {
        CheckIn checkIn = checkIn(storeId);
        if (checkIn == null || checkIn.tenantId == null) {
            send(exchange, 404, error("no tenant for business unit " + storeId));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tenantId", checkIn.tenantId);
        send(exchange, 200, answer);
    }

    /** The store (business unit with its terminal), for a signed-in customer, under the store's own tenant. */
    private void businessUnit(HttpExchange exchange, String path) throws IOException {
        if (signedIn(exchange) == null) {
            send(exchange, 401, error("not signed in"));
            return;
        }
        String storeId = path.substring(path.lastIndexOf('/') + 1);
        CheckIn checkIn = checkIn(storeId);
        Store store = stores.stream().filter(s -> s.id.equals(storeId)).findFirst().orElse(null);
        if (checkIn == null || !path.contains("/tenants/" + checkIn.tenantId + "/stores/" + storeId + "/")) {
            send(exchange, 404, error("no business unit " + storeId));
            return;
        }
        JsonObject terminal = new JsonObject();
        terminal.addProperty("terminalId", checkIn.terminalId);
        JsonObject answer = new JsonObject();
        answer.addProperty("businessUnitId", store.id);
        answer.addProperty("businessUnitGroupId", "BUG-" + store.id);
        answer.addProperty("storeNumber", store.id);
        answer.addProperty("name", store.name);
        answer.addProperty("location", store.latitude + "," + store.longitude);
        answer.addProperty("locationId", store.id);
        answer.add("terminal", terminal);
        send(exchange, 200, answer);
    }

    /** A file of the store's app configuration: the store settings, or the barcode rules in their flattened form. */
    private void storeConfigFile(HttpExchange exchange, String path, String file) throws IOException {
        java.util.regex.Matcher store = java.util.regex.Pattern.compile("/stores/([^/]+)/apps/").matcher(path);
        CheckIn checkIn = store.find() ? checkIn(store.group(1)) : null;
        if (checkIn == null) {
            send(exchange, 404, error("no configuration for " + path));
        } else if (file.endsWith("/self-scanning.properties")) {
            if (checkIn.configUnavailable > 0) {
                checkIn.configUnavailable--;
                send(exchange, 503, error("configuration service unavailable"));
            } else {
                send(exchange, 200, gson.toJsonTree(checkIn.config));
            }
        } else if (file.endsWith("/barcodeProcessor.properties")) {
            send(exchange, 200, flatten(checkIn.barcodeRules));
        } else {
            send(exchange, 404, error("no file " + file));
        }
    }

    /** The rules as the barcode processor's properties: "BarcodeProcessorConfig.barcodes.<i>.<field>" to text. */
    static JsonObject flatten(List<BarcodeRule> rules) {
        JsonObject flat = new JsonObject();
        for (int i = 0; i < rules.size(); i++) {
            BarcodeRule rule = rules.get(i);
            String key = "BarcodeProcessorConfig.barcodes." + i + ".";
            flat.addProperty(key + "id", String.valueOf(i + 1));
            flat.addProperty(key + "name", rule.name);
            flat.addProperty(key + "type", rule.type);
            flat.addProperty(key + "length", String.valueOf(rule.length));
            if (rule.prefix != null) {
                flat.addProperty(key + "templates.0.index", "0");
                flat.addProperty(key + "templates.0.name", "prefix");
                flat.addProperty(key + "templates.0.value", rule.prefix);
            }
            flat.addProperty(key + "actions.0.id", String.valueOf(i + 1));
            flat.addProperty(key + "actions.0.configId", rule.process + "Configs.Default");
            flat.addProperty(key + "actions.0.processReactions.0.processName", rule.process);
            flat.addProperty(key + "actions.0.processReactions.0.reactionName", rule.reaction);
            for (int p = 0; p < rule.parameters.size(); p++) {
                String[] parameter = rule.parameters.get(p);
                String parameterKey = key + "actions.0.configParameters." + p + ".";
                flat.addProperty(parameterKey + "name", parameter[0]);
                if (parameter.length == 2) {
                    flat.addProperty(parameterKey + "value", parameter[1]);
                } else {
                    flat.addProperty(parameterKey + "patternStart", parameter[1]);
                    flat.addProperty(parameterKey + "patternEnd", parameter[2]);
                }
            }
        }
        return flat;
    }

    /** The store's coupons for the signed-in customer. */
    private void coupons(HttpExchange exchange, String path) throws IOException {
        java.util.regex.Matcher store = java.util.regex.Pattern.compile("/stores/([^/]+)/").matcher(path);
        CheckIn checkIn = store.find() ? checkIn(store.group(1)) : null;
        if (signedIn(exchange) == null) {
            send(exchange, 401, error("not signed in"));
            return;
        }
        JsonArray list = new JsonArray();
        for (String coupon : checkIn == null ? List.<String>of() : checkIn.coupons) {
            JsonObject item = new JsonObject();
            item.addProperty("coupon", coupon);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", checkIn != null);
        answer.add("couponList", list);
        send(exchange, 200, answer);
    }

    // ---- Prices: the price engine's recalculation of a basket ----

    /** A multi-buy promotion: count pieces of an item for a price (CHF). */
    public static final class MultiBuy {
        final String ruleId, itemId, description;
        final int count;
        final double price;

        public MultiBuy(String ruleId, String itemId, int count, double price, String description) {
            this.ruleId = ruleId; this.itemId = itemId; this.count = count; this.price = price; this.description = description;
        }
    }

    public final List<MultiBuy> multiBuys = new ArrayList<>(List.of(new MultiBuy("MB-100001", "100001", 2, 3.00, "2 for 3.00")));

    /**
     * The basket's transaction priced for a signed-in customer: each line's unit price from the catalogue, its amount
     * (price x quantity x units) and the multi-buys it makes (as discount and price modifier, with their rules), then
     * the employee rebate for an employee's transaction; its customers are kept for the trip's end.
     */
    private void recalculate(HttpExchange exchange, JsonObject transaction) throws IOException {
        if (signedIn(exchange) == null) {
            send(exchange, 401, error("not signed in"));
            return;
        }
        JsonObject key = transaction.getAsJsonObject("key");
        for (com.google.gson.JsonElement retail : transaction.getAsJsonArray("retailTransactionList")) {
            if (key != null && key.has("transactionID") && retail.getAsJsonObject().has("retailTransactionCustomerList")) {
                priceEngineCustomers.put(key.get("transactionID").getAsString(), retail.getAsJsonObject().get("retailTransactionCustomerList"));
            }
            price(retail.getAsJsonObject());
        }
        send(exchange, 200, transaction);
    }

    /** A price derivation rule as the price engine names it: its id, its description (also the receipt's), printed or not. */
    private static JsonObject rule(String ruleId, String description, boolean notPrinted) {
        JsonObject key = new JsonObject();
        key.addProperty("priceDerivationRuleID", ruleId);
        JsonObject rule = new JsonObject();
        rule.add("key", key);
        rule.addProperty("prohibitPrintFlag", notPrinted);
        rule.addProperty("priceDerivationRuleDescription", description);
        rule.addProperty("receiptPrinterName", description);
        return rule;
    }

    /** The customers (SC, and EC for an employee) the price engine was last asked with, by transaction id. */
    private final Map<String, com.google.gson.JsonElement> priceEngineCustomers = new ConcurrentHashMap<>();

    /** Prices a retail transaction's lines as the price engine does: catalogue or label price, multi-buys, employee rebate, coupons. */
    private void price(JsonObject retail) {
        JsonArray rules = new JsonArray();
        for (com.google.gson.JsonElement line : retail.getAsJsonArray("retailTransactionLineItemList")) {
            JsonArray sales = line.getAsJsonObject().getAsJsonArray("saleReturnLineItemList");
            for (com.google.gson.JsonElement element : sales == null ? new JsonArray() : sales) {
                JsonObject sale = element.getAsJsonObject();
                Item item = sale.has("itemID") ? currentItem(sale.get("itemID").getAsString()) : null;
                if (item == null) {
                    continue;
                }
                double quantity = sale.has("quantity") ? sale.get("quantity").getAsDouble() : 1;
                double units = sale.has("units") && !sale.get("units").isJsonNull() ? sale.get("units").getAsDouble() : 1;
                double amount = sale.has("xXCustom04") ? labelPrice(sale.get("xXCustom04").getAsString())
                        : cents(item.price * quantity * units), discount = 0;
                JsonArray modifiers = new JsonArray();
                for (MultiBuy multiBuy : multiBuys) {
                    int sets = (int) Math.floor(quantity / multiBuy.count);
                    if (multiBuy.itemId.equals(item.id) && sets > 0) {
                        discount = cents(sets * (multiBuy.count * item.price - multiBuy.price));
                        JsonObject modifier = new JsonObject();
                        modifier.addProperty("priceDerivationRuleID", multiBuy.ruleId);
                        modifier.addProperty("amount", -discount);
                        modifier.addProperty("extendedAmountAfterModification", cents(amount - discount));
                        modifiers.add(modifier);
                        rules.add(rule(multiBuy.ruleId, multiBuy.description, false));
                    }
                }
                discount = cents(discount + employeeRebate(retail, cents(amount - discount), modifiers, rules));
                sale.addProperty("actualUnitPrice", item.price);
                sale.addProperty("extendedAmount", amount);
                sale.addProperty("extendedDiscountAmount", -discount);
                sale.add("retailPriceModifierList", modifiers);
            }
        }
        applyCoupons(retail, rules);
        retail.add("retailTransactionPromotionPriceDerivationRuleList", rules);
    }

    // ---- Prices: the employee rebate ----

    /** The employee rebate: this percentage off each line (after its multi-buys) for an employee whose card is active. */
    public double employeeRebatePercent = 10;
    static final String EMPLOYEE_REBATE_RULE = "EMPLOYEE-REBATE", EMPLOYEE_REBATE_MARK = "Employee rebate";

    {
        globalConfig.put("self-scanning-global.employeeValtevoMark", EMPLOYEE_REBATE_MARK); // marks the rule as the employee's
    }

    /**
     * The rebate on a line costing amount when the transaction's employee customer ("EC", the employee number the app
     * sends) holds a card that is active here: a modifier of the line and, once, its rule (not printed); else 0.
     */
    private double employeeRebate(JsonObject retail, double amount, JsonArray modifiers, JsonArray rules) {
        if (!activeEmployee(retail)) {
            return 0;
        }
        double rebate = cents(amount * employeeRebatePercent / 100);
        JsonObject modifier = new JsonObject();
        modifier.addProperty("priceDerivationRuleID", EMPLOYEE_REBATE_RULE);
        modifier.addProperty("amount", -rebate);
        modifier.addProperty("extendedAmountAfterModification", cents(amount - rebate));
        modifiers.add(modifier);
        for (com.google.gson.JsonElement rule : rules) {
            if (EMPLOYEE_REBATE_RULE.equals(rule.getAsJsonObject().getAsJsonObject("key").get("priceDerivationRuleID").getAsString())) {
                return rebate;
            }
        }
        rules.add(rule(EMPLOYEE_REBATE_RULE, EMPLOYEE_REBATE_MARK, true));
        return rebate;
    }

    /** The transaction names an employee (by the number onboarding gave) with a digital card that is active. */
    private boolean activeEmployee(JsonObject retail) {
        JsonArray customers = retail.getAsJsonArray("retailTransactionCustomerList");
        for (com.google.gson.JsonElement customer : customers == null ? new JsonArray() : customers) {
            JsonObject key = customer.getAsJsonObject().getAsJsonObject("key");
            if (key != null && key.has("customerID") && "EC".equals(key.has("addressTypeCode") ? key.get("addressTypeCode").getAsString() : null)) {
                for (Map.Entry<String, Map<String, String>> card : employeeCardDevices.entrySet()) {
                    if (card.getKey().substring(3, 9).equals(key.get("customerID").getAsString())
                            && card.getValue().keySet().stream().anyMatch(digital -> "1".equals(employeeCards.get(digital)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    // ---- Coupons and scale labels in the price engine ----

    /** A paper coupon: scanned, it takes an amount (CHF) off each piece of an item, up to the coupons handed in. */
    public static final class CouponOffer {
        final String couponNumber, itemId, description;
        final double amountOff;

        public CouponOffer(String couponNumber, String itemId, double amountOff, String description) {
            this.couponNumber = couponNumber; this.itemId = itemId; this.amountOff = amountOff; this.description = description;
        }
    }

    public final List<CouponOffer> couponOffers = new ArrayList<>(List.of(new CouponOffer("9912345000052", "100002", 0.50, "Coupon 0.50 off Ruchbrot")));

    /** The price a scale label or receipt gives a line (the app's PriceFromBarcode): CHF with a point, else hundredths. */
    private static double labelPrice(String price) {
        return price.contains(".") ? cents(Double.parseDouble(price)) : Long.parseLong(price) / 100.0;
    }

    /**
     * The transaction's coupons (its coupon summaries) that the server offers: each piece of the coupon's item, up to the
     * count handed in, gets the amount off as a price modifier naming the coupon; the summary tells how many applied.
     */
    private void applyCoupons(JsonObject retail, JsonArray rules) {
        JsonArray coupons = retail.getAsJsonArray("retailTransactionCouponSummaryList");
        for (com.google.gson.JsonElement element : coupons == null ? new JsonArray() : coupons) {
            JsonObject summary = element.getAsJsonObject();
            String number = summary.getAsJsonObject("key").get("couponNumber").getAsString();
            double applied = 0;
            for (CouponOffer offer : couponOffers) {
                if (!offer.couponNumber.equals(number)) {
                    continue;
                }
                for (com.google.gson.JsonElement line : retail.getAsJsonArray("retailTransactionLineItemList")) {
                    JsonArray sales = line.getAsJsonObject().getAsJsonArray("saleReturnLineItemList");
                    for (com.google.gson.JsonElement saleElement : sales == null ? new JsonArray() : sales) {
                        JsonObject sale = saleElement.getAsJsonObject();
                        double pieces = Math.min(number(summary, "inputCount", 1) - applied, number(sale, "quantity", 1));
                        if (!sale.has("extendedAmount") || !offer.itemId.equals(sale.get("itemID").getAsString()) || pieces <= 0) {
                            continue;
                        }
                        double discount = cents(pieces * offer.amountOff);
                        double extendedDiscount = cents(number(sale, "extendedDiscountAmount", 0) - discount);
                        JsonObject modifier = new JsonObject();
                        modifier.addProperty("priceDerivationRuleID", "CP-" + number);
                        modifier.addProperty("amount", -discount);
                        modifier.addProperty("extendedAmountAfterModification", cents(number(sale, "extendedAmount", 0) + extendedDiscount));
                        sale.getAsJsonArray("retailPriceModifierList").add(modifier);
                        sale.addProperty("extendedDiscountAmount", extendedDiscount);
                        JsonObject coupon = new JsonObject();
                        coupon.addProperty("couponNumber", number);
                        JsonArray used = sale.has("saleReturnLineItemModifierCouponList") && sale.get("saleReturnLineItemModifierCouponList").isJsonArray()
                                ? sale.getAsJsonArray("saleReturnLineItemModifierCouponList") : new JsonArray();
                        used.add(coupon);
                        sale.add("saleReturnLineItemModifierCouponList", used);
                        applied += pieces;
                    }
                }
                if (applied > 0) {
                    rules.add(rule("CP-" + number, offer.description, false));
                }
            }
            summary.addProperty("appliedCount", applied);
        }
    }

    /** The customer the request's bearer token was issued to, null when none. */
    private Customer signedIn(HttpExchange exchange) {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        return customersByAccessToken.get(authorization.replaceFirst("^Bearer ", ""));
    }

    // --- catalogue and master data ---

    /** A catalogue item: ids, name, price (CHF), merchandise group and the custom flags 01-05 (null: not set). */
    public static final class Item {
        final String id, name, gtin, merchandiseGroup;
        final double price;
        final String[] custom;

        public Item(String id, String name, String gtin, double price, String merchandiseGroup, String... custom) {
            this.id = id; this.name = name; this.gtin = gtin; this.price = price; this.merchandiseGroup = merchandiseGroup;
            this.custom = java.util.Arrays.copyOf(custom, 5);
        }
    }

    /** The catalogue the full master-data file is built from; the file stands at sequence id fullSyncSeqId. */
    public final List<Item> catalogue = new ArrayList<>();
    /** Items changed after the full file, in order: the n-th (from 1) has sequence id fullSyncSeqId + n. */
    public final List<Item> changes = new ArrayList<>();
    public long fullSyncSeqId = 1000;
    /** When set, the full master-data file breaks off half way (a dropped connection). */
    public boolean fullSyncFileCut;

    {
        catalogue.add(new Item("100001", "Vollmilch 1 l", "7610000000017", 1.75, "M110"));
        catalogue.add(new Item("100002", "Ruchbrot 500 g", "7610000000024", 2.40, "M220"));
        catalogue.add(new Item("100003", "Mineralwasser 6 x 1.5 l", "7610000000031", 5.70, "M310", "1", null, "6"));
        catalogue.add(new Item("100004", "Rotwein 75 cl", "7610000000048", 12.90, "M410"));
        catalogue.add(new Item("100005", "Bleistift HB", "7610000000055", 0.95, "M510"));
    }

    // --- multipacks and sales restrictions ---

    /** Age limits by GTIN: the item's sales restriction (question type 01) from that age on. */
    public final Map<String, String> ageLimits = new LinkedHashMap<>();

    {
        // a box of six eggs, registered by the count taken (egg group); a crate of ten beers, by the bottle or with its crate
        globalConfig.put("self-scanning-global.merchandiseGroupsEgg", "M130");
        globalConfig.put("self-scanning-global.timeoutAutomaticRegisterMultipack", 30000); // ms until the whole pack is registered
        catalogue.add(new Item("100301", "Freilandeier", "7610000003012", 0.70, "M130", "1", null, "6"));
        catalogue.add(new Item("100302", "Lagerbier 33 cl", "7610000003029", 1.20, "M320", "1", "7610000003036", "10"));
        catalogue.add(new Item("100303", "Harasse 10 x 33 cl", "7610000003036", 3.00, "M390"));
        ageLimits.put("7610000003029", "16");
    }

    private void addSalesRestrictions(Item item, JsonObject json) {
        if (ageLimits.containsKey(item.gtin)) {
            JsonObject restriction = new JsonObject();
            restriction.addProperty("questionTypeCode", "01");
            restriction.addProperty("salesRestrictionTypeCode", "AGE");
            restriction.addProperty("salesRestrictionValue", ageLimits.get(item.gtin));
            JsonArray restrictions = new JsonArray();
            restrictions.add(restriction);
            json.add("simpleSalesRestrictionSOList", restrictions);
        }
    }

    private JsonObject serverDataState() {
        JsonObject state = new JsonObject();
        state.addProperty("fullSyncHighestChangedEntityId", fullSyncSeqId);
        state.addProperty("highestChangedEntityId", fullSyncSeqId + changes.size());
        state.addProperty("lowestChangedEntityId", fullSyncSeqId + (changes.isEmpty() ? 0 : 1));
        return state;
    }

    /** The item as the master data holds it (SimplifiedMasterDataItem's fields). */
    private JsonObject simpleItem(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("itemId", item.id);
        json.addProperty("itemName", item.name);
        json.addProperty("posIdentity", item.gtin);
        json.addProperty("uomCode", "PCE");
        json.addProperty("quantityInputMethod", "01");
        json.addProperty("quantityInputTypeCode", "01");
        JsonObject price = new JsonObject();
        price.addProperty("priceTypeCode", "04");
        price.addProperty("priceAmount", item.price);
        price.addProperty("priceEffectiveDate", "2020-01-01T00:00:00.000");
        JsonArray prices = new JsonArray();
        prices.add(price);
        json.add("simpleSellingPriceSOList", prices);
        JsonObject group = new JsonObject();
        group.addProperty("merchandiseHierarchyGroupId", item.merchandiseGroup);
        group.addProperty("merchandiseHierarchyGroupIDQualifier", "MHG");
        group.addProperty("statusCode", "ACTIVE");
        group.addProperty("effectiveDate", "2020-01-01T00:00:00.000");
        group.addProperty("expirationDate", "9999-12-31T23:59:59.000");
        JsonArray groups = new JsonArray();
        groups.add(group);
        json.add("simpleitemMHGSOList", groups);
        for (int i = 0; i < 5; i++) {
            if (item.custom[i] != null) {
                json.addProperty("XX_CUSTOM_0" + (i + 1), item.custom[i]);
            }
        }
        addSalesRestrictions(item, json);
        return json;
    }

    /** The item as it stands now (the catalogue with later changes applied), by GTIN or item id; null when unknown. */
    private Item currentItem(String code) {
        Item found = null;
        List<Item> all = new ArrayList<>(catalogue);
        all.addAll(changes);
        for (Item item : all) {
            if (item.gtin.equals(code) || item.id.equals(code)) {
                found = item;
            }
        }
        return found;
    }

    /** The catalogue as a SQLite file (table SIMPLE_MASTER_DATA, keyed by GTIN), zipped, with its sequence id. */
    private void fullSyncFile(HttpExchange exchange) throws IOException {
        java.io.File db = java.io.File.createTempFile("simple_md", ".sqlite");
        try {
            try (java.sql.Connection connection = java.sql.DriverManager.getConnection("jdbc:sqlite:" + db.getAbsolutePath())) {
                connection.createStatement().execute("CREATE TABLE SIMPLE_MASTER_DATA (ID TEXT PRIMARY KEY, TYPE TEXT, CONTENT BLOB)");
                java.sql.PreparedStatement insert = connection.prepareStatement("INSERT OR REPLACE INTO SIMPLE_MASTER_DATA (ID, TYPE, CONTENT) VALUES (?, ?, ?)");
                for (Item item : catalogue) {
                    insert.setString(1, item.gtin);
                    insert.setString(2, "simpleItem");
                    insert.setBytes(3, simpleItem(item).toString().getBytes(StandardCharsets.UTF_8));
                    insert.executeUpdate();
                }
            } catch (java.sql.SQLException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.getResponseHeaders().set("lastseqid", String.valueOf(fullSyncSeqId));
            exchange.sendResponseHeaders(200, 0);
            java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("simple_md_v1_0.sqlite"));
                java.nio.file.Files.copy(db.toPath(), zip);
                zip.closeEntry();
            }
            try (java.io.OutputStream body = exchange.getResponseBody()) {
                body.write(zipped.toByteArray(), 0, fullSyncFileCut ? zipped.size() / 2 : zipped.size());
            }
        } finally {
            db.delete();
        }
    }

    /** The changes after lastChangedEntityId, at most max of them. */
    private void changedEntities(HttpExchange exchange, long lastChangedEntityId, int max) throws IOException {
        JsonArray list = new JsonArray();
        long last = lastChangedEntityId;
        for (int n = 1; n <= changes.size() && list.size() < max; n++) {
            long seq = fullSyncSeqId + n;
            if (seq > lastChangedEntityId) {
                Item item = changes.get(n - 1);
                JsonObject element = new JsonObject();
                element.addProperty("operationType", "UPDATE");
                element.addProperty("contentKey", item.gtin);
                element.addProperty("contentType", "simpleItem");
                element.addProperty("content", simpleItem(item).toString());
                JsonObject entity = new JsonObject();
                entity.addProperty("deviceType", "mobile_simple");
                entity.addProperty("sequenceNr", seq);
                entity.add("transportElement", element);
                list.add(entity);
                last = seq;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", list.size());
        answer.addProperty("lastChangeEntityId", last);
        answer.add("entityList", list);
        send(exchange, 200, answer);
    }

    private void simpleItem(HttpExchange exchange, String code) throws IOException {
        Item item = currentItem(code);
        JsonArray list = new JsonArray();
        if (item != null) {
            list.add(simpleItem(item));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", list.size());
        answer.add("entityList", list);
        send(exchange, 200, answer);
    }

    /** The item's details (its names) as the JSON text the detail screen reads. */
    private void itemDetails(HttpExchange exchange, String code) throws IOException {
        Item item = currentItem(code);
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", item != null);
        if (item != null) {
            JsonObject details = new JsonObject();
            details.addProperty("code", item.id);
            for (String language : new String[]{"De", "En", "Fr", "It"}) {
                details.addProperty("name" + language, item.name);
            }
            answer.addProperty("json", details.toString());
        }
        send(exchange, 200, answer);
    }

    /** For each known item (comma-separated ids or GTINs) the address of its image on this server. */
    private void itemImageUrls(HttpExchange exchange, String codes) throws IOException {
        JsonArray list = new JsonArray();
        for (String code : codes.split(",")) {
            Item item = currentItem(code);
            if (item != null) {
                JsonObject image = new JsonObject();
                image.addProperty("itemID", code);
                image.addProperty("url", baseUrl() + "item_images/" + item.id + ".png");
                list.add(image);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("imageURL", list);
        answer.addProperty("successful", true);
        send(exchange, 200, answer);
    }

    /** A small plain PNG in a colour of the item's own (404 for an unknown item). */
    private void itemImage(HttpExchange exchange, String id) throws IOException {
        Item item = currentItem(id);
        if (item == null) {
            send(exchange, 404, error("no such item: " + id));
            return;
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x404040 | (item.id.hashCode() & 0xbfbfbf)));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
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
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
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

    // ---- End of trip (a cash desk, the self-scanning service's end-of-trip) ----

    /** A trip a cash desk received: the customer's card number, the store, its suspend number, the lines and the total. */
    public static final class ReceivedTrip {
        public final String ralnorioNumber, storeId, suspendNumber;
        public final JsonObject transaction;
        public final double total;

        ReceivedTrip(String ralnorioNumber, String storeId, String suspendNumber, JsonObject transaction, double total) {
            this.ralnorioNumber = ralnorioNumber;
            this.storeId = storeId;
            this.suspendNumber = suspendNumber;
            this.transaction = transaction;
            this.total = total;
        }
    }

    /** The trips received, by self-scanning transaction id (a repeated id is answered from the trip first received). */
    public final Map<String, ReceivedTrip> receivedTrips = new ConcurrentHashMap<>();
    /** HTTP statuses the next end-of-trip calls are answered with, one each, before a trip is taken (e.g. 503, 500). */
    public final List<Integer> endOfTripStatuses = new ArrayList<>();
    /** When set, end-of-trip calls are refused with this error text (in a 200 answer, as the service does). */
    public volatile String endOfTripError;
    /** When set, end-of-trip calls are answered only after this many milliseconds. */
    public volatile long endOfTripDelayMillis;

    /**
     * The signed-in customer's trip for the store in the path: kept (once per transaction id, with the time received)
     * with the total the price engine makes of the lines that are not voided (priceableRetail), and
     * answered with the cash desk's suspend number, the lines and the totals. It then shows in the customer's past trips.
     */
    private void endOfTrip(HttpExchange exchange, String path, JsonObject body) throws IOException {
        if (endOfTripDelayMillis > 0) {
            try {
                Thread.sleep(endOfTripDelayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Integer status;
        synchronized (endOfTripStatuses) {
            status = endOfTripStatuses.isEmpty() ? null : endOfTripStatuses.remove(0);
        }
        if (status != null) {
            send(exchange, status, error("end of trip answered " + status));
            return;
        }
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Customer customer = customersByAccessToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (customer == null) {
            send(exchange, 401, error("not signed in"));
            return;
        }
        JsonObject answer = new JsonObject();
        if (endOfTripError != null) {
            answer.addProperty("error", endOfTripError);
            send(exchange, 200, answer);
            return;
        }
        JsonObject transaction = body.getAsJsonObject("selfScanningTransaction");
        String storeId = path.replaceFirst("^.*/stores/([^/]+)/.*$", "$1");
        ReceivedTrip trip = receivedTrips.computeIfAbsent(transaction.get("selfScanningTransactionId").getAsString(), id -> {
            JsonObject retail = priceableRetail(transaction);
            price(retail);
            double total = 0, discount = 0;
            for (com.google.gson.JsonElement line : retail.getAsJsonArray("retailTransactionLineItemList")) {
                JsonObject sale = line.getAsJsonObject().getAsJsonArray("saleReturnLineItemList").get(0).getAsJsonObject();
                total += number(sale, "extendedAmount", 0);
                discount += Math.abs(number(sale, "extendedDiscountAmount", 0));
            }
            String suspendNumber = String.valueOf(1000 + receivedTrips.size() + 1);
            String storeName = storeId;
            for (Store store : stores) {
                storeName = store.id.equals(storeId) ? store.name : storeName;
            }
            double paid = Math.round((total - discount) * 100) / 100.0;
            synchronized (trips) {
                trips.add(new Trip(customer.ralnorioNumber, suspendNumber, LocalDateTime.now(), storeName, paid));
            }
            return new ReceivedTrip(customer.ralnorioNumber, storeId, suspendNumber, transaction, paid);
        });
        JsonObject totals = new JsonObject();
        totals.addProperty("subtotal", trip.total);
        totals.addProperty("subtotalDiscount", 0);
        totals.addProperty("total", trip.total);
        JsonObject retail = new JsonObject();
        retail.add("retailTransactionLineItemList", trip.transaction.get("lineItemList"));
        retail.add("totals", totals);
        JsonObject closed = new JsonObject();
        closed.addProperty("suspendNumber", trip.suspendNumber);
        closed.add("retailTransaction", retail);
        answer.add("transaction", closed);
        send(exchange, 200, answer);
    }

    /**
     * The trip's lines that are not voided as the price engine takes them: item, quantity and units; a line priced by
     * its barcode (with an amount) at that price, others at their unit price (which the engine replaces for the items
     * it holds); with the trip's coupons and the customers the engine was last asked with for this transaction.
     */
    private JsonObject priceableRetail(JsonObject transaction) {
        JsonArray lines = new JsonArray();
        for (com.google.gson.JsonElement element : transaction.getAsJsonArray("lineItemList")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject sale = line.getAsJsonObject("saleReturnLineItem");
            if (sale == null || (line.has("voidFlag") && line.get("voidFlag").getAsBoolean())) {
                continue;
            }
            double quantity = number(sale, "quantity", 1), units = number(sale, "units", 1);
            JsonObject priced = new JsonObject();
            priced.addProperty("itemID", sale.has("posItemId") ? sale.get("posItemId").getAsString() : "");
            priced.addProperty("quantity", quantity);
            priced.addProperty("units", units);
            priced.addProperty("extendedAmount", sale.has("extendedAmount") ? number(sale, "extendedAmount", 0)
                    : cents(number(sale, "actualUnitPrice", 0) * quantity * units));
            if (sale.has("extendedAmount")) {
                priced.addProperty("xXCustom04", String.format(java.util.Locale.ROOT, "%.2f", number(sale, "extendedAmount", 0)));
            }
            JsonArray sales = new JsonArray();
            sales.add(priced);
            JsonObject pricedLine = new JsonObject();
            pricedLine.add("saleReturnLineItemList", sales);
            lines.add(pricedLine);
        }
        JsonArray coupons = new JsonArray();
        JsonArray summaries = transaction.getAsJsonArray("couponSummaryList");
        for (com.google.gson.JsonElement element : summaries == null ? new JsonArray() : summaries) {
            JsonObject key = new JsonObject();
            key.addProperty("couponNumber", element.getAsJsonObject().get("couponNumber").getAsString());
            JsonObject coupon = new JsonObject();
            coupon.add("key", key);
            coupon.addProperty("inputCount", number(element.getAsJsonObject(), "inputCount", 1));
            coupons.add(coupon);
        }
        JsonObject retail = new JsonObject();
        retail.add("retailTransactionLineItemList", lines);
        retail.add("retailTransactionCouponSummaryList", coupons);
        com.google.gson.JsonElement customers = priceEngineCustomers.get(transaction.get("selfScanningTransactionId").getAsString());
        if (customers != null) {
            retail.add("retailTransactionCustomerList", customers);
        }
        return retail;
    }

    private static double number(JsonObject object, String key, double missing) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsDouble() : missing;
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

    /** Amounts due by transaction id (e.g. "12.50") for trips not sent through the end-of-trip service here. */
    public final Map<String, String> tripsToPay = new ConcurrentHashMap<>();
    public final Map<String, Payment> payments = new ConcurrentHashMap<>();
    /** Mock-payment notices received (test servers only). */
    public final List<JsonObject> mockNotices = new java.util.concurrent.CopyOnWriteArrayList<>();
    public String currency = "CHF";
    /** Customers (card numbers) whose tokens say in-app payment is blocked for them. */
    public final java.util.Set<String> paymentBlocked = ConcurrentHashMap.newKeySet();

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
            ReceivedTrip received = transactionId == null ? null : receivedTrips.get(transactionId);
            String amount = received != null ? String.format(java.util.Locale.ROOT, "%.2f", received.total)
                    : transactionId == null ? null : tripsToPay.get(transactionId);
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
