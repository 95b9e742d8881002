// Stand-in for the app's web services: one small HTTP server that plays api.example (songs,
// movies, dialogues, name lists), manage.example (more apps, user-detail insert, version code,
// app icons) and profiles.example (actor and singer profiles). Every answer is computed from the
// data file (system property "stub.data", default stubs/data.json) and the request, in the
// envelopes the tasks in MyAsyncTask/ unwrap.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Start with {@link #start()} (127.0.0.1 port 80) and end with {@link #stop()}. Operations are
 * routed on the last path segment, case-insensitively, so one server answers for all three hosts.
 */
public class StubServer implements HttpHandler {

    private static final String WCF_PATH = "/Service/CelebrityFashionStreetService.svc/";
    private static final String ASMX_PATH = "/webservice.asmx/";
    private static final String ICON_PATH = "/Appicon/Originalimage/";
    private static final String NO_RECORD = "\"No Record Found\"";
    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject data;
    private final Map<Integer, JSONObject> movies = new HashMap<Integer, JSONObject>();
    private final List<String> userDetailInserts = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Random random = new Random();

    public static StubServer start() throws IOException {
        return start(80);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(System.getProperty("stub.data", "stubs/data.json"), port);
    }

    private StubServer(String dataPath, int port) throws IOException {
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8));
            JSONArray list = data.getJSONArray("movies");
            for (int i = 0; i < list.length(); i++) {
                movies.put(list.getJSONObject(i).getInt("MovieId"), list.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataPath + ": " + e.getMessage(), e);
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** App_Package values received by InsertUserDetailByApppackage, oldest first. */
    public List<String> getUserDetailInserts() {
        synchronized (userDetailInserts) {
            return new ArrayList<String>(userDetailInserts);
        }
    }

    /** Every request received, as host + path + "?" + raw query, oldest first. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    /** Runs the server alone: optional argument = port (default 80). */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("stub server listening");
        Thread.sleep(Long.MAX_VALUE);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestHeaders().getFirst("Host") + path + "?" + (query == null ? "" : query));
            Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            parseForm(query, p);
            if ("POST".equals(exchange.getRequestMethod())) {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), p);
            }
            String op = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
            String payload = path.startsWith(WCF_PATH) ? wcf(op, p) : null;
            String[] nsAndPayload = path.startsWith(ASMX_PATH) ? asmx(op, p) : null;
            if (path.startsWith(ICON_PATH) && hasIcon(op)) {
                send(exchange, 200, "image/png", png(op.hashCode()));
            } else if (payload != null) {
                // Envelope A: one JSON string literal holding the compact JSON payload
                String body = "\"" + escape(payload) + "\"";
                send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else if (nsAndPayload != null) {
                // Envelope B: XML declaration, CRLF, <string xmlns="NS">payload</string>
                String body = XML_HEAD + nsAndPayload[0] + "\">" + nsAndPayload[1] + "</string>";
                send(exchange, 200, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", ("Not served: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---- api.example: WCF operations, payload text or null when the operation is unknown ----

    private String wcf(String op, Map<String, String> p) throws JSONException {
        String term = get(p, "searchTerm");
        if (op.equals("getsongsbyactorname")) {
            return paged(songs(p, "Actors_Actresses", term, null), p);
        } else if (op.equals("getsongsbysingername")) {
            return paged(songs(p, "Artist", term, null), p);
        } else if (op.equals("getsongname")) {
            return paged(songs(p, null, null, term), p);
        } else if (op.equals("getsongbymovieid")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject s : list("songs")) {
                if (s.optInt("MovieId") == getInt(p, "id", -1)) {
                    rows.add(songRow(s));
                }
            }
            sort(rows, "SongId", false, null, false);
            return new JSONArray(rows).toString();
        } else if (op.equals("getpopularsongs")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject s : list("songs")) {
                JSONObject m = movies.get(s.optInt("MovieId"));
                if (s.optInt("PopId") > 0 && m != null && same(m, "MovieType", p)) {
                    rows.add(songRow(s));
                }
            }
            sort(rows, "PopId", false, null, false);
            return paged(rows, p);
        } else if (op.equals("getshufflesongs")) {
            List<JSONObject> rows = songs(p, null, null, null);
            int year = getInt(p, "Year", 9999);
            for (Iterator<JSONObject> it = rows.iterator(); it.hasNext(); ) {
                if (yearOf(it.next().optString("ReleaseDate")) > year) {
                    it.remove();
                }
            }
            Collections.shuffle(rows, random);
            return new JSONArray(rows.subList(0, Math.min(rows.size(), Math.max(0, getInt(p, "Limit", 15))))).toString();
        } else if (op.equals("getallmoviebytypeandlanguage")) {
            return paged(movieRows(p, null, null), p);
        } else if (op.equals("getmoviebymoviename")) {
            return paged(movieRows(p, null, term), p);
        } else if (op.equals("getmoviebyactorname")) {
            return paged(movieRows(p, term, null), p);
        } else if (op.equals("getmoviebymovieid")) {
            JSONObject m = movies.get(getInt(p, "id", -1));
            return m == null ? NO_RECORD : new JSONArray().put(m).toString();
        } else if (op.equals("getdialiguesbymovieid")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject d : list("dialogues")) {
                if (d.optInt("MovieId") == getInt(p, "id", -1)) {
                    rows.add(dialogueRow(d));
                }
            }
            sort(rows, "Dia_Id", false, null, false);
            return rows.isEmpty() ? NO_RECORD : new JSONArray(rows).toString();
        } else if (op.equals("getdialoguesbyactorname") || op.equals("getdialoguesbycategory")) {
            boolean byActor = op.equals("getdialoguesbyactorname");
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject d : list("dialogues")) {
                JSONObject m = movies.get(d.optInt("MovieId"));
                if (m != null && same(m, "MovieType", p) && same(m, "Language", p)
                        && (byActor ? d.optString("Star").equalsIgnoreCase(term)
                                    : hasToken(d.optString("Category"), get(p, "Category")))) {
                    rows.add(dialogueRow(d));
                }
            }
            sort(rows, "Dia_Id", false, "Release_Date", true);
            return paged(rows, p);
        } else if (op.equals("getalldialoguecategory")) {
            List<JSONObject> rows = list("dialogue_categories");
            sort(rows, "CategoryName", false, null, false);
            return paged(rows, p);
        } else if (op.equals("getactorscountbymovietype") || op.equals("getsingerscountbymovietype")
                || op.equals("getactorsdialoguescountbymovietype")) {
            return paged(nameCounts(op, get(p, "MovieType")), p);
        }
        return null;
    }

    /** Songs of the requested MovieType/Language, newest first; optional name filters. */
    private List<JSONObject> songs(Map<String, String> p, String listField, String name, String songName)
            throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject s : list("songs")) {
            JSONObject m = movies.get(s.optInt("MovieId"));
            if (m == null || !same(m, "MovieType", p) || !same(m, "Language", p)) {
                continue;
            }
            JSONObject row = songRow(s);
            if ((listField == null || hasToken(row.optString(listField), name))
                    && (songName == null || contains(row.optString("SongName"), songName))) {
                rows.add(row);
            }
        }
        sort(rows, "SongId", true, "ReleaseDate", true);
        return rows;
    }

    private List<JSONObject> movieRows(Map<String, String> p, String actor, String movieName) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject m : movies.values()) {
            if (same(m, "MovieType", p) && same(m, "Language", p)
                    && (actor == null || hasToken(m.optString("Actors_Actresses"), actor))
                    && (movieName == null || contains(m.optString("MovieName"), movieName))) {
                rows.add(m);
            }
        }
        sort(rows, "MovieId", true, "ReleaseDate", true);
        return rows;
    }

    /** A song joined with its movie: the Song object the tasks parse. */
    private JSONObject songRow(JSONObject song) throws JSONException {
        JSONObject row = new JSONObject(song.toString());
        JSONObject m = movies.get(song.optInt("MovieId"));
        for (String key : new String[]{"MovieName", "MovieType", "Language", "ReleaseDate", "Actors_Actresses", "UpdateSongDate"}) {
            row.put(key, m == null ? "" : m.optString(key));
        }
        return row;
    }

    /** A dialogue joined with its movie; ModifiedDate is the movie's UpdateDialoguesDate. */
    private JSONObject dialogueRow(JSONObject dialogue) throws JSONException {
        JSONObject row = new JSONObject(dialogue.toString());
        JSONObject m = movies.get(dialogue.optInt("MovieId"));
        row.put("MovieName", m == null ? "" : m.optString("MovieName"));
        row.put("MovieType", m == null ? "" : m.optString("MovieType"));
        row.put("Release_Date", m == null ? "" : m.optString("ReleaseDate"));
        row.put("ModifiedDate", m == null ? "" : m.optString("UpdateDialoguesDate"));
        return row;
    }

    /** Per-name totals counted from the data, sorted by name (the A-Z hint lists). */
    private List<JSONObject> nameCounts(String op, String movieType) throws JSONException {
        boolean singers = op.equals("getsingerscountbymovietype");
        boolean dialogues = op.equals("getactorsdialoguescountbymovietype");
        Map<String, Tally> tallies = new TreeMap<String, Tally>(String.CASE_INSENSITIVE_ORDER);
        List<JSONObject> source = dialogues ? list("dialogues") : singers ? list("songs") : new ArrayList<JSONObject>(movies.values());
        for (JSONObject item : source) {
            JSONObject m = movies.get(item.optInt("MovieId"));
            if (m == null || (movieType != null && !movieType.equalsIgnoreCase(m.optString("MovieType")))) {
                continue;
            }
            String names = dialogues ? item.optString("Star") : singers ? item.optString("Artist") : m.optString("Actors_Actresses");
            for (String name : names.split(",")) {
                name = name.trim();
                if (name.length() == 0 || name.equals("N/A")) {
                    continue;
                }
                Tally t = tallies.get(name);
                if (t == null) {
                    t = new Tally(name);
                    tallies.put(name, t);
                }
                t.add(m, dialogues || singers ? 1 : songCount(m.optInt("MovieId")));
            }
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        int id = 1;
        for (Tally t : tallies.values()) {
            JSONObject row = new JSONObject();
            row.put(dialogues ? "Dialogues_ID" : singers ? "Artist_SC_ID" : "Actors_SC_ID", id++);
            row.put("Name", t.name);
            row.put(dialogues ? "DialougesCount" : "SongCount", t.count);
            row.put("MovieCount", t.movieIds.size());
            if (!dialogues) {
                row.put("First_Movie", t.firstMovie);
                row.put("Last_Movie", t.lastMovie);
            }
            row.put("Entry_Date", t.entryDate);
            row.put("Modified_Date", t.modifiedDate);
            rows.add(row);
        }
        return rows;
    }

    private int songCount(int movieId) {
        int n = 0;
        for (JSONObject s : list("songs")) {
            if (s.optInt("MovieId") == movieId) {
                n++;
            }
        }
        return n;
    }

    /** Counts for one name: songs (or dialogues), distinct movies, first/last movie, dates. */
    private static class Tally {
        final String name;
        final Set<Integer> movieIds = new HashSet<Integer>();
        int count;
        String firstDate, firstMovie = "", lastDate, lastMovie = "", entryDate = "", modifiedDate = "";

        Tally(String name) {
            this.name = name;
        }

        void add(JSONObject movie, int n) {
            count += n;
            movieIds.add(movie.optInt("MovieId"));
            String date = movie.optString("ReleaseDate");
            String modified = movie.optString("ModifiedDate");
            if (firstDate == null || date.compareTo(firstDate) < 0) {
                firstDate = date;
                firstMovie = movie.optString("MovieName");
            }
            if (lastDate == null || date.compareTo(lastDate) > 0) {
                lastDate = date;
                lastMovie = movie.optString("MovieName");
            }
            if (entryDate.length() == 0 || modified.compareTo(entryDate) < 0) {
                entryDate = modified;
            }
            if (modified.compareTo(modifiedDate) > 0) {
                modifiedDate = modified;
            }
        }
    }

    // ---- manage.example and profiles.example: ASMX operations, {namespace, payload} or null ----

    private String[] asmx(String op, Map<String, String> p) throws JSONException {
        String pkg = get(p, "App_Package");
        if (op.equals("getassignapprecords")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject a : list("more_apps")) {
                if (a.optString("App_Package").equals(pkg)) {
                    rows.add(a);
                }
            }
            sort(rows, "Assignapp_ID", false, "PriorityID", false);
            return new String[]{"http://appmanager.example/", escape(new JSONArray(page(rows, p)).toString())};
        } else if (op.equals("insertuserdetailbyapppackage")) {
            userDetailInserts.add(pkg == null ? "" : pkg);
            return new String[]{"http://appmanager.example/", "success"};
        } else if (op.equals("getversioncodebypackagename")) {
            JSONArray rows = new JSONArray();
            for (JSONObject v : list("versions")) {
                if (v.optString("App_Package").equals(pkg)) {
                    rows.put(new JSONObject().put("VersionCode", v.optString("VersionCode"))
                            .put("VersionDetails", v.optString("VersionDetails")).put("App_Link", v.optString("App_Link")));
                }
            }
            return new String[]{"http://service.example/", escape(rows.toString())};
        } else if (op.equals("allactornamebytype") || op.equals("allsingernamebytype")) {
            // profile operations: raw JSON, the client does no unescaping
            String key = op.equals("allactornamebytype") ? "ActorName" : "SingerName";
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject a : list(key.equals("ActorName") ? "actors" : "singers")) {
                if (a.optString("ActorType").equalsIgnoreCase(get(p, "ActorType"))) {
                    rows.add(new JSONObject().put(key, a.optString(key)));
                }
            }
            sort(rows, key, false, null, false);
            return new String[]{"http://service.example/", new JSONArray(page(rows, p)).toString()};
        } else if (op.equals("getactordetailbyactorname") || op.equals("getsingerdetailbysingername")) {
            boolean actor = op.equals("getactordetailbyactorname");
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject a : list(actor ? "actors" : "singers")) {
                if (a.optString(actor ? "ActorName" : "SingerName").equalsIgnoreCase(get(p, actor ? "actorname" : "singername"))) {
                    rows.add(a);
                }
            }
            return new String[]{actor ? "http://webservice.example/" : "http://filmservice.example/",
                    new JSONArray(page(rows, p)).toString()};
        }
        return null;
    }

    // ---- icons: a solid-colour PNG for each App_Icon named in the data ----

    private boolean hasIcon(String name) {
        for (JSONObject a : list("more_apps")) {
            if (a.optString("App_Icon").equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    static byte[] png(int rgb) throws IOException {
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
        deflater.write(raw.toByteArray());
        deflater.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0}; // 8-bit RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        writeInt(out, body.length);
        out.write(typeBytes);
        out.write(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- helpers ----

    /** Take/skip paging (limit, Offset); an empty page is the "No Record Found" sentinel. */
    private String paged(List<JSONObject> rows, Map<String, String> p) {
        List<JSONObject> page = page(rows, p);
        return page.isEmpty() ? NO_RECORD : new JSONArray(page).toString();
    }

    private List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
        int offset = Math.max(0, getInt(p, "Offset", 0));
        int limit = Math.max(0, getInt(p, "limit", 30));
        if (offset >= rows.size()) {
            return new ArrayList<JSONObject>();
        }
        return rows.subList(offset, Math.min(rows.size(), offset + limit));
    }

    /** Sorts by the first key (text or number), then by an int id. */
    private static void sort(List<JSONObject> rows, final String idKey, final boolean idDesc,
                             final String key, final boolean keyDesc) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = 0;
                if (key != null) {
                    c = key.equals("PriorityID") ? Integer.compare(a.optInt(key), b.optInt(key))
                            : a.optString(key).compareToIgnoreCase(b.optString(key));
                    c = keyDesc ? -c : c;
                }
                if (c == 0) {
                    Object x = a.opt(idKey);
                    c = x instanceof String ? ((String) x).compareToIgnoreCase(b.optString(idKey))
                            : Integer.compare(a.optInt(idKey), b.optInt(idKey));
                    c = idDesc ? -c : c;
                }
                return c;
            }
        });
    }

    private List<JSONObject> list(String name) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        JSONArray array = data.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(array.optJSONObject(i));
        }
        return rows;
    }

    /** True when the parameter is absent or equals the movie's field, ignoring case. */
    private static boolean same(JSONObject movie, String key, Map<String, String> p) {
        return get(p, key) == null || movie.optString(key).equalsIgnoreCase(get(p, key));
    }

    /** One of the comma-separated names in the list equals the name, ignoring case. */
    private static boolean hasToken(String list, String name) {
        for (String token : list.split(",")) {
            if (name != null && token.trim().equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String part) {
        return part != null && text.toLowerCase().contains(part.toLowerCase());
    }

    private static int yearOf(String date) {
        try {
            return Integer.parseInt(date.substring(0, 4));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String get(Map<String, String> p, String key) {
        return p.get(key);
    }

    private static int getInt(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Escapes backslashes and quotes, which is exactly what the tasks undo. */
    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.length() > 0) {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
