/*
 * Every test gets a fresh stub server and a freshly parsed copy of the data file, and the server
 * is stopped afterwards. The task helpers in the middle build one task each, wire its delegate to
 * put either the text or "error " plus the message into a one-slot result, execute the task and
 * then wait in await, which polls until the slot is filled and clears it for the next call.
 * Because that slot is shared, task calls go one at a time, except in the back-to-back page test,
 * which uses its own array. Expected answers are recomputed from the JSON rows by filtering on the
 * actor constant, counting per name or looking rows up by id, and then compared with what each
 * task returns.
 */
package com.ValviBex.Govinda.MyAsyncTask;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CallBackInterface.SendUserDetailServiceResponse;
import com.ValviBex.Govinda.CallBackInterface.UpdateSongServiceResponse;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.Utility.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each task family asks the stub server through the real task and its delegate, and gets what
 * stubs/data.json holds, checked the way the task's callers check and parse it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest {
    /**
     * Not final, because the failing-server test stops it and replaces it with a new one.
     */
    private StubServer server;
    private JSONObject data;
    private final String pkg = RuntimeEnvironment.getApplication().getPackageName();
    /**
     * null means no answer has arrived yet; await resets it to null after each read.
     */
    private final String[] result = new String[1];

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The data file is read relative to the working directory the tests run in.
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home list's first page, the next page by Offset, and the background update's end of list. */
    @Test
    public void songPagesFollowEachOtherAndEndWithTheSentinel() throws Exception {
        List<JSONObject> expected = new ArrayList<JSONObject>();
        for (JSONObject song : rows("songs")) {
            // A song counts only when its movie's cast, split on ", ", contains the actor constant
            // as a whole name.
            if (Arrays.asList(movie(song.getInt("MovieId")).getString("Actors_Actresses").split(", ")).contains(Constant.ACTOR_NAME)) {
                expected.add(song);
            }
        }
        // More than 30 matches are needed so the second page is not empty.
        assertTrue("the data gives more than one page", expected.size() > 30);

        // Two pages of 30 at offsets 0 and 30; the first must be full and the second must hold the
        // rest, for example 37 matches give 30 and 7.
        JSONArray first = new JSONArray(song("30", "0", Constant.LOAD_FROM_SERVER_METHOD));
        JSONArray next = new JSONArray(song("30", "30", Constant.LOAD_MORE_DATA_METHOD));
        assertEquals(30, first.length());
        assertEquals(expected.size() - 30, next.length());
        Set<Integer> ids = new HashSet<Integer>();
        // "9999" sorts after any date that starts with a four-digit year, so the first row passes;
        // dates are compared as strings, which keeps year-month-day order.
        String previousDate = "9999";
        for (JSONArray page : new JSONArray[]{first, next}) {
            for (int i = 0; i < page.length(); i++) {
                JSONObject row = page.getJSONObject(i);
                assertTrue(row.getString("Actors_Actresses").contains(Constant.ACTOR_NAME));
                assertTrue("newest first", row.getString("ReleaseDate").compareTo(previousDate) <= 0);
                previousDate = row.getString("ReleaseDate");
                ids.add(row.getInt("SongId"));
            }
        }
        // The page lengths already add up to the expected count, so the same number of distinct
        // ids means no song appears twice.
        assertEquals("the two pages hold every song once", expected.size(), ids.size());
        JSONObject song = expected.get(0);
        JSONObject row = find(first, next, "SongId", song.getInt("SongId"));
        assertEquals("lyrics keep their line breaks", song.getString("Lyrics"), row.getString("Lyrics"));
        assertTrue(row.getString("Lyrics").contains("\n"));
        assertEquals(movie(song.getInt("MovieId")).getString("MovieName"), row.getString("MovieName"));

        // The update task is given the total number of matching songs, and its answer must be the
        // no-record sentinel.
        UpdateSongTask update = new UpdateSongTask(30, expected.size(), 2);
        update.delegate = new UpdateSongServiceResponse() {
            @Override
            public void OnResult(String text, int functioncode, int offset, int limit) {
                result[0] = text;
            }
        };
        update.execute();
        assertTrue("BackGroundUpdate* stop on this", await().contains("No Record Found"));
    }

    /** Two song pages queued back to back, the second fetched before the first's callback runs: each callback gets its own page. */
    @Test
    public void songPagesQueuedBackToBackEachGetTheirOwnPage() throws Exception {
        // Each task writes into its own slot, indexed by requestCode - 1, which relies on the two
        // tasks reporting request codes 1 and 2.
        final String[] pages = new String[2];
        SongServiceCallTask t1 = new SongServiceCallTask(Constant.LIMIT, "0", Constant.LOAD_FROM_SERVER_METHOD);
        SongServiceCallTask t2 = new SongServiceCallTask("10", "30", Constant.LOAD_MORE_DATA_METHOD);
        for (SongServiceCallTask task : new SongServiceCallTask[]{t1, t2}) {
            task.delegate = new SongServiceCallTask.ServiceResponse() {
                public void OnProcessFinish(String text, int requestCode, RequestParameter p) {
                    pages[requestCode - 1] = text;
                }

                public void OnError(String error, int requestCode, RequestParameter p) {
                    pages[requestCode - 1] = "error " + error;
                }
            };
        }
        t1.execute();
        t2.execute();
        t2.get(); // both bodies are in; neither onPostExecute has run on the main looper yet
        // Then the test waits for both callbacks to have run on the main looper.
        assertTrue(AppTestSupport.waitFor(() -> pages[0] != null && pages[1] != null));
        JSONArray first = new JSONArray(pages[0]);
        JSONArray next = new JSONArray(pages[1]);
        // Each page must match its own task's limit, 30 and 10, so neither callback got the
        // other's body.
        assertEquals(30, first.length());
        assertEquals(10, next.length());
        assertTrue("different songs", Collections.disjoint(intColumn(first, "SongId"), intColumn(next, "SongId")));
    }

    /** A name list that fails for want of the server, after one that came through, reports the error, not the earlier list. */
    @Test
    public void failedNameListReportsTheErrorNotTheEarlierList() throws Exception {
        // A first call that succeeds shows the server answers before it is stopped.
        assertTrue(new JSONArray(names(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, true, "0")).length() > 0);
        server.stop();
        try {
            String failed = names(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, true, "0");
            // The failure message shows at most the first 40 characters of what came back.
            assertTrue("the error callback fires, got: " + failed.substring(0, Math.min(40, failed.length())),
                    failed.startsWith("error Connection error:"));
        } finally {
            // Restarting in the finally block leaves a live server for tearDown to stop.
            server = AppTestSupport.startServer();
        }
    }

    /** SongSearchActivity's search: matches by song name, and a query without match gives the sentinel it tests. */
    @Test
    public void songSearchFindsNamesAndAnswersNoMatchWithTheSentinel() throws Exception {
        // The search term is the first word of the first song's name in lower case, and matches
        // are counted case-insensitively as substrings, capped at the page size of 30.
        String term = rows("songs").get(0).getString("SongName").split(" ")[0].toLowerCase();
        int matches = 0;
        for (JSONObject song : rows("songs")) {
            matches += song.getString("SongName").toLowerCase().contains(term) ? 1 : 0;
        }
        assertEquals(Math.min(30, matches), new JSONArray(search(term)).length());
        // A search with no match answers with the sentinel as a quoted JSON string.
        assertEquals("\"No Record Found\"", search("qqzzxx"));
    }

    /** The A-Z pickers' actor and singer lists, with counts counted from the data, and the chain's end. */
    @Test
    public void actorAndSingerNameListsCarryTheirCounts() throws Exception {
        // The case-insensitive TreeMap both sorts names as the list is expected to come back and
        // merges names that differ only in case.
        Map<String, int[]> actors = new TreeMap<String, int[]>(String.CASE_INSENSITIVE_ORDER);
        for (JSONObject m : rows("movies")) {
            for (String name : m.getString("Actors_Actresses").split(", ")) {
                int songs = 0;
                for (JSONObject s : rows("songs")) {
                    songs += s.getInt("MovieId") == m.getInt("MovieId") ? 1 : 0;
                }
                // Each actor in a movie's cast gets that movie's song count and one movie; a movie
                // with 3 songs and the cast "A, B" adds 3 songs and 1 movie to each of A and B.
                count(actors, name, songs, 1);
            }
        }
        Map<String, int[]> singers = new TreeMap<String, int[]>(String.CASE_INSENSITIVE_ORDER);
        for (JSONObject s : rows("songs")) {
            for (String name : s.getString("Artist").split(", ")) {
                // Each singer named in a song's artist field gets one song and no movies.
                count(singers, name, 1, 0);
            }
        }

        JSONArray actorRows = new JSONArray(names(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, true, "0"));
        assertEquals(new ArrayList<String>(actors.keySet()), column(actorRows, "Name"));
        for (int i = 0; i < actorRows.length(); i++) {
            int[] counts = actors.get(actorRows.getJSONObject(i).getString("Name"));
            assertEquals(counts[0], actorRows.getJSONObject(i).getInt("SongCount"));
            assertEquals(counts[1], actorRows.getJSONObject(i).getInt("MovieCount"));
        }
        JSONArray singerRows = new JSONArray(names(Constant.GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE, false, "0"));
        assertEquals(new ArrayList<String>(singers.keySet()), column(singerRows, "Name"));
        for (int i = 0; i < singerRows.length(); i++) {
            assertEquals(singers.get(singerRows.getJSONObject(i).getString("Name"))[0], singerRows.getJSONObject(i).getInt("SongCount"));
        }
        // An offset equal to the number of singers starts past the last row.
        assertTrue("the page after the last ends the chain",
                names(Constant.GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE, false, String.valueOf(singers.size())).contains("No Record Found"));
    }

    /** A movie's dialogues (and the sentinel DialoguesActivity needs for a movie without any), and an actor profile. */
    @Test
    public void movieDialoguesAndActorProfileComeFromTheData() throws Exception {
        int movieId = rows("dialogues").get(0).getInt("MovieId");
        List<Integer> expected = new ArrayList<Integer>();
        Set<Integer> withDialogues = new HashSet<Integer>();
        for (JSONObject d : rows("dialogues")) {
            withDialogues.add(d.getInt("MovieId"));
            if (d.getInt("MovieId") == movieId) {
                expected.add(d.getInt("Dia_Id"));
            }
        }
        // Ends as the last movie in the data without any dialogue, or -1 when every movie has
        // some.
        int withoutDialogues = -1;
        for (JSONObject m : rows("movies")) {
            withoutDialogues = withDialogues.contains(m.getInt("MovieId")) ? withoutDialogues : m.getInt("MovieId");
        }
        JSONArray dialogues = new JSONArray(dialogues(movieId));
        // Sorted, because the dialogues must come back in ascending Dia_Id order.
        Collections.sort(expected);
        assertEquals(expected, intColumn(dialogues, "Dia_Id"));
        // The first row's ModifiedDate must be the movie's UpdateDialoguesDate.
        assertEquals(movie(movieId).getString("UpdateDialoguesDate"), dialogues.getJSONObject(0).getString("ModifiedDate"));
        assertTrue(dialogues(withoutDialogues).contains("No Record Found"));

        JSONObject actor = rows("actors").get(0);
        // The name is upper-cased, so the profile lookup must not depend on case.
        ActorProfileServiceCallTask task = new ActorProfileServiceCallTask(actor.getString("ActorName").toUpperCase());
        task.delegate = new ActorProfileServiceCallTask.ActorProfileServicResponse() {
            public void OnResultOut(String text, int id, RequestParameter p) {
                result[0] = text;
            }

            public void OnErrorFind(String error, int id, RequestParameter p) {
                result[0] = "error " + error;
            }
        };
        task.execute();
        JSONArray profile = new JSONArray(await());
        assertEquals(1, profile.length());
        for (String key : new String[]{"ActorName", "DateOfBirth", "Wiki_Link", "Biography"}) {
            assertEquals(actor.getString(key), profile.getJSONObject(0).getString(key));
        }
    }

    /** manage.example: the more-app pages (ending in "[]\n" as MoreAppActivity tests), the version code and the user-detail insert. */
    @Test
    public void moreAppsVersionCodeAndUserDetailInsert() throws Exception {
        List<JSONObject> apps = new ArrayList<JSONObject>();
        for (JSONObject app : rows("more_apps")) {
            if (app.getString("App_Package").equals(pkg)) {
                apps.add(app);
            }
        }
        JSONArray page = new JSONArray(moreApps("0"));
        // Only this package's apps count, and a page holds at most 10 of them.
        assertEquals(Math.min(10, apps.size()), page.length());
        assertEquals(apps.get(0).getString("Description"), find(page, page, "Assignapp_ID", apps.get(0).getInt("Assignapp_ID")).getString("Description"));
        // An offset past the last app gives exactly "[]\n", not an empty string.
        assertEquals("[]\n", moreApps(String.valueOf(apps.size())));

        VersionCodeServiceCallTask version = new VersionCodeServiceCallTask(pkg);
        version.delegate = new VersionCodeServiceCallTask.VersionCodeServiceResponse() {
            public void OnTaskComplete(String output) {
                result[0] = output;
            }
        };
        version.execute();
        JSONObject versionRow = new JSONArray(await()).getJSONObject(0);
        assertEquals(rows("versions").get(0).getString("VersionCode"), versionRow.getString("VersionCode"));
        assertEquals(rows("versions").get(0).getString("App_Link"), versionRow.getString("App_Link"));

        SendUserDetailServiceCallTask send = new SendUserDetailServiceCallTask(pkg);
        send.delegate = new SendUserDetailServiceResponse() {
            public void OnResultReceive(String text) {
                result[0] = text;
            }
        };
        send.execute();
        assertTrue("SplashScreenActivity keeps its sent flag on this", await().contains("success"));
        // The server recorded exactly one user-detail insert, for this package.
        assertEquals(Collections.singletonList(pkg), server.getUserDetailInserts());
    }

    // ---- the tasks, each run to its delegate ----

    private String song(String limit, String offset, int code) throws Exception {
        SongServiceCallTask task = new SongServiceCallTask(limit, offset, code);
        task.delegate = new SongServiceCallTask.ServiceResponse() {
            public void OnProcessFinish(String text, int requestCode, RequestParameter p) {
                result[0] = text;
            }

            public void OnError(String error, int requestCode, RequestParameter p) {
                result[0] = "error " + error;
            }
        };
        task.execute();
        return await();
    }

    private String search(String term) throws Exception {
        // Searches the first page, offset 0, with the app's page limit and request code 1.
        SongSearchServiceCallTask task = new SongSearchServiceCallTask(term, Constant.LIMIT, "0", 1);
        task.songSearchServiceResponse = new SongSearchServiceCallTask.SongSearchServiceResponse() {
            public void OnTrueResult(String text, int requestCode, RequestParameter p) {
                result[0] = text;
            }

            public void OnErrorOccur(String error, int requestCode, RequestParameter p) {
                result[0] = "error " + error;
            }
        };
        task.execute();
        return await();
    }

    private String names(String url, boolean actors, String offset) throws Exception {
        // Chooses the actor or singer parameter builder; both use the actor-name page limit and
        // the given offset.
        CommonServiceCallTask task = new CommonServiceCallTask(url, actors
                ? Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, offset)
                : Constant.GetAllSingerCountServiceParam(Constant.ACTOR_NAME_LIMIT, offset), 1);
        task.delegate = new CommonServiceCallTask.NameSearchServiceResponse() {
            public void OnResultCome(String text, int requestId, RequestParameter p) {
                result[0] = text;
            }

            public void OnErrorThrow(String error, int requestId, RequestParameter p) {
                result[0] = "error " + error;
            }
        };
        task.execute();
        return await();
    }

    private String dialogues(int movieId) throws Exception {
        DialoguesServiceCallTask task = new DialoguesServiceCallTask(String.valueOf(movieId));
        task.delegate = new DialoguesServiceCallTask.DialoguesServiceResponse() {
            public void OnResultOk(String text, RequestParameter p) {
                result[0] = text;
            }

            public void OnErrorResult(String error, RequestParameter p) {
                result[0] = "error " + error;
            }
        };
        task.execute();
        return await();
    }

    private String moreApps(String offset) throws Exception {
        MoreAppServiceCallTask task = new MoreAppServiceCallTask(pkg, Constant.MORE_APP_DATA_LIMIT, offset, 1);
        task.delegate = new MoreAppServiceCallTask.MoreAppServiceResponse() {
            public void OnResultOut(String text, int requestId, RequestParameter p) {
                result[0] = text;
            }

            public void OnErrorFind(String error, int requestId, RequestParameter p) {
                result[0] = "error " + error;
            }
        };
        task.execute();
        return await();
    }

    /**
     * Fails with a message if no answer arrives, and otherwise returns it and clears the slot so
     * the next call waits for its own answer.
     */
    private String await() throws Exception {
        assertTrue("the task reports back", AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        }));
        String text = result[0];
        result[0] = null;
        return text;
    }

    // ---- the data file ----

    private List<JSONObject> rows(String name) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray array = data.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private JSONObject movie(int id) throws Exception {
        for (JSONObject m : rows("movies")) {
            if (m.getInt("MovieId") == id) {
                return m;
            }
        }
        throw new AssertionError("no movie " + id);
    }

    /**
     * Creates the {songs, movies} pair on first sight of a name and then adds to both counts.
     */
    private static void count(Map<String, int[]> counts, String name, int songs, int movies) {
        int[] c = counts.get(name);
        if (c == null) {
            counts.put(name, c = new int[2]);
        }
        c[0] += songs;
        c[1] += movies;
    }

    /**
     * Returns the first matching row from a, then from b, and throws an AssertionError so that a
     * missing row fails the test.
     */
    private static JSONObject find(JSONArray a, JSONArray b, String key, int value) throws Exception {
        for (JSONArray array : new JSONArray[]{a, b}) {
            for (int i = 0; i < array.length(); i++) {
                if (array.getJSONObject(i).getInt(key) == value) {
                    return array.getJSONObject(i);
                }
            }
        }
        throw new AssertionError("no row " + key + "=" + value);
    }

    private static List<String> column(JSONArray array, String key) throws Exception {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.getJSONObject(i).getString(key));
        }
        return values;
    }

    private static List<Integer> intColumn(JSONArray array, String key) throws Exception {
        List<Integer> values = new ArrayList<Integer>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.getJSONObject(i).getInt(key));
        }
        return values;
    }
}
