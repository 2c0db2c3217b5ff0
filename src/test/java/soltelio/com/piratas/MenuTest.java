/*
 * Robolectric test of the slide menu in DirectivaActivity: each of its 14 rows is reached by
 * opening the menu with menu_button and clicking the row, and the intent it starts is kept. The
 * first 11 intents are matched against SCREENS and the last three against their mail, twitter and
 * web intents.
 */
package soltelio.com.piratas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import soltelio.com.piratas.slidemenu.SlideMenu;

public class MenuTest extends AppTest {

    /**
     * Entry i is the activity that row i opens; rows 3 and 4 both open VideoPlaybackActivity and
     * differ only in load_video_stream.
     */
    private static final Class<?>[] SCREENS = {TimelineActivity.class, EventsActivity.class,
            GallerySelectorActivity.class, VideoPlaybackActivity.class, VideoPlaybackActivity.class,
            RosterActivity.class, StandingsActivity.class, StatisticsActivity.class, HistoryActivity.class,
            DirectivaActivity.class, StadiumActivity.class};

    @Test
    public void eachRowOpensItsScreenOrSendsItsIntent() {
        DirectivaActivity activity = start(DirectivaActivity.class);
        SlideMenu menu = (SlideMenu) activity.findViewById(R.id.slideMenu);
        assertEquals(View.GONE, menu.getVisibility());
        // The list is the menu's first child, the ListView that SlideMenu.init adds.
        ListView rows = (ListView) menu.getChildAt(0);
        assertEquals(14, rows.getAdapter().getCount());

        Intent[] sent = new Intent[14];
        for (int i = 0; i < 14; i++) {
            activity.findViewById(R.id.menu_button).performClick();
            assertEquals(View.VISIBLE, menu.getVisibility());
            rows.performItemClick(null, i, i);
            // A row click hides the menu, so menu_button has to reopen it before every row.
            assertEquals(View.GONE, menu.getVisibility());
            sent[i] = nextStarted(activity);
        }
        for (int i = 0; i < SCREENS.length; i++) {
            assertEquals(SCREENS[i].getName(), sent[i].getComponent().getClassName());
        }
        assertTrue(sent[3].getBooleanExtra("load_video_stream", false));
        assertEquals(false, sent[4].getBooleanExtra("load_video_stream", true));
        assertEquals(Intent.ACTION_SENDTO, sent[11].getAction());
        assertEquals("mailto", sent[11].getData().getScheme());
        assertEquals("twitter", sent[12].getData().getScheme());
        // With no Facebook app installed, the page opens on the web.
        assertEquals("https://www.facebook.com/000000000000000", sent[13].getData().toString());
    }
}
