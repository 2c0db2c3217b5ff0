/*
 * Tests two list adapters through the activities that own them: the play-by-play adapter's header
 * and play rows, its view recycling and its refresh timer buttons, and the statistics adapter's
 * ordering by each column for pitchers and for batters. assertOrdered reorders the adapter by a
 * column and then checks every neighboring pair of rows in the given direction.
 */
package soltelio.com.piratas.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.ToDoubleFunction;

import org.junit.Test;

import soltelio.com.piratas.AppTest;
import soltelio.com.piratas.PlayByPlayActivity;
import soltelio.com.piratas.R;
import soltelio.com.piratas.StatisticsActivity;
import soltelio.com.piratas.domain.Player;

public class AdaptersTest extends AppTest {

    @Test
    public void thePlayByPlayListsSectionsWithTheirPlaysAndTheButtonsSetTheRefresh() {
        // The gameId extra selects the game whose plays the adapter is filled with.
        PlayByPlayActivity activity = start(PlayByPlayActivity.class, new Intent().putExtra("gameId", 103));
        ListView list = (ListView) activity.findViewById(R.id.list1);
        PlayByPlayAdapter adapter = (PlayByPlayAdapter) list.getAdapter();
        waitFor(() -> adapter.getCount() > 0);
        // Four sections and nine plays: each section is a header row followed by its plays.
        assertEquals(13, adapter.getCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        layout(list);
        assertEquals(shown(list.getChildAt(0)), "1ª entrada, baja|");
        assertTrue(shown(list.getChildAt(1)).contains("\u2022|"));
        // A recycled header row shows its own section.
        int second = 1;
        // Scans from row 1 to the next type-0 row, the second header.
        while (adapter.getItemViewType(second) != 0) {
            second++;
        }
        // The first header's view is passed as convertView, so a reused header row must overwrite
        // its text with the fourth section's label.
        assertEquals("4ª entrada, baja|", shown(adapter.getView(second, list.getChildAt(0), list)));

        // The refresh buttons are found by their tags: 3min sets the adapter's timer and disabled
        // clears it to null.
        activity.findViewById(android.R.id.content).findViewWithTag("3min").performClick();
        assertNotNull(adapter.timer);
        activity.findViewById(android.R.id.content).findViewWithTag("disabled").performClick();
        assertNull(adapter.timer);
    }

    /**
     * Direction 1 requires values not to rise and -1 not to fall, so equal neighbors pass either
     * way; with previous 5 and current 3, Double.compare gives -1, which passes for 1 (-1 <= 0)
     * and fails for -1 (1 <= 0).
     */
    private static void assertOrdered(StatisticsAdapter adapter, int column, int direction, ToDoubleFunction<Player> value) {
        adapter.orderByColumn(column);
        for (int i = 1; i < adapter.getCount(); i++) {
            double previous = value.applyAsDouble((Player) adapter.getItem(i - 1));
            double current = value.applyAsDouble((Player) adapter.getItem(i));
            assertTrue("column " + column, direction * Double.compare(current, previous) <= 0);
        }
    }

    @Test
    public void statisticsOrderEachColumnInBothModes() {
        StatisticsActivity activity = start(StatisticsActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list1);
        StatisticsAdapter adapter = (StatisticsAdapter) list.getAdapter();
        // Waits for the 3 rows the pitching list holds in the stub data.
        waitFor(() -> adapter.getCount() == 3);
        // Highest first, but the earned run average lowest first.
        assertOrdered(adapter, 0, 1, p -> p.getPitchingStatistic().getWin());
        assertOrdered(adapter, 1, 1, p -> p.getPitchingStatistic().getLosses());
        assertOrdered(adapter, 2, -1, p -> p.getPitchingStatistic().getPcl());
        assertOrdered(adapter, 3, 1, p -> p.getPitchingStatistic().getStrikeouts());
        layout(list);
        // Column indexes start at 0 and view ids at 1, so ordering by column 3 highlights
        // column_4, whose text must then be white.
        TextView highlighted = (TextView) list.getChildAt(0).findViewById(R.id.column_4);
        assertEquals(activity.getResources().getColor(R.color.blanco), highlighted.getCurrentTextColor());

        // Switching to batting mode shows 6 players, and the same four column indexes now order by
        // batting statistics.
        adapter.setPitchingMode(false);
        assertEquals(6, adapter.getCount());
        assertOrdered(adapter, 0, 1, p -> p.getBatStatistic().getAb());
        assertOrdered(adapter, 1, 1, p -> p.getBatStatistic().getAverage());
        assertOrdered(adapter, 2, 1, p -> p.getBatStatistic().getHomeRuns());
        assertOrdered(adapter, 3, 1, p -> p.getBatStatistic().getRunsBattedIn());
    }
}
