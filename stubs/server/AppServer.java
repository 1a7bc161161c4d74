// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
// (127.0.0.1) serving what LoginApi and ScenicApi ask for, from the data file server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server. Endpoints (paths under the base URL, all GET):
 * <ul>
 * <li>{@code user/feedback?mobile&content&type} stores a feedback;</li>
 * <li>{@code user/street?area&lat&lng} answers the street-view page of a covered point, else code 404;</li>
 * <li>{@code user/banner} the banner pictures;</li>
 * <li>{@code user/vip?token} VIP info: unpaid unless a test marked the token ({@link #markVip});</li>
 * <li>{@code user/order?order_sn} always unpaid; {@code user/login?code} always refused;</li>
 * <li>{@code page/NAME} small web pages (agreement, policy, service, scenic, street);</li>
 * <li>any other path is a ScenicApi request (token and argument values run together): a page of
 * scenic records, the page being the number the path ends with (first page if none).</li>
 * </ul>
 * Every answer is {@code {"code":"200"|...,"msg":...,"data":...}}.
 */
public class AppServer {

    public static final int PAGE_SIZE = 10;
    private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)$");

    private final HttpServer http;
    private final JsonObject data;
    private final String baseUrl;
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, Integer> vipLevels = new ConcurrentHashMap<>();

    private AppServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port.
     */
    public static AppServer start(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(AppServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final AppServer server = new AppServer(http, data);
        http.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } catch (RuntimeException e) {
                server.reply(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e));
            }
        });
        http.start();
        return server;
    }

    /** Base URL of this server, ending with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** Feedback received so far (mobile, content, type), oldest first. */
    public List<Map<String, String>> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /** For tests only: the server answers this token as a VIP of the given level. */
    public void markVip(String token, int level) {
        vipLevels.put(token, level);
    }

    /** Forgets feedback and VIP marks. */
    public void reset() {
        feedback.clear();
        vipLevels.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("page/")) {
            JsonElement page = data.getAsJsonObject("pages").get(path.substring("page/".length()));
            if (page == null) {
                reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "no such page");
            } else {
                reply(exchange, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", page.getAsString());
            }
            return;
        }
        JsonObject answer;
        switch (path) {
            case "user/feedback":
                answer = feedback(query);
                break;
            case "user/street":
                answer = street(query);
                break;
            case "user/banner":
                JsonObject banner = new JsonObject();
                banner.add("middle", absolute(data.getAsJsonArray("banner")));
                answer = ok(banner);
                break;
            case "user/vip":
                answer = vip(query.get("token"));
                break;
            case "user/order":
                // billing stand-in: no order is ever paid here
                JsonObject order = new JsonObject();
                order.addProperty("order_sn", query.get("order_sn"));
                order.addProperty("order_price", "0");
                order.addProperty("order_status", 0);
                answer = ok(order);
                break;
            case "user/login":
                // sign-in stand-in: always refused
                answer = fail("403", "login is not available here");
                break;
            default:
                answer = scenicPage(URLDecoder.decode(path, "UTF-8"));
                break;
        }
        reply(exchange, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", answer.toString());
    }

    private JsonObject feedback(Map<String, String> query) {
        String mobile = query.get("mobile");
        String content = query.get("content");
        if (mobile == null || mobile.isEmpty() || content == null || content.isEmpty()) {
            return fail("400", "mobile and content are required");
        }
        Map<String, String> entry = new HashMap<>();
        entry.put("mobile", mobile);
        entry.put("content", content);
        entry.put("type", query.get("type"));
        feedback.add(entry);
        System.out.println("feedback " + entry);
        return ok(null);
    }

    /** The street-view page of the first covered spot within its radius of (lat, lng), in the asked area ("1" China, "2" abroad, else any). */
    private JsonObject street(Map<String, String> query) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lng = Double.parseDouble(query.get("lng"));
        } catch (RuntimeException e) {
            return fail("400", "lat and lng are required");
        }
        String area = query.get("area");
        for (JsonElement element : data.getAsJsonArray("street")) {
            JsonObject spot = element.getAsJsonObject();
            boolean china = spot.get("china").getAsBoolean();
            if (("1".equals(area) && !china) || ("2".equals(area) && china)) {
                continue;
            }
            if (distanceMeters(lat, lng, spot.get("lat").getAsDouble(), spot.get("lng").getAsDouble()) <= spot.get("radius").getAsDouble()) {
                JsonObject found = new JsonObject();
                found.addProperty("http_url", absolute(spot.get("http_url").getAsString()));
                return ok(found);
            }
        }
        return fail("404", "no street view here");
    }

    private JsonObject vip(String token) {
        if (token == null || token.isEmpty()) {
            return fail("401", "not logged in");
        }
        Integer level = vipLevels.get(token);
        JsonObject info = new JsonObject();
        info.addProperty("vip_level", level == null ? 0 : level);
        info.addProperty("vip_time", level == null ? "" : "2099-12-31");
        return ok(info);
    }

    /** One page of the scenic records; the page is the number the path ends with. */
    private JsonObject scenicPage(String path) {
        Matcher matcher = TRAILING_NUMBER.matcher(path);
        long page = 1;
        if (matcher.find()) {
            try {
                page = Math.max(1, Long.parseLong(matcher.group(1)));
            } catch (NumberFormatException e) {
                page = Long.MAX_VALUE;
            }
        }
        JsonArray records = data.getAsJsonArray("scenic");
        if (path.endsWith("1999")) {
            // ScenicApi.requestScenicPage(ccid, callback, tag) asks for page "1" of "999": all of them
            return ok(absolute(records));
        }
        JsonArray result = new JsonArray();
        long from = (page - 1) * PAGE_SIZE;
        for (long i = from; i >= 0 && i < records.size() && i < from + PAGE_SIZE; i++) {
            result.add(absolute(records.get((int) i)));
        }
        return ok(result);
    }

    /** Copy of element whose "url"/"http_url" strings starting with "/" are made absolute on this server. */
    private JsonElement absolute(JsonElement element) {
        JsonElement copy = element.deepCopy();
        if (copy.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement e : copy.getAsJsonArray()) {
                array.add(absolute(e));
            }
            return array;
        }
        if (copy.isJsonObject()) {
            JsonObject object = copy.getAsJsonObject();
            for (String key : new String[]{"url", "http_url"}) {
                JsonElement value = object.get(key);
                if (value != null && value.isJsonPrimitive()) {
                    object.addProperty(key, absolute(value.getAsString()));
                }
            }
        }
        return copy;
    }

    private JsonArray absolute(JsonArray array) {
        return absolute((JsonElement) array).getAsJsonArray();
    }

    private String absolute(String url) {
        return url.startsWith("/") ? baseUrl + url.substring(1) : url;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("msg", "ok");
        if (payload != null) {
            answer.add("data", payload);
        }
        return answer;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Starts the server: {@code java ... server.AppServer [port]} (default 8866, the app's default
     * {@code northworld.server}). Runs until stopped.
     */
    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("App server at " + server.baseUrl());
    }
}
