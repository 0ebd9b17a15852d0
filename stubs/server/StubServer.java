// Stands in for the app's backend: a small in-memory HTTP server for the app's ApiService calls,
// its web pages and images. Seed data (banks, regions, products, bonus tasks, cash loans) is in seed.json.
package server;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Every api/ reply is {"errcode","errmsg","data"} with HTTP 200; errcode "0" is success, "400"
 * invalid input, "401" not signed in, "403" refused, "404" unknown. The user is identified by the
 * X-USERID / X-TOKEN headers that api/login issues. Files, images and pages are served plainly.
 */
public class StubServer {

    static final ObjectMapper JSON = new ObjectMapper().enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .enable(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN);
    private static final byte[] PNG_MAGIC = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private final int port;
    private final JsonNode seed;
    private HttpServer http;
    private final Map<String, UserState> users = new HashMap<>();
    private final Map<String, String> userIdByMobile = new HashMap<>();
    private final Map<String, String> userIdByToken = new HashMap<>();
    /** Uploaded file id -> {content type, bytes}. */
    private final Map<String, Object[]> fileData = new HashMap<>();
    private int seq = 1000;

    /** A refused request: its errcode and readable message go into the envelope. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** port 0 picks any free port. */
    public StubServer(int port) {
        this.port = port;
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            seed = JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("api/")) {
                ObjectNode reply = JSON.createObjectNode().put("errcode", "0").put("errmsg", "ok");
                try {
                    Object data = api(ex, ex.getRequestMethod(), path.substring(4));
                    reply.set("data", data instanceof JsonNode ? (JsonNode) data : JSON.valueToTree(data));
                    UserState user = (UserState) ex.getAttribute("user");
                    if (user != null) {
                        user.stampTasks();
                    }
                } catch (ApiError e) {
                    reply.put("errcode", e.code).put("errmsg", e.getMessage()).putNull("data");
                } catch (RuntimeException | IOException e) {
                    reply.put("errcode", "500").put("errmsg", String.valueOf(e)).putNull("data");
                }
                send(ex, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(reply));
            } else if (path.matches("img/[a-z0-9_]+\\.png")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("files/") && fileData.containsKey(path.substring(6))) {
                Object[] file = fileData.get(path.substring(6));
                send(ex, 200, (String) file[0], (byte[]) file[1]);
            } else if (path.startsWith("pages/")) {
                send(ex, 200, "text/html; charset=utf-8", page(ex, path.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            send(ex, 404, "text/html; charset=utf-8", html("Not found", e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(HttpExchange ex, String method, String path) throws IOException {
        String[] p = path.split("/");
        switch (method + " " + path) {
            case "POST login":
                return login(body(ex));
            case "GET personal-info":
                return user(ex).personal;
            case "POST personal-info":
                return merge(user(ex).personal, body(ex), UserState.PERSONAL_FIELDS);
            case "GET personal-info/score":
                return user(ex).score();
            case "GET personal-info/catalog":
                return user(ex).catalog();
            case "GET contacts":
                return user(ex).contact;
            case "POST contacts":
                return saveContacts(user(ex), body(ex));
            case "GET employment":
                return user(ex).employment;
            case "POST employment":
                return merge(user(ex).employment, body(ex), UserState.EMPLOYMENT_FIELDS);
            case "GET files":
                return user(ex).files.values();
            case "POST files":
                return uploadFile(user(ex), ex);
            case "GET regions":
                return regions(query(ex, "level"), query(ex, "parentId"));
            case "GET banks":
                return seed.get("banks");
            case "GET bank-cards":
                return user(ex).cards;
            case "POST bank-cards":
                return saveBankCard(user(ex), body(ex));
            case "GET products":
                ArrayNode products = JSON.createArrayNode();
                seed.get("products").forEach(product -> products.add(product(product.get("productId").asText())));
                return products;
            case "POST face-check":
                return checkFace(user(ex), ex);
            case "POST loans":
                return applyLoan(user(ex), body(ex));
            case "GET loans":
                return user(ex).loans;
            case "GET bonus/tasks":
                return bonusTasks(user(ex));
            case "GET bonus/points":
                return bonusPoints(user(ex));
            case "GET bonus/summary":
                int total = 0;
                for (JsonNode entry : bonusPoints(user(ex))) {
                    total += entry.get("point").asInt();
                }
                ObjectNode summary = JSON.createObjectNode();
                summary.putObject("summary").put("totalPoint", String.valueOf(total));
                return summary;
            case "GET cash-loans":
                return searchCashLoans(query(ex, "keyword"), query(ex, "page"), query(ex, "size"));
            default:
        }
        if ("DELETE".equals(method) && p.length == 2 && "bank-cards".equals(p[0])) {
            UserState user = user(ex);
            user.cards.remove(ownCard(user, p[1]));
            return null;
        } else if ("GET".equals(method) && p.length == 2 && "products".equals(p[0])) {
            return product(p[1]);
        } else if ("GET".equals(method) && p.length == 3 && "products".equals(p[0]) && "rates".equals(p[2])) {
            return JSON.createObjectNode().put("totalAmount",
                    totalAmount(p[1], number(query(ex, "amount"), "amount"), number(query(ex, "day"), "day").intValue()));
        } else if ("POST".equals(method) && p.length == 3 && "loans".equals(p[0]) && "repay".equals(p[2])) {
            return repay(user(ex), p[1]);
        } else if ("GET".equals(method) && p.length == 2 && "cash-loans".equals(p[0])) {
            return cashLoan(p[1], true);
        }
        throw new ApiError("404", "unknown request: " + method + " /api/" + path);
    }

    // ---- users

    private Object login(JsonNode body) {
        String mobile = body.path("mobile").asText("");
        if (!mobile.matches("\\+?[0-9]{6,15}")) {
            throw new ApiError("400", "invalid mobile number");
        }
        String userId = userIdByMobile.computeIfAbsent(mobile, m -> "U" + (++seq));
        users.computeIfAbsent(userId, id -> new UserState());
        String token = UUID.randomUUID().toString();
        userIdByToken.put(token, userId);
        return JSON.createObjectNode().put("userId", userId).put("token", token).put("mobile", mobile);
    }

    private UserState user(HttpExchange ex) {
        String userId = ex.getRequestHeaders().getFirst("X-USERID");
        String token = ex.getRequestHeaders().getFirst("X-TOKEN");
        if (userId == null || token == null || !userId.equals(userIdByToken.get(token))) {
            throw new ApiError("401", "not signed in");
        }
        UserState user = users.get(userId);
        ex.setAttribute("user", user);
        return user;
    }

    // ---- personal info

    /** Copies the listed fields that the body carries; the others keep their stored value. */
    private ObjectNode merge(ObjectNode stored, JsonNode body, String[] fields) {
        if (!body.isObject()) {
            throw new ApiError("400", "a JSON object is expected");
        }
        for (String field : fields) {
            if (body.has(field)) {
                if (body.get(field).isNull()) {
                    stored.remove(field);
                } else {
                    stored.put(field, body.get(field).asText());
                }
            }
        }
        return stored;
    }

    private ObjectNode saveContacts(UserState user, JsonNode body) {
        if (!body.isArray()) {
            throw new ApiError("400", "a list of contacts is expected");
        }
        for (JsonNode contact : body) {
            String relation = contact.path("relation").asText("");
            if (!"PARENT".equals(relation) && !"FRIEND".equals(relation)) {
                throw new ApiError("400", "unknown contact relation: " + relation);
            }
            String prefix = relation.toLowerCase(Locale.ROOT);
            user.contact.put(prefix + "Name", contact.path("name").asText(""));
            user.contact.put(prefix + "Mobile", contact.path("mobile").asText(""));
        }
        return user.contact;
    }

    private ObjectNode uploadFile(UserState user, HttpExchange ex) throws IOException {
        Map<String, Multipart.Part> parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), bytes(ex));
        Multipart.Part file = parts.get("file");
        Multipart.Part type = parts.get("fileType");
        if (file == null || file.bytes.length == 0 || type == null) {
            throw new ApiError("400", "parts \"file\" and \"fileType\" are required");
        }
        // Retrofit's Jackson converter sends a String part as a JSON string ("KTP_PHOTO" in quotes).
        String fileType = type.text().startsWith("\"") ? JSON.readTree(type.text()).asText() : type.text();
        if (fileType.isEmpty()) {
            throw new ApiError("400", "fileType is empty");
        }
        ObjectNode old = user.files.remove(fileType.toUpperCase(Locale.ROOT));
        if (old != null) {
            fileData.remove(old.get("id").asText());
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        fileData.put(id, new Object[]{file.contentType.isEmpty() ? "application/octet-stream" : file.contentType, file.bytes});
        ObjectNode bean = JSON.createObjectNode().put("id", id).put("fileType", fileType).put("url", getBaseUrl() + "files/" + id);
        user.files.put(fileType.toUpperCase(Locale.ROOT), bean);
        return bean;
    }

    private ArrayNode regions(String level, String parentId) {
        if (level == null || !level.matches("province|city|district|area")) {
            throw new ApiError("400", "level must be province, city, district or area");
        }
        ArrayNode result = JSON.createArrayNode();
        for (JsonNode region : seed.get("regions")) {
            if (level.equals(region.get("level").asText())
                    && ("province".equals(level) || region.get("parentId").asText().equals(parentId))) {
                result.add(region);
            }
        }
        return result;
    }

    // ---- bank cards

    private ObjectNode ownCard(UserState user, String cardId) {
        ObjectNode card = user.card(cardId);
        if (card == null) {
            throw new ApiError("404", "bank card not found");
        }
        return card;
    }

    private ObjectNode saveBankCard(UserState user, JsonNode form) {
        JsonNode bank = null;
        for (JsonNode candidate : seed.get("banks")) {
            if (candidate.get("id").asText().equals(form.path("bankId").asText())) {
                bank = candidate;
            }
        }
        if (bank == null) {
            throw new ApiError("400", "unknown bank");
        }
        if (form.path("bankAccount").asText("").isEmpty() || form.path("userName").asText("").isEmpty()) {
            throw new ApiError("400", "bank account and name are required");
        }
        ObjectNode card;
        if (form.hasNonNull("id")) {
            card = ownCard(user, form.get("id").asText());
        } else {
            card = JSON.createObjectNode().put("id", "C" + (++seq));
            user.cards.add(card);
        }
        card.put("bankId", bank.get("id").asText()).put("bankName", bank.get("bankName").asText())
                .put("userName", form.get("userName").asText()).put("bankAccount", form.get("bankAccount").asText());
        return card;
    }

    // ---- products and loans

    private ObjectNode product(String productId) {
        for (JsonNode product : seed.get("products")) {
            if (product.get("productId").asText().equals(productId)) {
                ObjectNode bean = product.deepCopy();
                bean.put("productName", product.get("name").asText());
                bean.put("logoImg", getBaseUrl() + "img/" + bean.remove("logo").asText() + ".png");
                bean.put("url", getBaseUrl() + "pages/contract/" + productId);
                return bean;
            }
        }
        throw new ApiError("404", "unknown product: " + productId);
    }

    /** amount * (1 + daily rate in percent / 100 * day); refused outside the product's ranges. */
    private BigDecimal totalAmount(String productId, BigDecimal amount, int day) {
        ObjectNode product = product(productId);
        if (amount.compareTo(product.get("minAmount").decimalValue()) < 0
                || amount.compareTo(product.get("maxAmount").decimalValue()) > 0) {
            throw new ApiError("400", "amount must be between " + plain(product.get("minAmount")) + " and " + plain(product.get("maxAmount")));
        }
        if (day < product.get("minPeriod").asInt() || day > product.get("maxPeriod").asInt()) {
            throw new ApiError("400", "period must be between " + product.get("minPeriod") + " and " + product.get("maxPeriod") + " days");
        }
        BigDecimal rate = product.get("productRateAmount").decimalValue().movePointLeft(2);
        return amount.multiply(BigDecimal.ONE.add(rate.multiply(BigDecimal.valueOf(day)))).setScale(2, RoundingMode.HALF_UP);
    }

    private ObjectNode checkFace(UserState user, HttpExchange ex) throws IOException {
        Map<String, Multipart.Part> parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), bytes(ex));
        Multipart.Part image = parts.containsKey("image") ? parts.get("image")
                : parts.isEmpty() ? null : parts.values().iterator().next();
        if (image == null) {
            throw new ApiError("400", "face image is missing");
        }
        for (int i = 0; i < PNG_MAGIC.length; i++) {
            if (image.bytes.length < PNG_MAGIC.length || image.bytes[i] != PNG_MAGIC[i]) {
                throw new ApiError("400", "face image is not a PNG");
            }
        }
        user.faceChecked = true;
        return JSON.createObjectNode().put("passed", true);
    }

    private ObjectNode applyLoan(UserState user, JsonNode body) throws IOException {
        ObjectNode product = product(body.path("productId").asText());
        if (body.hasNonNull("unit") && !"DAYS".equals(body.get("unit").asText())) {
            throw new ApiError("400", "period unit must be DAYS");
        }
        int period = number(body.path("period").asText(null), "period").intValue();
        BigDecimal amount = number(body.path("amount").asText(null), "amount");
        BigDecimal total = totalAmount(product.get("productId").asText(), amount, period);
        if (user.card(body.path("bankCardId").asText()) == null) {
            throw new ApiError("403", "bank card is not one of yours");
        }
        if (!user.faceChecked) {
            throw new ApiError("403", "face check not passed");
        }
        user.faceChecked = false;
        LocalDate borrow = LocalDate.now();
        ObjectNode detail = JSON.createObjectNode().put("id", product.get("productId").asText())
                .put("name", product.get("productName").asText()).put("description", product.get("description").asText())
                .put("bannerImg", product.get("logoImg").asText()).put("amount", amount).put("totalAmount", total)
                .put("borrowDate", borrow.toString()).put("paymentDate", borrow.plusDays(period).toString());
        String transactionId = "TX" + (++seq);
        ObjectNode loan = JSON.createObjectNode().put("id", "L" + seq).put("transactionId", transactionId)
                .put("status", "APPLIED").put("url", getBaseUrl() + "pages/repay/" + transactionId)
                .put("detail", JSON.writeValueAsString(detail));
        user.loans.add(loan);
        return loan;
    }

    private ObjectNode repay(UserState user, String transactionId) {
        ObjectNode loan = user.loan(transactionId);
        if (loan == null) {
            throw new ApiError("404", "loan not found");
        }
        if ("REPAID".equals(loan.get("status").asText())) {
            throw new ApiError("400", "loan already repaid");
        }
        return loan.put("status", "REPAID");
    }

    // ---- bonus

    private ArrayNode bonusTasks(UserState user) {
        ArrayNode tasks = JSON.createArrayNode();
        for (JsonNode task : seed.get("bonusTasks")) {
            tasks.addObject().put("id", task.get("id").asText()).put("stamped", user.stamps.containsKey(task.get("id").asText()))
                    .put("point", task.get("point").asInt());
        }
        return tasks;
    }

    /** One entry per stamped task, in stamping order. */
    private ArrayNode bonusPoints(UserState user) {
        ArrayNode points = JSON.createArrayNode();
        user.stamps.forEach((taskId, time) -> {
            for (JsonNode task : seed.get("bonusTasks")) {
                if (task.get("id").asText().equals(taskId)) {
                    points.addObject().put("source", task.get("name").asText()).put("createTime", time)
                            .put("point", task.get("point").asInt());
                }
            }
        });
        return points;
    }

    // ---- cash loans

    private ObjectNode cashLoan(String uuid, boolean withSteps) {
        for (JsonNode loan : seed.get("cashLoans")) {
            if (loan.get("uuid").asText().equals(uuid)) {
                ObjectNode bean = loan.deepCopy();
                bean.put("icon", getBaseUrl() + "img/" + loan.get("icon").asText() + ".png");
                if (withSteps) {
                    for (JsonNode step : bean.path("steps")) {
                        ((ObjectNode) step).put("icon", getBaseUrl() + "img/" + step.get("icon").asText() + ".png");
                    }
                } else {
                    bean.remove("steps");
                }
                return bean;
            }
        }
        throw new ApiError("404", "unknown cash loan: " + uuid);
    }

    /** Case-insensitive substring of the name; page is 1-based. */
    private ObjectNode searchCashLoans(String keyword, String page, String size) {
        int pageNo = page == null ? 1 : number(page, "page").intValue();
        int pageSize = size == null ? 20 : number(size, "size").intValue();
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiError("400", "page and size must be at least 1");
        }
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        ObjectNode result = JSON.createObjectNode();
        ArrayNode records = result.putArray("records");
        int total = 0;
        for (JsonNode loan : seed.get("cashLoans")) {
            if (loan.get("name").asText().toLowerCase(Locale.ROOT).contains(word)) {
                total++;
                if (total > (pageNo - 1) * pageSize && total <= pageNo * pageSize) {
                    records.add(cashLoan(loan.get("uuid").asText(), false));
                }
            }
        }
        return result.put("total", total).put("page", pageNo).put("size", pageSize);
    }

    // ---- pages and images

    private String page(HttpExchange ex, String path) {
        String[] p = path.split("/");
        if ("faq".equals(path)) {
            return html("FAQ", "<h3>How do I apply?</h3><p>Complete your personal info, choose a product, amount and period, "
                    + "pick a bank card and pass the face check.</p><h3>When do I repay?</h3><p>On the payment date of the loan: "
                    + "borrow date plus the period in days.</p><h3>How do I earn bonus points?</h3><p>Complete your personal info "
                    + "and apply for a loan.</p>");
        } else if (p.length == 2 && "contract".equals(p[0])) {
            ObjectNode product = product(p[1]);
            return html("Loan contract", "<h3>" + product.get("productName").asText() + "</h3><p>Amount "
                    + plain(product.get("minAmount")) + " to " + plain(product.get("maxAmount")) + ", period " + product.get("minPeriod")
                    + " to " + product.get("maxPeriod") + " days, interest " + plain(product.get("productRateAmount"))
                    + "% per day. The total to repay is the amount plus the daily interest for each day of the period.</p>");
        } else if (p.length == 2 && "repay".equals(p[0])) {
            ObjectNode loan = user(ex).loan(p[1]);
            if (loan == null) {
                throw new ApiError("404", "loan not found");
            }
            try {
                JsonNode d = JSON.readTree(loan.get("detail").asText());
                return html("Repay " + p[1], "<h3>" + d.get("name").asText() + "</h3><p>Amount: " + plain(d.get("amount"))
                        + "</p><p>Total to repay: " + plain(d.get("totalAmount")) + "</p><p>Borrowed: " + d.get("borrowDate").asText()
                        + "</p><p>Due: " + d.get("paymentDate").asText() + "</p><p>Status: " + loan.get("status").asText() + "</p>");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new ApiError("404", "unknown page");
    }

    private static String plain(JsonNode number) {
        return number.decimalValue().toPlainString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    /** A bundled solid placeholder image from img/ beside this file. */
    private static byte[] png(String path) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/" + path)) {
            if (in == null) {
                throw new ApiError("404", "image not found");
            }
            return in.readAllBytes();
        }
    }

    // ---- plumbing

    private static byte[] bytes(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static JsonNode body(HttpExchange ex) throws IOException {
        try {
            return JSON.readTree(bytes(ex));
        } catch (IOException e) {
            throw new ApiError("400", "the body is not valid JSON");
        }
    }

    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
        }
        return null;
    }

    private static BigDecimal number(String value, String name) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            throw new ApiError("400", name + " is not a number");
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
