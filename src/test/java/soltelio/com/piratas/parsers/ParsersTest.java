/*
 * Tests the JSON parsers and the date texts of the domain objects, each fed a small document built
 * in code. The helpers team, entry and player build JSON fragments that the tests join and then
 * pass through q. The cases cover runs summed from entries, parsing that stops at a note without
 * media or a player without a pitching preference, roster grouping by position, standings ordered
 * within areas, the local flag of events, unparseable dates and play-by-play sections.
 */
package soltelio.com.piratas.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soltelio.com.piratas.domain.Entrie;
import soltelio.com.piratas.domain.Event;
import soltelio.com.piratas.domain.Game;
import soltelio.com.piratas.domain.Player;
import soltelio.com.piratas.domain.PlayByPlaySection;
import soltelio.com.piratas.domain.StandingListElement;
import soltelio.com.piratas.domain.TimelineNote;

/** Rules of the parsers, fed with inline JSON (single quotes become double quotes). */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * Every single quote becomes a double quote, so no value in the built JSON may contain an
     * apostrophe of its own.
     */
    private static String q(String s) {
        return s.replace('\'', '"');
    }

    /**
     * The short name is the first three characters of name, so a name shorter than three throws
     * StringIndexOutOfBoundsException; hits and errors are 77 here, unlike the score's values, so
     * the assertions show which object they are read from.
     */
    private static String team(String name) {
        return "'team':{'id':1,'name':'" + name + "','short_name':'" + name.substring(0, 3)
                + "','url_image':'img','hits':77,'errors':77}";
    }

    private static String entry(int number, boolean active, int runs) {
        // The entry id is number plus 10, so entry 3 has id 13.
        return "{'id':" + (10 + number) + ",'number':" + number + ",'is_active':" + active + ",'runs':" + runs + "}";
    }

    /** A player; with bothPreferences false it lacks its pitching_preference. */
    private static String player(int id, String position, String pitching, String bat, boolean bothPreferences) {
        // The id also gives the fullname and number, so player 4 is fullname P4 with number "4";
        // pitching and bat are inserted as they are, so callers pass an object or [] there.
        return "{'id':" + id + ",'fullname':'P" + id + "','firstname':'F','lastname':'L','image':'i','number':'" + id
                + "','info':'x','position':{'id':1,'str_id':'X','position':'" + position + "'},"
                + "'pitching_statistic':" + pitching + ",'bat_statistic':" + bat
                + ",'bat_preference':{'id':1,'letter':'R','preference':'Derecho'}"
                + (bothPreferences ? ",'pitching_preference':{'id':2,'letter':'L','preference':'Zurdo'}" : "") + "}";
    }

    private static String players(String... players) {
        // Wraps the fragments in response.players and applies q, so the fragments are passed still
        // single-quoted.
        return q("{'response':{'players':[" + String.join(",", players) + "]}}");
    }

    @Test
    public void parseGameSumsEntryRunsAndTakesHitsAndErrorsFromScores() {
        // runs is 99 in both scores, so the expected totals show runs are summed over entries:
        // local 1 + 0 + 3 = 4, visit 2 + 0 = 2.
        Game game = TimelineParser.parseGame(q("{'response':{'game':{'id':5,'play_date':'2017-03-05 19:30:00',"
                + "'description':'d','place':'p','is_active':true,'is_terminated':false,"
                + "'local_score':{'hits':9,'errors':1,'runs':99," + team("Piratas") + ",'entries':["
                + entry(1, false, 1) + "," + entry(2, false, 0) + "," + entry(3, true, 3) + "]},"
                + "'visit_score':{'hits':6,'errors':2,'runs':99," + team("Tigres") + ",'entries':["
                + entry(1, false, 2) + "," + entry(2, true, 0) + "]}}}}"));

        assertEquals(4, game.getLocalRuns());
        assertEquals(2, game.getVisitRuns());
        assertEquals(9, game.getLocalHits());
        assertEquals(6, game.getVisitHits());
        assertEquals(1, game.getLocalErrors());
        assertEquals(2, game.getVisitErrors());
        assertEquals(3, game.getLocalEntries().size());
        Entrie third = game.getLocalEntries().get(2);
        assertEquals(3, third.getEntrieNumber());
        assertTrue(third.isActive());
        assertEquals(3, third.getRuns());
        assertFalse(game.getLocalEntries().get(0).isActive());
        assertEquals(2, game.getVisitEntries().get(1).getEntrieNumber());
    }

    @Test
    public void parseNotesReadsMediaAndStopsAtNoteWithoutMedia() {
        // The placeholders are the id, the title's number and a media fragment that may be empty.
        String note = "{'id':%d,'creation_date':'2017-03-05 10:00:00','title':'T%d','description':'d'%s}";
        String media = ",'media':[{'in_proccess':false,'type':'image','url':'m1',"
                + "'thumbnails':[{'url':'t1','name':'small','width':100,'height':80}]}]";
        // Note 1 has media, note 2 an empty media array, note 3 no media key and note 4 media
        // again; only notes 1 and 2 come back, so parsing stops at note 3 and note 4 is never
        // read.
        ArrayList<TimelineNote> notes = TimelineParser.parseNotes(q("{'response':{'news':["
                + String.format(note, 1, 1, media) + "," + String.format(note, 2, 2, ",'media':[]") + ","
                + String.format(note, 3, 3, "") + "," + String.format(note, 4, 4, media) + "]}}"));

        assertEquals(2, notes.size());
        assertEquals("T1", notes.get(0).getTitle());
        assertEquals("image", notes.get(0).getMedia().get(0).getType());
        assertEquals("m1", notes.get(0).getMedia().get(0).getUrl());
        assertEquals("t1", notes.get(0).getMedia().get(0).getThumbnails().get(0).getUrl());
        assertEquals(2, notes.get(1).getId());
        assertTrue(notes.get(1).getMedia().isEmpty());
    }

    @Test
    public void parsePlayersReadsStatisticsAndStopsAtPlayerWithoutPreference() {
        String bat = "{'id':7,'ab':120,'averange':0.315,'games_played':30,'runs_scored':20,'home_runs':5,'runs_batted_in':25}";
        String pitching = "{'id':3,'losse':2,'win':5,'pcl':2.5,'games_played':10,'runs_allowed':8,'strikeouts':40}";
        // Player 1 only bats, player 2 only pitches, player 3 lacks a pitching preference and
        // player 4 follows it; only the first two come back, and statistics given as [] read as
        // null.
        ArrayList<Player> result = PlayersParser.parsePlayers(players(
                player(1, "Jardinero", "[]", bat, true),
                player(2, "Lanzador", pitching, "[]", true),
                player(3, "Receptor", "[]", "[]", false),
                player(4, "Receptor", "[]", "[]", true)));

        assertEquals(2, result.size());
        assertNull(result.get(0).getPitchingStatistic());
        // Compared as floats with delta 0, so 0.315 must come through as exactly the float nearest
        // 0.315.
        assertEquals(0.315f, result.get(0).getBatStatistic().getAverage(), 0f);
        assertEquals(5, result.get(0).getBatStatistic().getHomeRuns());
        assertNull(result.get(1).getBatStatistic());
        assertEquals(5f, result.get(1).getPitchingStatistic().getWin(), 0f);
        assertEquals(2.5f, result.get(1).getPitchingStatistic().getPcl(), 0f);
        assertEquals(40, result.get(1).getPitchingStatistic().getStrikeouts());
    }

    @Test
    public void parseRosterGroupsByPositionAndFlagsFirstOfEachGroup() {
        // Positions are interleaved so grouping must gather players from all over the input.
        String[] positions = {"Lanzador", "Receptor", "Lanzador", "Jardinero", "Receptor", "Lanzador"};
        String[] json = new String[positions.length];
        for (int i = 0; i < positions.length; i++) {
            json[i] = player(i + 1, positions[i], "[]", "[]", true);
        }
        ArrayList<Player> roster = RosterParser.parseRoster(players(json));

        assertEquals(6, roster.size());
        // The LinkedHashMap keeps groups in order of appearance; meeting a position again after
        // another group started means its group was split.
        Map<String, List<Integer>> groups = new LinkedHashMap<String, List<Integer>>();
        String previous = null;
        for (Player player : roster) {
            String position = player.getPositionName();
            // A player starts a group when its position differs from the previous player's;
            // isFirst must be true for exactly these.
            boolean starts = !position.equals(previous);
            assertFalse("group " + position + " is split", starts && groups.containsKey(position));
            assertEquals(starts, player.isFirst());
            if (starts) {
                groups.put(position, new ArrayList<Integer>());
            }
            groups.get(position).add(player.getPlayerId());
            previous = position;
        }
        // Within a group players keep their input order: pitchers 1, 3, 6 and catchers 2, 5.
        assertEquals(Arrays.asList(1, 3, 6), groups.get("Lanzador"));
        assertEquals(Arrays.asList(2, 5), groups.get("Receptor"));
        assertEquals(Arrays.asList(4), groups.get("Jardinero"));
    }

    @Test
    public void parseStandingsSortsTeamsByPercentWithinEachArea() {
        // The placeholders are the team's short name and its percent.
        String t = "{'id':1,'name':'n','short_name':'%s','url_image':'i','standing':{'win':1,'lose':1,'porcent':%s,'jv':0}}";
        ArrayList<StandingListElement> rows = StandingsParser.parseStandings(q("{'response':{'areas':["
                + "{'name':'Norte','teams':[" + String.format(t, "A", "0.400") + "," + String.format(t, "B", "0.700")
                + "," + String.format(t, "C", "0.550") + "]},"
                + "{'name':'Sur','teams':[" + String.format(t, "E", "0.100") + "," + String.format(t, "D", "0.900") + "]}]}}"));

        int s = StandingListElement.SECTION, h = StandingListElement.HEADER, e = StandingListElement.ELEMENT;
        // Each area gives a section row, a header row, then its teams by descending percent: Norte
        // gives B 0.700, C 0.550, A 0.400, and Sur gives D 0.900 before E 0.100.
        int[] types = {s, h, e, e, e, s, h, e, e};
        String[] labels = {"Norte", null, "B", "C", "A", "Sur", null, "D", "E"};
        assertEquals(types.length, rows.size());
        for (int i = 0; i < types.length; i++) {
            StandingListElement row = rows.get(i);
            assertEquals("row " + i, types[i], row.getType());
            // Section rows are checked by name and team rows by short name; header rows carry no
            // label to check.
            if (types[i] == s) {
                assertEquals(labels[i], row.getSectionName());
            } else if (types[i] == e) {
                assertEquals("row " + i, labels[i], row.getTeam().getShortTeamName());
            }
        }
    }

    @Test
    public void parseEventsIsLocalWhenLocalTeamNameContainsPiratas() {
        String game = "{'id':%d,'play_date':'2017-03-05 19:30:00','description':'d','place':'p',"
                + "'local_score':{%s},'visit_score':{%s}}";
        ArrayList<Event> events = EventsParser.parseEvents(q("{'response':{'games':["
                + String.format(game, 1, team("LOS PIRATAS"), team("Tigres")) + ","
                + String.format(game, 2, team("Tigres"), team("Piratas de Campeche")) + "]}}"));

        assertEquals(2, events.size());
        // Game 1's local team is LOS PIRATAS, in capitals, and game 2 has Piratas only as the
        // visitor, so the flag follows from the local team's name alone and its match ignores
        // case.
        assertTrue(events.get(0).getIsLocal());
        assertFalse(events.get(1).getIsLocal());
    }

    @Test
    public void datesGiveEmptyTextWhenUnparseableAndHourWithSuffix() {
        // The default locale and zone are saved and restored in finally because changing them
        // affects every later test in the same JVM.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            // US and UTC fix the formatting environment so the expected texts do not depend on the
            // machine.
            Locale.setDefault(Locale.US);
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            Game bad = new Game();
            bad.setPlay_date("05/03/2017 19:30");
            TimelineNote note = new TimelineNote();
            note.setCreationDate("ayer");
            // A date not in the form of the valid example below gives empty text for day, hour and
            // note date instead of an exception.
            assertEquals("", bad.getEventDay());
            assertEquals("", bad.getEventHour());
            assertEquals("", note.getNoteDate());

            Game good = new Game();
            good.setPlay_date("2017-03-05 19:30:00");
            // The hour text is the time of day from play_date followed by hrs.
            assertEquals("19:30 hrs", good.getEventHour());
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void parsePlayByPlayReadsSectionsWithTheirPlays() {
        // The response is an array of sections, each with a label and its plays; order is kept at
        // both levels.
        ArrayList<PlayByPlaySection> sections = PlayByPlayParser.parsePlayByPlay(q("{'response':["
                + "{'label':'1a alta','plays':[{'id':1,'play':'Ponche'},{'id':2,'play':'Sencillo'}]},"
                + "{'label':'1a baja','plays':[{'id':3,'play':'Elevado'}]}]}"));

        assertEquals(2, sections.size());
        assertEquals("1a alta", sections.get(0).getSectionName());
        assertEquals(2, sections.get(0).getPlayActions().size());
        assertEquals("Sencillo", sections.get(0).getPlayActions().get(1).getPlayComment());
        assertEquals("1a baja", sections.get(1).getSectionName());
        assertEquals("Elevado", sections.get(1).getPlayActions().get(0).getPlayComment());
    }
}
