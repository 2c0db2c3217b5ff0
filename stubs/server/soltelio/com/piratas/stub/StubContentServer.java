// Stands in for the club's content web service (the app's base_url, http://127.0.0.1:18080/),
// for the tests and for starting the app here. The real service cannot be had: every answer is
// computed from the data file (stubs/server/data.json, relative to the project root) and the
// request, in the JSON shapes that the app's parsers read. Unknown paths answer 404, a known path
// asked with the wrong method answers 405, and a missing or non-numeric parameter answers 400.
// It also serves the pictures that the data names: GET /media/<path> answers the file
// stubs/server/media/<path> (plain solid placeholders, one colour for each kind of picture), or 404.
package soltelio.com.piratas.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubContentServer {

    public static final String DATA_FILE = "stubs/server/data.json";
    /** The pictures served under /media/. */
    public static final String MEDIA_DIR = "stubs/server/media";
    /** News and gallery pages hold this many items, newest (highest id) first. */
    public static final int PAGE_SIZE = 4;

    private static final Pattern PLAY_BY_PLAY = Pattern.compile("/api/playbyplay/(\\d+)\\.json");

    private final HttpServer server;
    private final JSONObject data;

    /** A failed request: the HTTP status to answer with. */
    private static final class Status extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubContentServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Binds 127.0.0.1:port and serves DATA_FILE. */
    public static StubContentServer start(int port) {
        return start(port, DATA_FILE);
    }

    /** Binds 127.0.0.1:port and serves the given data file (a path relative to the working directory or absolute). */
    public static StubContentServer start(int port, String dataFile) {
        try {
            JSONObject data = new JSONObject(
                    new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubContentServer stub = new StubContentServer(http, data);
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad data file " + dataFile, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/media/")) {
            serveMedia(ex, ex.getRequestURI().getPath().substring("/media/".length()));
            return;
        }
        int code = 200;
        String body;
        try {
            String method = ex.getRequestMethod();
            Map<String, String> params = new HashMap<>();
            readForm(ex.getRequestURI().getRawQuery(), params);
            if (method.equals("POST")) {
                readForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            body = new JSONObject().put("response", answer(method, ex.getRequestURI().getPath(), params)).toString();
        } catch (Status s) {
            code = s.code;
            body = error(s.getMessage());
        } catch (Exception e) {
            code = 500;
            body = error(String.valueOf(e));
        }
        sendJson(ex, code, body);
    }

    /** The bytes of MEDIA_DIR/name with its image content type; 404 when there is no such file. */
    private static void serveMedia(HttpExchange ex, String name) throws IOException {
        Path dir = Paths.get(MEDIA_DIR).toAbsolutePath().normalize();
        Path file = dir.resolve(name).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            sendJson(ex, 404, error("no such file " + name));
            return;
        }
        send(ex, 200, URLConnection.guessContentTypeFromName(file.toString()), Files.readAllBytes(file));
    }

    private static String error(String message) {
        return "{\"error\":" + JSONObject.quote(message) + "}";
    }

    private static void sendJson(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static int intParam(Map<String, String> params, String name, Integer fallback) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            if (fallback != null) {
                return fallback;
            }
            throw new Status(400, "missing parameter " + name);
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Status(400, "parameter " + name + " is not a number");
        }
    }

    private static void expect(String method, String wanted) {
        if (!method.equals(wanted)) {
            throw new Status(405, "use " + wanted);
        }
    }

    /** The value put under "response". */
    private Object answer(String method, String path, Map<String, String> p) throws JSONException {
        Matcher playByPlay = PLAY_BY_PLAY.matcher(path);
        if (playByPlay.matches()) {
            expect(method, "GET");
            return playByPlay(findGame(Integer.parseInt(playByPlay.group(1))));
        }
        switch (path) {
            case "/api/timeline":
                expect(method, "GET");
                return timeline();
            case "/api/timeline/news":
                expect(method, "POST");
                return new JSONObject().put("news", page(data.getJSONArray("news"), intParam(p, "lastid", 0)));
            case "/api/events":
                expect(method, "POST");
                return events(intParam(p, "month", null), intParam(p, "year", null));
            case "/api/standings":
                expect(method, "GET");
                return standings();
            case "/api/statistics":
                expect(method, "GET");
                return players();
            case "/api/directive":
                expect(method, "GET");
                return directive();
            case "/api/team":
                expect(method, "GET");
                return section(data.getString("team_info"));
            case "/api/stadium":
                expect(method, "GET");
                return section(data.getString("stadium_info"));
            case "/api/media/images":
                expect(method, "POST");
                return new JSONObject().put("images", page(data.getJSONArray("images"), intParam(p, "lastid", 0)));
            case "/api/media/videos":
                expect(method, "POST");
                return new JSONObject().put("videos", page(data.getJSONArray("videos"), intParam(p, "lastid", 0)));
            case "/api/streaming/video":
                expect(method, "POST");
                return streaming("video");
            case "/api/streaming/radio":
                expect(method, "POST");
                return streaming("radio");
            default:
                throw new Status(404, "no such path " + path);
        }
    }

    // ---------------------------------------------------------------- answers

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    private static JSONObject byId(JSONArray array, int id) throws JSONException {
        for (JSONObject item : list(array)) {
            if (item.getInt("id") == id) {
                return item;
            }
        }
        return null;
    }

    /** Items newest (highest id) first; lastid <= 0 gives the first page, else the items after lastid. */
    private static JSONArray page(JSONArray items, int lastId) throws JSONException {
        List<JSONObject> sorted = list(items);
        sorted.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("id")).reversed());
        JSONArray page = new JSONArray();
        for (JSONObject item : sorted) {
            if (page.length() < PAGE_SIZE && (lastId <= 0 || item.getInt("id") < lastId)) {
                page.put(item);
            }
        }
        return page;
    }

    private List<JSONObject> gamesByDate() throws JSONException {
        List<JSONObject> games = list(data.getJSONArray("games"));
        games.sort(Comparator.comparing((JSONObject g) -> g.optString("play_date")));
        return games;
    }

    private JSONObject findGame(int id) throws JSONException {
        JSONObject game = byId(data.getJSONArray("games"), id);
        if (game == null) {
            throw new Status(404, "no game " + id);
        }
        return game;
    }

    /** The first page of news and the game in progress, else the earliest game not terminated. */
    private JSONObject timeline() throws JSONException {
        JSONObject answer = new JSONObject().put("news", page(data.getJSONArray("news"), 0));
        JSONObject current = null;
        for (JSONObject g : gamesByDate()) {
            if (!g.getBoolean("is_terminated") && (current == null || g.getBoolean("is_active") && !current.getBoolean("is_active"))) {
                current = g;
            }
        }
        if (current != null) {
            answer.put("game", game(current));
        }
        return answer;
    }

    private JSONObject game(JSONObject g) throws JSONException {
        int id = g.getInt("id");
        JSONObject local = g.getJSONObject("local");
        JSONObject visit = g.getJSONObject("visit");
        int innings = Math.max(9, Math.max(local.getJSONArray("runs").length(), visit.getJSONArray("runs").length()));
        return new JSONObject()
                .put("id", id)
                .put("play_date", g.getString("play_date"))
                .put("description", g.getString("description"))
                .put("place", g.getString("place"))
                .put("is_active", g.getBoolean("is_active"))
                .put("is_terminated", g.getBoolean("is_terminated"))
                .put("local_score", score(local, innings, id * 100))
                .put("visit_score", score(visit, innings, id * 100 + 50));
    }

    /**
     * One entry per inning (at least 9). A half-inning listed in the side's "runs" has been played
     * or is being played: is_active true with its runs; the ones after it are is_active false, 0.
     */
    private JSONObject score(JSONObject side, int innings, int firstEntryId) throws JSONException {
        JSONArray runs = side.getJSONArray("runs");
        JSONArray entries = new JSONArray();
        int total = 0;
        for (int n = 1; n <= innings; n++) {
            boolean played = n <= runs.length();
            int r = played ? runs.getInt(n - 1) : 0;
            total += r;
            entries.put(new JSONObject().put("id", firstEntryId + n).put("number", n)
                    .put("is_active", played).put("runs", r));
        }
        return new JSONObject()
                .put("team", team(side.getInt("team")))
                .put("runs", total)
                .put("hits", side.getInt("hits"))
                .put("errors", side.getInt("errors"))
                .put("entries", entries);
    }

    private JSONObject team(int id) throws JSONException {
        JSONObject team = byId(data.getJSONArray("teams"), id);
        if (team == null) {
            throw new JSONException("data: no team " + id);
        }
        return team;
    }

    /** Sections in data order; play ids are the game id * 100 + the play's running number. */
    private JSONArray playByPlay(JSONObject g) throws JSONException {
        JSONArray sections = new JSONArray();
        int n = 0;
        for (JSONObject s : list(g.getJSONArray("plays"))) {
            JSONArray plays = new JSONArray();
            JSONArray texts = s.getJSONArray("plays");
            for (int i = 0; i < texts.length(); i++) {
                plays.put(new JSONObject().put("id", g.getInt("id") * 100 + (++n)).put("play", texts.getString(i)));
            }
            sections.put(new JSONObject().put("label", s.getString("label")).put("plays", plays));
        }
        return sections;
    }

    /** Games whose play_date is in that month (1-12) of that year, by date. */
    private JSONObject events(int month, int year) throws JSONException {
        String prefix = String.format("%04d-%02d-", year, month);
        JSONArray games = new JSONArray();
        for (JSONObject g : gamesByDate()) {
            if (g.getString("play_date").startsWith(prefix)) {
                games.put(game(g));
            }
        }
        return new JSONObject().put("games", games);
    }

    /** porcent = wins / games (3 decimals); jv = games behind the area's best porcent team. */
    private JSONObject standings() throws JSONException {
        JSONArray areas = new JSONArray();
        for (JSONObject area : list(data.getJSONArray("areas"))) {
            List<JSONObject> rows = list(area.getJSONArray("teams"));
            JSONObject leader = null;
            for (JSONObject row : rows) {
                if (leader == null || porcent(row) > porcent(leader)) {
                    leader = row;
                }
            }
            JSONArray teams = new JSONArray();
            for (JSONObject row : rows) {
                int win = row.getInt("win");
                int lose = row.getInt("lose");
                int jv = ((leader.getInt("win") - win) + (lose - leader.getInt("lose"))) / 2;
                JSONObject team = new JSONObject(team(row.getInt("team")).toString());
                team.put("standing", new JSONObject().put("win", win).put("lose", lose)
                        .put("porcent", porcent(row)).put("jv", jv));
                teams.put(team);
            }
            areas.put(new JSONObject().put("name", area.getString("name")).put("teams", teams));
        }
        return new JSONObject().put("areas", areas);
    }

    private static double porcent(JSONObject row) throws JSONException {
        int games = row.getInt("win") + row.getInt("lose");
        return games == 0 ? 0 : round(row.getInt("win") / (double) games, 1000);
    }

    private static double round(double value, int scale) {
        return Math.round(value * scale) / (double) scale;
    }

    /** Players in data order; a missing statistic is sent as [] (the parser reads array-or-object). */
    private JSONObject players() throws JSONException {
        JSONArray players = new JSONArray();
        for (JSONObject p : list(data.getJSONArray("players"))) {
            int id = p.getInt("id");
            JSONObject player = new JSONObject()
                    .put("id", id)
                    .put("fullname", p.getString("firstname") + " " + p.getString("lastname"))
                    .put("firstname", p.getString("firstname"))
                    .put("lastname", p.getString("lastname"))
                    .put("image", p.getString("image"))
                    .put("number", p.getString("number"))
                    .put("info", p.getString("info"))
                    .put("position", byId(data.getJSONArray("positions"), p.getInt("position")))
                    .put("bat_preference", preference(p.getString("bats")))
                    .put("pitching_preference", preference(p.getString("throws")));
            JSONObject pitching = p.optJSONObject("pitching");
            if (pitching == null) {
                player.put("pitching_statistic", new JSONArray());
            } else {
                player.put("pitching_statistic", new JSONObject()
                        .put("id", id)
                        .put("win", pitching.getInt("win"))
                        .put("losse", pitching.getInt("losse"))
                        .put("pcl", round(9.0 * pitching.getInt("runs_allowed") / pitching.getInt("innings"), 100))
                        .put("games_played", pitching.getInt("games_played"))
                        .put("runs_allowed", pitching.getInt("runs_allowed"))
                        .put("strikeouts", pitching.getInt("strikeouts")));
            }
            JSONObject batting = p.optJSONObject("batting");
            if (batting == null) {
                player.put("bat_statistic", new JSONArray());
            } else {
                player.put("bat_statistic", new JSONObject()
                        .put("id", id)
                        .put("ab", batting.getInt("ab"))
                        .put("averange", round(batting.getInt("hits") / (double) batting.getInt("ab"), 1000))
                        .put("games_played", batting.getInt("games_played"))
                        .put("runs_scored", batting.getInt("runs_scored"))
                        .put("home_runs", batting.getInt("home_runs"))
                        .put("runs_batted_in", batting.getInt("runs_batted_in")));
            }
            players.put(player);
        }
        return new JSONObject().put("players", players);
    }

    private JSONObject preference(String letter) throws JSONException {
        for (JSONObject pref : list(data.getJSONArray("preferences"))) {
            if (pref.getString("letter").equals(letter)) {
                return pref;
            }
        }
        throw new JSONException("data: no preference " + letter);
    }

    private JSONObject directive() throws JSONException {
        JSONArray managements = new JSONArray();
        for (JSONObject m : list(data.getJSONArray("managements"))) {
            JSONObject member = new JSONObject(m.toString());
            member.put("full_name", m.getString("firstname") + " " + m.getString("lastname"));
            managements.put(member);
        }
        return new JSONObject().put("managements", managements);
    }

    private static JSONObject section(String info) throws JSONException {
        return new JSONObject().put("section", new JSONObject().put("info", info));
    }

    private JSONObject streaming(String kind) throws JSONException {
        return new JSONObject().put("streming", new JSONObject().put("value", data.getJSONObject("streaming").getString(kind)));
    }
}
