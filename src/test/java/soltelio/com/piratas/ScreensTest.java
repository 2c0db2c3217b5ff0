/*
 * Screen tests for the roster, standings, statistics, history, stadium and board activities, each
 * started through helpers inherited from AppTest and checked mostly by the texts its list rows
 * show. The assertions match each row text followed by a bar, so "PIR|" matches a whole text and
 * not the start of a longer one. Order checks compare indexOf positions in that joined text. The
 * history tests share one helper that lays the window out at a fixed size before scrolling.
 */
package soltelio.com.piratas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTest {

    @Test
    public void theRosterGroupsPlayersAndATapOpensTheDetails() {
        RosterActivity activity = start(RosterActivity.class);
        ListView list = filledList(activity, R.id.list1, 9);
        String rows = shown(list);
        // Each position's header shows once, on its first player.
        for (String position : new String[] {"Lanzador|", "Receptor|", "Cuadro|", "Jardinero|"}) {
            // indexOf equal to lastIndexOf means the header text occurs at most once, but two -1
            // values are also equal, so the contains check that follows rules out a missing
            // header.
            assertEquals(rows.indexOf(position), rows.lastIndexOf(position));
            assertTrue(rows.contains(position));
        }
        // Row 0 is the first player; the intent its click starts is only recorded, so the details
        // activity is launched from that intent by hand.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = nextStarted(activity);
        RosterDetailsActivity details = start(RosterDetailsActivity.class, intent);
        // The details screen must echo the extras it was given: the name as its title and the
        // number after a #, so a player_number of 23 would show "#23".
        assertEquals(intent.getStringExtra("player_name"),
                ((TextView) details.findViewById(R.id.act_title)).getText().toString());
        assertEquals("#" + intent.getStringExtra("player_number"),
                ((TextView) details.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.player_info)).getText().length() > 0);
        details.findViewById(R.id.back_button).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void standingsListEachAreaByPercent() {
        StandingsActivity activity = start(StandingsActivity.class);
        ListView list = filledList(activity, R.id.list1, 10);
        String rows = shown(list);
        // Each area name precedes its teams and teams follow by percent, so the chain Zona Sur,
        // PIR, TIB, VEN, Zona Norte fixes both the grouping and the order in the south area; HAL
        // before AGU checks the north area.
        assertTrue(rows, rows.indexOf("Zona Sur|") < rows.indexOf("PIR|"));
        assertTrue(rows, rows.indexOf("PIR|") < rows.indexOf("TIB|"));
        assertTrue(rows, rows.indexOf("TIB|") < rows.indexOf("VEN|"));
        assertTrue(rows, rows.indexOf("VEN|") < rows.indexOf("Zona Norte|"));
        assertTrue(rows, rows.indexOf("HAL|") < rows.indexOf("AGU|"));
    }

    /**
     * Works only for a ColorDrawable background; any other background type makes the cast throw
     * ClassCastException and fails the test.
     */
    private static int background(TextView view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void statisticsSwitchPositionAndOrderByAColumn() {
        StatisticsActivity activity = start(StatisticsActivity.class);
        ListView list = filledList(activity, R.id.list1, 3);
        int highlight = activity.getResources().getColor(R.color.institucional);
        TextView column3 = (TextView) activity.findViewById(R.id.header).findViewById(R.id.column_3);

        activity.findViewById(R.id.column_button).performClick();
        // ShadowDialog returns the dialog shown most recently, here the one the column button has
        // just opened.
        AlertDialog order = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 is the third pitching column: column_3 must take the institucional color and the
        // button must show entry 2 of pitching_columns.
        order.getListView().performItemClick(null, 2, 2);
        assertEquals(highlight, background(column3));
        assertEquals(activity.getResources().getStringArray(R.array.pitching_columns)[2],
                ((Button) activity.findViewById(R.id.column_button)).getText().toString());

        activity.findViewById(R.id.position_button).performClick();
        AlertDialog position = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 switches to batters: the button reads Bateadores, the first column becomes AB and
        // is highlighted, and the list grows from 3 to 6 rows.
        position.getListView().performItemClick(null, 1, 1);
        assertEquals("Bateadores", ((Button) activity.findViewById(R.id.position_button)).getText().toString());
        assertEquals("AB", ((TextView) activity.findViewById(R.id.column_1)).getText().toString());
        assertEquals(highlight, background((TextView) activity.findViewById(R.id.column_1)));
        assertEquals(6, list.getAdapter().getCount());
    }

    /**
     * Waits for the history text to contain 1980, then gives the decor view a fixed 320 by 100
     * layout; ScrollView clamps scrollTo to its laid-out content, so without a measured size the
     * offset would stay at zero. Returns the bar background's alpha after scrolling to y.
     */
    private static float historyBarAlphaScrolledTo(int y) {
        HistoryActivity history = start(HistoryActivity.class);
        waitFor(() -> ((TextView) history.findViewById(R.id.info)).getText().toString().contains("1980"));
        View root = history.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 100);
        history.findViewById(R.id.containing_scroll).scrollTo(0, y);
        return history.findViewById(R.id.bar_background).getAlpha();
    }

    @Test
    @Config(qualifiers = "+xxxhdpi")
    public void onADenseScreenTheBarFadesInToo() {
        // The action bar is 224px here, and scrolling still fades the bar in.
        assertTrue(historyBarAlphaScrolledTo(1000) > 0);
    }

    @Test
    public void historyBoardAndStadiumShowWhatTheServiceSends() {
        // Scrolling the text fades the bar in.
        assertTrue(historyBarAlphaScrolledTo(250) > 0);

        StadiumActivity stadium = start(StadiumActivity.class);
        TextView stadiumInfo = (TextView) stadium.findViewById(R.id.info);
        // The stadium text is checked only for containing 1985 once the service's data has
        // arrived.
        waitFor(() -> stadiumInfo.getText().toString().contains("1985"));

        DirectivaActivity board = start(DirectivaActivity.class);
        String rows = shown(filledList(board, R.id.list1, 4));
        // The check passes with the Presidente title alone or with the name text before it.
        assertTrue(rows, rows.contains("Roberto Solís|Presidente|") || rows.contains("Presidente|"));
    }
}
