// A stand-in for the app's remote API server (not the real backend), for tests and local runs.
// It answers the JSON protocol of com.velrivia.utils.Methods.getAPIRequest on POST /api from
// server-data.json, and serves station images, playlists, live streams and on-demand media.
package com.velrivia.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class ApiServer {

    static final int META_INT = 16000;
    /** One silent MPEG-1 Layer III frame (128 kbit/s, 44.1 kHz, mono): the filler audio. */
    private static final byte[] FRAME = Arrays.copyOf(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4}, 417);
    /** An 8x8 blue PNG, served for every image. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOw9FyNFTEMLQkASvtLQc6rWRgAAAAASUVORK5CYII=");
    /** Methods that need the user_id of a registered user; without one they answer status "-1". */
    private static final List<String> USER_METHODS = Arrays.asList("user_profile", "user_profile_update", "radio_report", "add_user_suggest");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public static class Report {
        public final String radioId, type, text, userId;

        Report(String radioId, String type, String text, String userId) {
            this.radioId = radioId;
            this.type = type;
            this.text = text;
            this.userId = userId;
        }
    }

    public static class Suggestion {
        public final String userId, title, description, imageName;
        /** The decoded upload, or null when none was sent. */
        public final byte[] image;

        Suggestion(String userId, String title, String description, String imageName, byte[] image) {
            this.userId = userId;
            this.title = title;
            this.description = description;
            this.imageName = imageName;
            this.image = image;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-server");
        t.setDaemon(true);
        return t;
    });
    private final JSONObject data;
    private final String base;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Suggestion> suggestions = new ArrayList<>();
    private int nextUserId = 1;
    private volatile boolean running = true;

    private ApiServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(readAll(ApiServer.class.getResourceAsStream("/server-data.json")), UTF_8));
        for (JSONObject u : list("users")) {
            users.put(u.getString("id"), u);
            nextUserId = Math.max(nextUserId, u.getInt("id") + 1);
        }
        for (JSONObject s : list("stations", "on_demand")) {
            views.put(s.getString("id"), s.optInt("views"));
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        base = "http://localhost:" + getPort() + "/";
        server.createContext("/api", this::api);
        server.createContext("/image/", ex -> send(ex, 200, "image/png", PNG));
        server.createContext("/playlist/", this::playlist);
        server.createContext("/stream/", this::stream);
        server.createContext("/media/", this::media);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static ApiServer start(int port) throws IOException, JSONException {
        return new ApiServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getApiUrl() {
        return base + "api";
    }

    public void stop() {
        running = false;
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<Suggestion> getSuggestions() {
        return new ArrayList<>(suggestions);
    }

    /** Port from the first argument, 8080 without one. */
    public static void main(String[] args) throws Exception {
        System.out.println("API server stand-in answering at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getApiUrl());
        Thread.currentThread().join();
    }

    private void api(HttpExchange ex) throws IOException {
        String answer;
        try {
            answer = answer(new JSONObject(new String(readAll(ex.getRequestBody()), UTF_8))).toString();
        } catch (JSONException e) {
            answer = "{\"status\":\"0\",\"message\":\"Invalid request\"}";
        }
        send(ex, 200, "application/json; charset=utf-8", answer.getBytes(UTF_8));
    }

    private synchronized JSONObject answer(JSONObject req) throws JSONException {
        String method = req.optString("method_name");
        String id = req.optString("id");
        String catId = req.optString("cat_id");
        // the app's search listeners send spaces as "%20", as in a URL
        String search = req.optString("search_text").replace("%20", " ").toLowerCase();
        String email = req.optString("email");
        String password = req.optString("password");
        String name = req.optString("name");
        JSONObject user = users.get(req.optString("user_id"));
        if (user == null && USER_METHODS.contains(method)) {
            return status("-1", "Unknown user, please log in again");
        }
        switch (method) {
            case "users_login": {
                JSONObject u = userByEmail(email);
                if (u == null || !u.getString("password").equals(password)) {
                    return status("0", "Invalid email or password");
                }
                return status("1", "Login successfully").put("user_id", u.getString("id")).put("name", u.getString("name"));
            }
            case "user_register": {
                String error = checkEmail(email, null);
                if (error != null || name.isEmpty() || password.isEmpty()) {
                    return status("0", error != null ? error : "Name and password are required");
                }
                String newId = String.valueOf(nextUserId++);
                users.put(newId, new JSONObject().put("id", newId).put("name", name).put("email", email)
                        .put("phone", req.optString("phone")).put("password", password));
                return status("1", "Registered successfully, please log in");
            }
            case "user_profile":
                return ok(new JSONObject().put("user_id", user.getString("id")).put("name", user.getString("name"))
                        .put("email", user.getString("email")).put("phone", user.optString("phone")));
            case "user_profile_update": {
                String error = checkEmail(email, user);
                if (error != null || name.isEmpty()) {
                    return status("0", error != null ? error : "Name is required");
                }
                user.put("name", name).put("email", email).put("phone", req.optString("phone"));
                if (!password.isEmpty()) {
                    user.put("password", password);
                }
                return status("1", "Profile updated successfully");
            }
            case "forgot_pass":
                return userByEmail(email) == null ? status("0", "Email address not found")
                        : status("1", "Password reset instructions were sent to " + email);
            case "get_app_details": {
                JSONObject details = new JSONObject(data.getJSONObject("app_details").toString());
                return ok(details.put("app_logo", url(details.getString("app_logo"))));
            }
            case "get_home": {
                List<JSONObject> mostViewed = list("stations");
                mostViewed.sort((a, b) -> views.get(b.optString("id")) - views.get(a.optString("id")));
                return status("1", "").put("featured", radios(list("stations"), "featured", "true", ""))
                        .put("most_viewed", radios(mostViewed.subList(0, Math.min(5, mostViewed.size())), null, null, ""))
                        .put("categories", categories());
            }
            case "get_themes":
                return ok(data.getJSONArray("themes"));
            case "get_city_list":
                return ok(data.getJSONArray("cities"));
            case "get_language_list":
                return ok(data.getJSONArray("languages"));
            case "get_radio_list":
                return ok(radios(list("stations"), null, null, ""));
            case "get_search_radio":
                return ok(radios(list("stations"), null, null, search));
            case "get_radio_by_city_id":
                return ok(radios(list("stations"), "city_id", catId, ""));
            case "get_radio_by_language_id":
                return ok(radios(list("stations"), "language_id", catId, ""));
            case "get_featured_radio":
                return ok(radios(list("stations"), "featured", "true", search));
            case "get_on_demand_cat":
                return ok(categories());
            case "get_on_demand_cat_id":
                return ok(radios(list("on_demand"), "cat_id", catId, ""));
            case "get_single_radio":
            case "radio_view":
            case "radio_report": {
                JSONObject radio = find(id, "stations", "on_demand");
                if (radio == null) {
                    return status("0", "Radio not found");
                }
                if (method.equals("get_single_radio")) {
                    return ok(radio(radio));
                }
                if (method.equals("radio_view")) {
                    views.put(id, views.get(id) + 1);
                    return status("1", "View counted");
                }
                if (search.isEmpty()) {
                    return status("0", "Please write the report details");
                }
                reports.add(new Report(id, req.optString("type"), req.optString("search_text"), user.getString("id")));
                return status("1", "Report sent, thank you");
            }
            case "add_user_suggest": {
                if (name.isEmpty() || search.isEmpty()) {
                    return status("0", "Song title and description are required");
                }
                byte[] image = req.has("image") ? Base64.getDecoder().decode(req.getString("image")) : null;
                suggestions.add(new Suggestion(user.getString("id"), name, req.optString("search_text"), req.optString("image_name"), image));
                return status("1", "Thank you, your suggestion was sent");
            }
            default:
                return status("0", "Unknown method: " + method);
        }
    }

    private static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return status("1", "").put("data", data);
    }

    private String checkEmail(String email, JSONObject self) {
        if (!EMAIL.matcher(email).matches()) {
            return "Invalid email format";
        }
        JSONObject owner = userByEmail(email);
        return owner != null && owner != self ? "Email address already used" : null;
    }

    private JSONObject userByEmail(String email) {
        for (JSONObject u : users.values()) {
            if (u.optString("email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private List<JSONObject> list(String... keys) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (String key : keys) {
            JSONArray array = data.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }

    private JSONObject find(String id, String... keys) throws JSONException {
        for (JSONObject o : list(keys)) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The entries whose field equals value (any with a null field) and whose name contains search. */
    private JSONArray radios(List<JSONObject> entries, String field, String value, String search) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject s : entries) {
            if ((field == null || s.optString(field).equals(value)) && s.getString("name").toLowerCase().contains(search)) {
                result.put(radio(s));
            }
        }
        return result;
    }

    /** A station or on-demand item as answered, with absolute URLs and its view count. */
    private JSONObject radio(JSONObject s) throws JSONException {
        String id = s.getString("id");
        JSONObject language = s.has("cat_id") ? find(s.getString("cat_id"), "on_demand_categories") : find(s.optString("language_id"), "languages");
        return new JSONObject().put("id", id).put("name", s.getString("name")).put("url", url(s.getString("url")))
                .put("freq", s.optString("freq")).put("image", url(s.getString("image"))).put("thumb", url(s.getString("image")))
                .put("language", language == null ? "" : language.getString("name")).put("views", String.valueOf(views.get(id)))
                .put("duration", s.optString("duration"));
    }

    private JSONArray categories() throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject c : list("on_demand_categories")) {
            String image = url(c.getString("image"));
            result.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")).put("image", image)
                    .put("thumb", image).put("total_items", String.valueOf(radios(list("on_demand"), "cat_id", c.getString("id"), "").length())));
        }
        return result;
    }

    private String url(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    /** The entry whose id ends the path ("/stream/2", "/playlist/2.m3u"), or null after answering 404. */
    private JSONObject entry(HttpExchange ex, String key) throws IOException {
        try {
            JSONObject found = find(ex.getRequestURI().getPath().replaceAll(".*/", "").replaceAll("\\..*", ""), key);
            if (found != null) {
                return found;
            }
        } catch (JSONException e) {
            // answered as not found
        }
        send(ex, 404, "text/plain", new byte[0]);
        return null;
    }

    private void playlist(HttpExchange ex) throws IOException {
        JSONObject s = entry(ex, "stations");
        if (s == null) {
            return;
        }
        String stream = base + "stream/" + s.optString("id");
        String body = ex.getRequestURI().getPath().endsWith(".pls")
                ? "[playlist]\nNumberOfEntries=1\nFile1=" + stream + "\nTitle1=" + s.optString("name") + "\nLength1=-1\nVersion=2\n"
                : "#EXTM3U\n#EXTINF:-1," + s.optString("name") + "\n" + stream + "\n";
        send(ex, 200, body.startsWith("[") ? "audio/x-scpls" : "audio/x-mpegurl", body.getBytes(UTF_8));
    }

    /** Endless silent audio; with "Icy-MetaData: 1" the next song title every META_INT bytes. */
    private void stream(HttpExchange ex) throws IOException {
        JSONObject s = entry(ex, "stations");
        if (s == null) {
            return;
        }
        JSONArray songs = s.optJSONArray("songs");
        boolean icy = "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData"));
        ex.getResponseHeaders().add("Content-Type", "audio/mpeg");
        if (icy) {
            ex.getResponseHeaders().add("icy-metaint", String.valueOf(META_INT));
        }
        ex.sendResponseHeaders(200, 0);
        int pos = 0;
        int song = 0;
        try (OutputStream out = ex.getResponseBody()) {
            while (running) {
                for (int i = 0; i < 4 * FRAME.length; i++) {
                    out.write(FRAME[pos++ % FRAME.length]);
                    if (icy && pos % META_INT == 0) {
                        String title = songs == null || songs.length() == 0 ? s.optString("name") : songs.optString(song++ % songs.length());
                        byte[] text = ("StreamTitle='" + title + "';").getBytes(UTF_8);
                        out.write((text.length + 15) / 16);
                        out.write(Arrays.copyOf(text, (text.length + 15) / 16 * 16));
                    }
                }
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away or the server stopped
        }
    }

    /** A finite on-demand item: about two seconds of silent audio with a Content-Length. */
    private void media(HttpExchange ex) throws IOException {
        if (entry(ex, "on_demand") != null) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int i = 0; i < 80; i++) {
                body.write(FRAME, 0, FRAME.length);
            }
            send(ex, 200, "audio/mpeg", body.toByteArray());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
