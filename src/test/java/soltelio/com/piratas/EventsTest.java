/*
 * Robolectric tests of the events calendar against the stub server. openAt starts EventsActivity
 * and clicks previous_month or next_month until it reaches the wanted month, waiting for each
 * month's loading dialog to close. The tests check the month title, EventsAdapter's cell offsets
 * and day colours, and that a tapped day's game opens EventDetailsActivity.
 */
package soltelio.com.piratas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import soltelio.com.piratas.adapters.EventsAdapter;

public class EventsTest extends AppTest {

    private EventsActivity activity;
    private EventsAdapter adapter;
    private GridView grid;

    /** Opens the calendar, which starts on the device's month, and moves to the given one. */
    private void openAt(int year, int month) {
        activity = start(EventsActivity.class);
        grid = (GridView) activity.findViewById(R.id.gridview);
        adapter = (EventsAdapter) grid.getAdapter();
        loaded();
        Calendar now = Calendar.getInstance();
        // Months are counted as year*12 plus a zero-based month, and month is one-based, hence
        // month - 1. For example, going from April 2026 (2026*12+3) to March 2026 (2026*12+2)
        // gives steps = 1, so previous_month is clicked once; a negative count clicks next_month
        // instead.
        int steps = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (year * 12 + month - 1);
        for (; steps > 0; steps--) {
            activity.findViewById(R.id.previous_month).performClick();
            loaded();
        }
        for (; steps < 0; steps++) {
            activity.findViewById(R.id.next_month).performClick();
            loaded();
        }
    }

    /** Each month asks for its games behind a loading dialog; waits for the answer. */
    private static void loaded() {
        // Relies on the month's loading dialog being the latest one shown, and waits until it is
        // dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.monthTitle)).getText().toString();
    }

    private int dayColor(int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.dateNumber)).getCurrentTextColor();
    }

    @Test
    public void theMonthShowsItsGamesAndATappedDayListsThem() {
        openAt(2026, 3);
        assertEquals("Marzo 2026", title());
        // March 2026 starts on a Sunday: day d sits at position d + 6.
        waitFor(() -> adapter.getEventsForPosition(13).size() == 1);
        layout(grid);
        // Position 13 is March 7 in evento_local, 20 is March 14 in evento_foraneo, and 8 is March
        // 2 in texto_bloqueado.
        assertEquals(activity.getResources().getColor(R.color.evento_local), dayColor(13));
        assertEquals(activity.getResources().getColor(R.color.evento_foraneo), dayColor(20));
        assertEquals(activity.getResources().getColor(R.color.texto_bloqueado), dayColor(8));

        // The day's one game fills eventsList; its row starts an intent that is replayed into
        // EventDetailsActivity to read the texts it shows.
        grid.performItemClick(grid.getChildAt(13), 13, 13);
        ListView list = (ListView) activity.findViewById(R.id.eventsList);
        assertEquals(1, list.getAdapter().getCount());
        layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        EventDetailsActivity details = start(EventDetailsActivity.class, nextStarted(activity));
        assertEquals("Tiburones de la Bahía VS Piratas de Puerto Real",
                ((TextView) details.findViewById(R.id.descripcion_evento)).getText().toString());
        assertEquals("LOCAL", ((TextView) details.findViewById(R.id.type_name)).getText().toString());
        assertEquals("Estadio del Puerto", ((TextView) details.findViewById(R.id.event_location)).getText().toString());

        activity.findViewById(R.id.next_month).performClick();
        // The title is checked before loaded(), since it already reads the new month once the
        // click returns.
        assertEquals("Abril 2026", title());
        loaded();
        // April, loaded a second time on the way back, lists its game once.
        assertEquals(1, adapter.getEventsForPosition(13).size());
    }

    @Test
    public void cellsFollowTheOffsetOfTheMonth() {
        openAt(2026, 4);
        // April 2026 starts on a Wednesday: three blanks after the weekday row.
        assertEquals(3 + 7 + 30, adapter.getCount());
        // Positions 0 to 6 are the weekday row and 7 to 9 the blanks, so neither responds to a
        // touch. April 1 sits at position 10 and April 4 at 13, which holds event 104.
        assertFalse(adapter.respondToTouch(6));
        assertFalse(adapter.respondToTouch(9));
        assertTrue(adapter.respondToTouch(10));
        waitFor(() -> adapter.getEventsForPosition(13).size() == 1);
        assertEquals(104, adapter.getEventsForPosition(13).get(0).getEventId());
        assertTrue(adapter.getEventsForPosition(9).isEmpty());
    }

    @Test
    public void decemberMovesToJanuaryAndBack() {
        openAt(2025, 12);
        assertEquals("Diciembre 2025", title());
        // The adapter is called directly instead of the buttons, and monthTitle still follows it.
        adapter.nextMonth();
        loaded();
        assertEquals("Enero 2026", title());
        // January 2026 begins on a Thursday (4 blanks) and December 2025 on a Monday (1 blank), so
        // these counts show the year rolling forward and back.
        assertEquals(4 + 7 + 31, adapter.getCount());
        adapter.previousMonth();
        loaded();
        assertEquals("Diciembre 2025", title());
        assertEquals(1 + 7 + 31, adapter.getCount());
    }
}
