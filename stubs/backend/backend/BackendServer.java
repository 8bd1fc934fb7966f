// Stand-in backend for local runs and tests: answers the app's RemoteService calls from data.json and what it is sent.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.*;

public class BackendServer {
    final HttpServer http;
    public final JsonObject d;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** token -> [account, issued millis] */
    final Map<String, Object[]> sessions = new HashMap<>();
    /** companyId -> (accountId -> rating) */
    final Map<Integer, Map<Long, Float>> ratings = new HashMap<>();
    /** Complaints received: fields plus "files" (name, filename, size, base64 data). */
    public final List<JsonObject> complaints = new ArrayList<>();
    /** Routes (e.g. "list_news") answered with a server error while listed, so tests can reach the app's error paths. */
    public final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    BackendServer(int port) throws IOException {
        d = JsonParser.parseString(load()).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** data.json, from the class path. */
    static String load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    void serve(HttpExchange x) throws IOException {
        int code = 200; String type = "application/json; charset=utf-8"; byte[] out;
        try {
            String path = x.getRequestURI().getPath(), ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = x.getRequestBody().readAllBytes();
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            if (ct.startsWith("application/x-www-form-urlencoded")) q.putAll(form(new String(body, UTF_8)));
            String lang = Optional.ofNullable(x.getRequestHeaders().getFirst("lang")).orElse("ar");
            String host = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
            String r = path.replaceFirst("^/+(api/)?", "");
            if (failing.contains(r)) throw new IOException("failing: " + r);
            Object res = route(r, q, lang, host, ct, body);
            if (res instanceof byte[]) {
                out = (byte[]) res;
                type = r.endsWith(".mp3") ? "audio/mpeg" : "image/png";
            } else if (res == null) {
                code = 404; out = "{\"stateCode\":0}".getBytes(UTF_8);
            } else out = gson.toJson(res).getBytes(UTF_8);
        } catch (Exception e) {
            code = 500; out = ("{\"stateCode\":0,\"message\":" + gson.toJson(String.valueOf(e)) + "}").getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        try (OutputStream o = x.getResponseBody()) { o.write(out); }
    }

    synchronized Object route(String r, Map<String, String> q, String lang, String host, String ct, byte[] body) throws IOException {
        JsonObject acc = who(q.get("token"));
        switch (r) {
            case "settings/hajj_day": {
                String today = LocalDate.now().toString(), day = null;
                for (JsonElement e : d.getAsJsonArray("hajjDays")) if (day == null || day.compareTo(today) < 0) day = e.getAsString();
                JsonObject o = new JsonObject(); o.addProperty("hajj_day", day); return o;
            }
            case "maps/api/directions/json": return directions(q.get("origin"), q.get("destination"));
            case "branchs/api/get_all_branches": return list(arr("branches"));
            case "complaints/view/store": return complaint(ct, body);
            case "rituals": return list(where(loc(arr("rituals"), lang), "type", q.get("type")));
            case "list_ritualTypes": return list(loc(arr("ritualTypes"), lang));
            case "ritual_types": {
                JsonArray a = new JsonArray();
                for (JsonElement e : arr("doctrines")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.add("types", where(loc(arr("ritualTypes"), lang), "doctrine_id", o.get("id").getAsString()));
                    a.add(o);
                }
                return list(a);
            }
            case "list_duas": {
                JsonArray all = urls(loc(arr("duas"), lang), host), top = new JsonArray();
                for (JsonElement e : all) {
                    JsonObject o = e.getAsJsonObject();
                    o.add("children", where(all, "parent", o.get("id").getAsString()));
                    if (o.get("parent").getAsInt() == 0) top.add(o);
                }
                return list(top);
            }
            case "list_ziaras": return list(urls(loc(arr("ziaras"), lang), host));
            case "list_tips": return list(loc(arr("tips"), lang));
            case "health_tips": return list(loc(arr("health"), lang));
            case "list_attractions": return list(where(loc(arr("attractions"), lang), "type", q.get("type")));
            case "religious_questions/1": case "religious_questions/2": return list(where(loc(arr("questions"), lang), "id_cat", r.substring(20)));
            case "exchange_settings": {
                JsonObject o = res(1); o.add("currencies", arr("currencies")); o.add("settings", arr("rates")); return o;
            }
            case "ritual_borders": {
                JsonArray a = d.getAsJsonObject("borders").getAsJsonArray(String.valueOf(q.get("type")));
                JsonObject o = res(a == null ? 2 : 1); o.add("items", a); return o;
            }
            case "contactus": {
                JsonObject o = d.getAsJsonObject("contact").deepCopy(); o.addProperty("stateCode", 1); return o;
            }
            case "list_hotels": {
                JsonArray a = where(arr("hotels"), "type", q.get("type")); // images go out as a string holding a JSON array
                for (JsonElement e : a) e.getAsJsonObject().addProperty("images", e.getAsJsonObject().get("images").toString());
                JsonObject o = res(1); o.add("hotels", a); return o;
            }
            case "list_companies": {
                JsonArray a = new JsonArray();
                for (JsonElement e : arr("companies")) a.add(company(e.getAsJsonObject(), acc));
                JsonObject o = res(1); o.add("companies", a); return o;
            }
            case "companyRating": {
                if (acc == null) return res(-2);
                if (acc.get("type").getAsInt() != 1) return res(3);
                JsonObject c = byId(arr("companies"), q.get("id"));
                if (c == null) return res(2);
                ratings.computeIfAbsent(c.get("id").getAsInt(), k -> new HashMap<>()).put(acc.get("id").getAsLong(), Float.parseFloat(q.get("rating")));
                JsonObject o = res(1); o.add("rating", company(c, acc).get("rating")); return o;
            }
            case "list_news": {
                JsonArray a = loc(arr("news"), lang);
                if (q.containsKey("catId")) a = where(a, "catId", q.get("catId"));
                return page(a, q.get("page"), "contents");
            }
            case "get_post": return byId(arr("news"), q.get("id"));
            case "add_view": {
                JsonObject c = byId(arr("news"), q.get("id"));
                if (c == null) return null;
                c.addProperty("views", c.get("views").getAsInt() + 1);
                return c.get("views");
            }
            case "list_notifications": {
                if (q.containsKey("token") && acc == null) return res(-2);
                JsonArray a = new JsonArray();
                for (JsonElement e : seen(acc, lang)) if ("0".equals(q.get("type")) || e.getAsJsonObject().get("type").getAsString().equals(q.get("type"))) a.add(e);
                return page(a, q.get("page"), "notifications");
            }
            case "get_notification": {
                if (q.containsKey("token") && acc == null) return res(-2);
                JsonObject n = byId(seen(acc, lang), q.get("id"));
                JsonObject o = res(n == null ? 2 : 1); o.add("notification", n); return o;
            }
            case "sendCampaignerNotification": {
                if (acc == null) return res(-2);
                if (acc.get("type").getAsInt() != 3) return res(3);
                if (q.getOrDefault("text", "").isBlank()) return res(2);
                JsonObject n = new JsonObject();
                LocalDateTime now = LocalDateTime.now();
                n.addProperty("id", nextId(arr("notifications")));
                n.addProperty("text", q.get("text"));
                n.addProperty("senderType", acc.get("compaginName").getAsString());
                n.addProperty("to", "1,3");
                n.addProperty("sender", acc.get("name").getAsString());
                n.addProperty("type", 5);
                n.addProperty("typeName", "اشعارات الحملة");
                n.addProperty("year", now.getYear());
                n.addProperty("trimmed", false);
                n.addProperty("date", System.currentTimeMillis() / 1000);
                n.addProperty("lang", q.getOrDefault("notificationLang", lang));
                n.addProperty("scheduled_at", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                n.add("campaignId", acc.get("compaginId"));
                arr("notifications").add(n);
                return res(1);
            }
            case "login": {
                JsonObject a = null;
                for (JsonElement e : arr("accounts")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("passport_number").getAsString().equalsIgnoreCase(q.getOrDefault("passport_number", "").trim())
                            && o.get("type").getAsString().equals(q.get("type"))) a = o;
                }
                if (a == null) return res(2);
                if ("3".equals(q.get("type")) && !a.get("password").getAsString().equals(q.get("password"))) return res(3);
                String t = UUID.randomUUID().toString();
                sessions.put(t, new Object[]{a, System.currentTimeMillis()});
                return login(a, t);
            }
            case "reLogin": {
                if (acc == null) return res(-2);
                sessions.get(q.get("token"))[1] = System.currentTimeMillis();
                return login(acc, q.get("token"));
            }
            case "logout": return res(sessions.remove(String.valueOf(q.get("token"))) == null ? -2 : 1);
            case "visa_state": {
                for (JsonElement e : arr("accounts")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has("visa_state") && o.get("passport_number").getAsString().equalsIgnoreCase(q.getOrDefault("passport_number", "").trim())) {
                        JsonObject v = res(1); v.add("visa_state", o.get("visa_state")); v.add("name", o.get("name")); return v;
                    }
                }
                return res(2);
            }
            case "lostsString": {
                JsonObject o = res(1); o.add("data", d.get("lostsHtml")); return o;
            }
            case "anonymous_lost": {
                double lat, lon;
                try { lat = Double.parseDouble(q.get("latitude")); lon = Double.parseDouble(q.get("longitude")); } catch (RuntimeException e) { return res(2); }
                JsonObject l = new JsonObject();
                String name = q.getOrDefault("name", "").isBlank() && acc != null ? acc.get("name").getAsString() : q.getOrDefault("name", "");
                l.addProperty("id", nextId(arr("losts")));
                l.addProperty("hajId", acc == null ? 0 : acc.get("id").getAsLong());
                l.addProperty("name", name);
                l.addProperty("englishName", name);
                l.addProperty("details", q.getOrDefault("details", ""));
                l.addProperty("campaignId", acc == null ? 0 : acc.get("compaginId").getAsInt());
                l.addProperty("time", System.currentTimeMillis() / 1000);
                l.addProperty("found", 0);
                l.addProperty("foundDate", 0);
                l.addProperty("passportNumber", acc == null ? "" : acc.get("passport_number").getAsString());
                l.addProperty("latitude", lat);
                l.addProperty("longitude", lon);
                l.addProperty("year", Year.now().getValue());
                arr("losts").add(l);
                return res(1);
            }
            case "list_lost": case "hajFound": {
                if (acc == null) return res(-2);
                if (acc.get("type").getAsInt() != 3) return res(3);
                JsonArray a = new JsonArray(); // the campaign's own pilgrims and reports with no campaign
                for (JsonElement e : arr("losts")) {
                    int c = e.getAsJsonObject().get("campaignId").getAsInt();
                    if (c == 0 || c == acc.get("compaginId").getAsInt()) a.add(e);
                }
                if (r.equals("list_lost")) return list(a);
                JsonObject l = byId(a, q.get("id"));
                if (l == null) return res(2);
                l.addProperty("found", 1);
                l.addProperty("foundDate", System.currentTimeMillis() / 1000);
                return res(1);
            }
        }
        if (r.matches("(?i).*\\.(png|jpe?g|gif|webp)")) return png(r);
        if (r.toLowerCase().endsWith(".mp3")) return mp3();
        return null;
    }

    JsonArray arr(String k) { return d.getAsJsonArray(k); }

    /** One page (newest first) of the items under the key, with page and pages. */
    JsonObject page(JsonArray a, String p, String key) {
        List<JsonElement> l = a.asList();
        l.sort(Comparator.comparingLong(e -> -e.getAsJsonObject().get("date").getAsLong()));
        int size = d.get("pageSize").getAsInt(), page = p == null ? 1 : Integer.parseInt(p), pages = Math.max(1, (l.size() + size - 1) / size);
        JsonArray c = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(l.size(), page * size); i++) c.add(l.get(i));
        JsonObject o = res(1);
        o.addProperty("page", page); o.addProperty("pages", pages); o.add(key, c); return o;
    }

    static JsonObject res(int code) { JsonObject o = new JsonObject(); o.addProperty("stateCode", code); return o; }

    static JsonObject list(JsonArray items) { JsonObject o = res(1); o.add("items", items); return o; }

    /** Items in the asked language (or with none); Arabic ones when the language has none. */
    static JsonArray loc(JsonArray a, String lang) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (!e.getAsJsonObject().has("lang") || e.getAsJsonObject().get("lang").getAsString().equals(lang)) r.add(e);
        return r.isEmpty() && !lang.equals("ar") ? loc(a, "ar") : r;
    }

    /** Copies of the items whose field equals the value. */
    static JsonArray where(JsonArray a, String k, String v) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (e.getAsJsonObject().has(k) && e.getAsJsonObject().get(k).getAsString().equals(v)) r.add(e.deepCopy());
        return r;
    }

    static JsonObject byId(JsonArray a, String id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static int nextId(JsonArray a) {
        int m = 0;
        for (JsonElement e : a) m = Math.max(m, e.getAsJsonObject().get("id").getAsInt());
        return m + 1;
    }

    /** Copies with relative audio urls made absolute on this server. */
    static JsonArray urls(JsonArray a, String host) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String u = o.get("url").getAsString();
            if (!u.isEmpty() && !u.contains("://")) o.addProperty("url", host + u);
            r.add(o);
        }
        return r;
    }

    /** The session's account, or null for no token, an unknown one or one older than tokenHours (then dropped). */
    JsonObject who(String token) {
        Object[] s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        if (System.currentTimeMillis() - (long) s[1] > d.get("tokenHours").getAsLong() * 3_600_000) { sessions.remove(token); return null; }
        return (JsonObject) s[0];
    }

    static JsonObject login(JsonObject a, String token) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "name", "city", "compaginName", "compaginId", "phoneNumber", "type"}) c.add(k, a.get(k));
        c.addProperty("token", token);
        JsonObject o = res(1); o.add("account", c); return o;
    }

    /** Notifications an account (null = none) may see: those for all, else for its account type and, if set, its campaign. */
    JsonArray seen(JsonObject acc, String lang) {
        JsonArray r = new JsonArray();
        for (JsonElement e : loc(arr("notifications"), lang)) {
            JsonObject n = e.getAsJsonObject();
            List<String> to = List.of(n.get("to").getAsString().split(","));
            if (to.contains("all") || acc != null && to.contains(acc.get("type").getAsString())
                    && (!n.has("campaignId") || n.get("campaignId").getAsInt() == acc.get("compaginId").getAsInt())) r.add(n);
        }
        return r;
    }

    /** The company with its average over the data's ratings and those sent, and the account's own rating. */
    JsonObject company(JsonObject c, JsonObject acc) {
        JsonObject o = c.deepCopy();
        float sum = 0; int n = 0;
        for (JsonElement e : c.getAsJsonArray("ratings")) { sum += e.getAsFloat(); n++; }
        Map<Long, Float> sent = ratings.getOrDefault(c.get("id").getAsInt(), Map.of());
        for (float f : sent.values()) { sum += f; n++; }
        o.remove("ratings");
        o.addProperty("rating", n == 0 ? 0 : sum / n);
        o.addProperty("myRating", acc == null ? 0 : sent.getOrDefault(acc.get("id").getAsLong(), 0f));
        return o;
    }

    JsonObject complaint(String ct, byte[] body) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return res(2);
        String sep = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0], all = new String(body, ISO_8859_1);
        JsonObject c = new JsonObject();
        JsonArray files = new JsonArray();
        for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4).replaceFirst("\r\n$", "");
            String name = field(head, "name"), file = field(head, "filename");
            if (name == null) continue;
            if (file == null) c.addProperty(name, new String(val.getBytes(ISO_8859_1), UTF_8));
            else {
                JsonObject f = new JsonObject();
                f.addProperty("name", name); f.addProperty("filename", file); f.addProperty("size", val.length());
                f.addProperty("data", Base64.getEncoder().encodeToString(val.getBytes(ISO_8859_1)));
                files.add(f);
            }
        }
        for (String k : new String[]{"companyName", "phoneNumber", "address"})
            if (!c.has(k) || c.get(k).getAsString().isBlank()) return res(2);
        c.add("files", files);
        complaints.add(c);
        JsonObject o = res(1); o.addProperty("id", complaints.size()); return o;
    }

    static String field(String head, String k) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + k + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A great-circle route from origin to destination in the shape of Google's directions JSON. */
    JsonObject directions(String from, String to) {
        JsonObject o = new JsonObject();
        double[] a, b;
        // Only "lat,lng" pairs are accepted here, and anything else answers NOT_FOUND with no
        // routes, whereas Google's Directions API also resolves addresses and place names.
        try { a = latLng(from); b = latLng(to); } catch (RuntimeException e) {
            o.addProperty("status", "NOT_FOUND"); o.add("routes", new JsonArray()); return o;
        }
        double la1 = Math.toRadians(a[0]), lo1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[0]), lo2 = Math.toRadians(b[1]);
        double ang = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2)));
        // The distance is the straight great-circle length and the time is that length at the
        // fixed speed from data.json, so every answer is one leg with one step, unlike Google's
        // Directions API, which follows roads and splits the route into turn-by-turn steps.
        long m = Math.round(ang * 6_371_000), s = Math.round(m / (d.get("speedKmh").getAsDouble() / 3.6));
        int n = d.get("routePoints").getAsInt();
        StringBuilder line = new StringBuilder();
        long[] prev = {0, 0};
        for (int i = 0; i <= n; i++) {
            double f = (double) i / n, p, q;
            if (ang < 1e-12) { p = a[0]; q = a[1]; } else {
                double A = Math.sin((1 - f) * ang) / Math.sin(ang), B = Math.sin(f * ang) / Math.sin(ang);
                double x = A * Math.cos(la1) * Math.cos(lo1) + B * Math.cos(la2) * Math.cos(lo2);
                double y = A * Math.cos(la1) * Math.sin(lo1) + B * Math.cos(la2) * Math.sin(lo2);
                double z = A * Math.sin(la1) + B * Math.sin(la2);
                p = Math.toDegrees(Math.atan2(z, Math.hypot(x, y))); q = Math.toDegrees(Math.atan2(y, x));
            }
            long[] e = {Math.round(p * 1e5), Math.round(q * 1e5)};
            for (int k = 0; k < 2; k++) { enc(e[k] - prev[k], line); prev[k] = e[k]; }
        }
        JsonObject poly = new JsonObject(), leg = new JsonObject(), step = new JsonObject(), route = new JsonObject();
        poly.addProperty("points", line.toString());
        for (JsonObject x : new JsonObject[]{leg, step}) {
            x.add("distance", tv(m >= 1000 ? String.format(Locale.ENGLISH, "%.1f km", m / 1000.0) : m + " m", m));
            x.add("duration", tv(s >= 3600 ? s / 3600 + " hours " + s % 3600 / 60 + " mins" : Math.max(1, Math.round(s / 60.0)) + " mins", s));
            x.add("start_location", ll(a)); x.add("end_location", ll(b));
        }
        step.addProperty("html_instructions", "Head to <b>" + to + "</b>");
        step.add("polyline", poly);
        step.addProperty("travel_mode", "DRIVING");
        JsonArray steps = new JsonArray(); steps.add(step);
        leg.add("steps", steps); leg.addProperty("start_address", from); leg.addProperty("end_address", to);
        JsonArray legs = new JsonArray(); legs.add(leg);
        route.add("legs", legs); route.add("overview_polyline", poly); route.addProperty("summary", "");
        JsonArray routes = new JsonArray(); routes.add(route);
        o.addProperty("status", "OK"); o.add("routes", routes);
        return o;
    }

    static double[] latLng(String s) {
        String[] p = s.split(",");
        double[] r = {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        if (p.length != 2 || Math.abs(r[0]) > 90 || Math.abs(r[1]) > 180) throw new IllegalArgumentException(s);
        return r;
    }

    static JsonObject ll(double[] p) { JsonObject o = new JsonObject(); o.addProperty("lat", p[0]); o.addProperty("lng", p[1]); return o; }

    static JsonObject tv(String text, long value) { JsonObject o = new JsonObject(); o.addProperty("text", text); o.addProperty("value", value); return o; }

    /** Google's encoded polyline form of one coordinate delta. */
    static void enc(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
        sb.append((char) (v + 63));
    }

    /** A small placeholder picture coloured by its name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int c = name.hashCode() & 0x7f7f7f | 0x404040;
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, (x + y) % 16 < 8 ? c : c + 0x202020);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    /** About one second of silent MPEG-1 layer III: 38 mono 32 kbit/s 44.1 kHz frames with empty side info. */
    static byte[] mp3() {
        byte[] b = new byte[38 * 104];
        for (int i = 0; i < b.length; i += 104) { b[i] = (byte) 0xFF; b[i + 1] = (byte) 0xFB; b[i + 2] = 0x10; b[i + 3] = (byte) 0xC4; }
        return b;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }
}
