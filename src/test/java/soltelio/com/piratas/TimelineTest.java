/*
 * Timeline screen tests against the stub content service: the news list, the score of the game in
 * progress, the next-game announcement, paging with pull to refresh, and the screens a note or the
 * score opens. Some tests rewrite a copy of the stub's data file so chosen games are over, restart
 * the service on the same port with that copy, run their checks, and bring the default service
 * back afterwards. Activities started by a click are only recorded, so each test takes the next
 * started intent and launches it itself.
 */
package soltelio.com.piratas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import soltelio.com.piratas.domain.TimelineNote;
import soltelio.com.piratas.stub.StubContentServer;

public class TimelineTest extends AppTest {

    /**
     * Reads the text of the view with that id; a view of another type throws ClassCastException.
     */
    private static String text(TimelineActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsNewsAndTheScoreOfTheGameInProgress() {
        TimelineActivity activity = start(TimelineActivity.class);
        ListView list = filledList(activity, R.id.list1, 4);

        // The first note in the adapter is the newest, whose title the note screen test below also
        // expects.
        assertEquals("Entradas extra ante los Venados", ((TimelineNote) list.getAdapter().getItem(0)).getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.score_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.partido_container).getVisibility());
        // Runs are the sums of the entries; hits and errors come from the score objects.
        assertEquals("4 8 2 4 9 1", text(activity, R.id.cvisita) + " " + text(activity, R.id.hvisita) + " "
                + text(activity, R.id.evisita) + " " + text(activity, R.id.clocal) + " "
                + text(activity, R.id.hlocal) + " " + text(activity, R.id.elocal));
        // Ten innings a side: the last nine are shown, the newest in slot 9.
        assertEquals("10", text(activity, R.id.entradaTitle9));
        // With ten innings slot 1 holds inning 2 and slot 9 inning 10; in the tenth the visitors
        // scored 0 and the home half is unplayed, shown as "-", which agrees with the current half
        // "10º alta".
        assertEquals("2", text(activity, R.id.entradaTitle1));
        assertEquals("0", text(activity, R.id.visitaScore9));
        assertEquals("-", text(activity, R.id.localScore9));
        assertEquals("10º alta", text(activity, R.id.finaltext));
    }

    /** Runs check against the stub's data with the games up to index last (of the data file) over. */
    private static void withGamesTerminatedUpTo(int last, Runnable check) throws Exception {
        // The default data file is read fresh on each call, so the edits never reach the file the
        // default service uses.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(StubContentServer.DATA_FILE)),
                StandardCharsets.UTF_8));
        JSONArray games = data.getJSONArray("games");
        // The bound is clamped to the array length, so Integer.MAX_VALUE marks every game over,
        // while last 2 marks the first three.
        for (int i = 0; i <= last && i < games.length(); i++) {
            games.getJSONObject(i).put("is_active", false).put("is_terminated", true);
        }
        // The edited data goes to a temporary file removed when the JVM exits.
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The default service is stopped first because the replacement binds the same port 18080.
        stopServer();
        // The method reference becomes close(), so startServer runs when this block ends whether
        // check passes or throws; the inner finally stops the replacement before that, freeing the
        // port.
        try (AutoCloseable restart = AppTest::startServer) {
            StubContentServer other = StubContentServer.start(18080, file.getPath());
            try {
                check.run();
            } finally {
                other.stop();
            }
        }
    }

    @Test
    public void withNoGameInProgressTheNextGameIsAnnounced() throws Exception {
        // With the first three games over there is no game in progress, so the next game's date
        // and hour replace the score.
        withGamesTerminatedUpTo(2, () -> {
            TimelineActivity activity = start(TimelineActivity.class);
            waitFor(() -> activity.findViewById(R.id.partido_container).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.score_container).getVisibility());
            assertEquals("4 abril", text(activity, R.id.text_fecha));
            assertEquals("\u2605 19:00 hrs", text(activity, R.id.text_hour));
        });
    }

    @Test
    public void withNoGameLeftBothSectionsHideAndAPullStillEnds() throws Exception {
        // With every game over both sections end INVISIBLE, unlike the GONE the score takes when a
        // next game is announced.
        withGamesTerminatedUpTo(Integer.MAX_VALUE, () -> {
            TimelineActivity activity = start(TimelineActivity.class);
            // The list is not laid out, so no next page is loading when the pull comes.
            waitFor(() -> activity.findViewById(R.id.score_container).getVisibility() == View.INVISIBLE);
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.partido_container).getVisibility());
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
            // The spinner is turned on by hand, as a pull would, before onRefresh is called
            // directly; the wait ends once the activity turns it off.
            swipe.setRefreshing(true);
            activity.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.partido_container).getVisibility());
        });
    }

    @Test
    public void theListPagesToTheEndAndAPullReloadsTheFirstPage() {
        TimelineActivity activity = start(TimelineActivity.class);
        // Laid out, the first page asks for the next: a pull meanwhile is skipped, and its spinner stops.
        ListView list = filledList(activity, R.id.list1, 4);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        activity.onRefresh();
        // Checked without waiting, so a skipped refresh must turn the spinner off inside onRefresh
        // itself.
        assertFalse(swipe.isRefreshing());
        // One-element arrays let the anonymous observer update values that the test's lambdas also
        // read, since captured locals must be effectively final.
        int[] count = {0};
        boolean[] emptyPage = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // A change that leaves the count unchanged means the last page added nothing; the
                // comparison runs before count takes the new total.
                emptyPage[0] = list.getAdapter().getCount() == count[0];
                count[0] = list.getAdapter().getCount();
            }
        });
        // Laying out the rows near the end asks for the next page: the list is laid out again until
        // a page that adds nothing has been handled.
        waitFor(() -> {
            layout(list);
            return emptyPage[0];
        });
        // Ten notes over all pages, newest first, so row i holds id 10 - i: row 0 is note 10 and
        // row 9 is note 1.
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(10 - i, ((TimelineNote) list.getAdapter().getItem(i)).getId());
        }

        swipe.setRefreshing(true);
        activity.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // After the pull only the first page's 4 notes remain, so the reload replaces the list
        // instead of adding to it.
        assertEquals(4, list.getAdapter().getCount());
    }

    /**
     * Opens the note on the given row, presses its show button and returns the intent that button
     * starts, or null when the button is not VISIBLE.
     */
    private static Intent openNote(TimelineActivity activity, ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, 0);
        Intent intent = nextStarted(activity);
        assertEquals(OpenNoteActivity.class.getName(), intent.getComponent().getClassName());
        OpenNoteActivity note = start(OpenNoteActivity.class, intent);
        Button button = (Button) note.findViewById(R.id.show_button);
        if (button.getVisibility() != View.VISIBLE) {
            return null;
        }
        button.performClick();
        return nextStarted(note);
    }

    @Test
    public void aNoteOpensWithItsTextAndItsButtonFitsItsMedia() {
        TimelineActivity activity = start(TimelineActivity.class);
        ListView list = filledList(activity, R.id.list1, 4);

        list.performItemClick(list.getChildAt(0), 0, 0);
        OpenNoteActivity note = start(OpenNoteActivity.class, nextStarted(activity));
        assertEquals("Entradas extra ante los Venados", ((TextView) note.findViewById(R.id.title_text)).getText().toString());
        assertEquals("21 marzo", ((TextView) note.findViewById(R.id.fecha_nota)).getText().toString());
        assertTrue(((TextView) note.findViewById(R.id.note_content)).getText().length() > 0);
        assertEquals("Ver galería", ((Button) note.findViewById(R.id.show_button)).getText().toString());

        // Rows 0 to 3 carry different media: a gallery, a single photo, a video and none, the last
        // leaving the button hidden.
        Intent gallery = openNote(activity, list, 0);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The mode extra must be LOAD_FROM_PARAMS; getIntExtra gives the default 0 when the extra
        // is absent.
        assertEquals(GalleryActivity.LOAD_FROM_PARAMS, gallery.getIntExtra("mode", 0));
        Intent photo = openNote(activity, list, 1);
        assertEquals(FullScreenImageActivity.class.getName(), photo.getComponent().getClassName());
        Intent video = openNote(activity, list, 2);
        assertEquals(VideoPlaybackActivity.class.getName(), video.getComponent().getClassName());
        // The video path is a full URL on the stub service's address and port.
        assertTrue(video.getStringExtra("video_path").startsWith("http://127.0.0.1:18080/"));
        assertEquals(null, openNote(activity, list, 3));
    }

    @Test
    public void theScoreOpensThePlayByPlayOfThatGameAndInfoOpensInfo() {
        TimelineActivity activity = start(TimelineActivity.class);
        waitFor(() -> activity.findViewById(R.id.score_container).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.score_container).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(PlayByPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the id of the game the score shows, 103 in the stub data.
        assertEquals(103, intent.getIntExtra("gameId", 0));

        activity.findViewById(R.id.info).performClick();
        InfoActivity info = start(InfoActivity.class, nextStarted(activity));
        info.findViewById(R.id.back_button).performClick();
        assertTrue(info.isFinishing());
        // Finishing the info screen must leave the timeline beneath it running.
        assertFalse(activity.isFinishing());
    }
}
