/*
 * Parses timeline replies: parseNotes turns the news array under the response object into notes
 * with their media and thumbnails, and parseGame builds one Game with both teams, hits, errors,
 * inning entries and run totals. The protected helpers parseEntries, parseMedia and
 * parseMediaThumbs throw JSONException to their caller, and MediaParser also reuses
 * parseMediaThumbs. One bad nested item therefore ends the parse that called the helper, which
 * catches the exception, prints it and returns what it has built so far.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.Entrie;
import soltelio.com.piratas.domain.Game;
import soltelio.com.piratas.domain.MediaElement;
import soltelio.com.piratas.domain.MediaThumbnail;
import soltelio.com.piratas.domain.Team;
import soltelio.com.piratas.domain.TimelineNote;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelineParser {

    public static ArrayList<TimelineNote> parseNotes(String response) {
        ArrayList<TimelineNote> notes = new ArrayList<TimelineNote>();

        try {
            JSONObject jObject = new JSONObject(response);
            JSONArray jNews = jObject.getJSONObject("response").getJSONArray("news");
            for (int i = 0; i < jNews.length(); i++) {
                TimelineNote note = new TimelineNote();

                JSONObject jnote = jNews.getJSONObject(i);

                note.setId(jnote.getInt("id"));
                note.setCreationDate(jnote.getString("creation_date"));
                note.setTitle(jnote.getString("title"));
                note.setDescription(jnote.getString("description"));
                // Media are read from the note's media array; a note that lacks the array stops
                // parsing and is not added.
                note.setMedia(parseMedia(jnote));

                notes.add(note);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return notes;
    }

    public static Game parseGame(String response) {
        // The Game is created before parsing starts, so a failure returns it with only the fields
        // set up to that point.
        Game game = new Game();

        try {
            JSONObject jObject = new JSONObject(response);
            // The game must sit under response.game as an object, and both local_score and
            // visit_score must hold a team object with id, url_image, short_name and name keys.
            JSONObject jgame = jObject.getJSONObject("response").getJSONObject("game");

            game.setGameId(jgame.getInt("id"));
            game.setPlay_date(jgame.getString("play_date"));
            game.setDescription(jgame.getString("description"));
            game.setPlace(jgame.getString("place"));
            game.setIsActive(jgame.getBoolean("is_active"));
            game.setIsTerminated(jgame.getBoolean("is_terminated"));

            Team localteam = new Team();
            JSONObject jlocalteam = jgame.getJSONObject("local_score").getJSONObject("team");
            localteam.setTeamId(jlocalteam.getInt("id"));
            localteam.setImage(jlocalteam.getString("url_image"));
            localteam.setShortName(jlocalteam.getString("short_name"));
            localteam.setTeamName(jlocalteam.getString("name"));
            game.setLocalTeam(localteam);

            Team visitteam = new Team();
            JSONObject jvisitteam = jgame.getJSONObject("visit_score").getJSONObject("team");
            visitteam.setTeamId(jvisitteam.getInt("id"));
            visitteam.setImage(jvisitteam.getString("url_image"));
            visitteam.setShortName(jvisitteam.getString("short_name"));
            visitteam.setTeamName(jvisitteam.getString("name"));
            game.setVisitTeam(visitteam);

            // Hits and errors come straight from each side's score object.
            game.setVisitErrors(jgame.getJSONObject("visit_score").getInt("errors"));
            game.setLocalErrors(jgame.getJSONObject("local_score").getInt("errors"));

            game.setLocalHits(jgame.getJSONObject("local_score").getInt("hits"));
            game.setVisitHits(jgame.getJSONObject("visit_score").getInt("hits"));

            game.setLocalEntries(parseEntries(jgame.getJSONObject("local_score").getJSONArray("entries")));
            game.setVisitEntries(parseEntries(jgame.getJSONObject("visit_score").getJSONArray("entries")));

            // Runs are not read from the reply but summed over each side's entries; local entries
            // with runs of 1, 0 and 3 give localRuns 4, and an empty entries array gives 0.
            int localRuns = 0;
            int visitRuns = 0;

            for(int m = 0; m < game.getLocalEntries().size(); m++){
                Entrie entrie = game.getLocalEntries().get(m);
                localRuns = localRuns + entrie.getRuns();
            }
            game.setLocalRuns(localRuns);

            for(int j = 0; j < game.getVisitEntries().size(); j++){
                Entrie entrie = game.getVisitEntries().get(j);
                visitRuns = visitRuns + entrie.getRuns();
            }
            game.setVisitRuns(visitRuns);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return game;
    }

    /**
     * Builds one Entrie per JSON object with its id, number, active flag and runs, in array order;
     * parseGame calls it once for each side.
     */
    protected static ArrayList<Entrie> parseEntries(JSONArray jentries) throws JSONException {
        ArrayList<Entrie> entries = new ArrayList<Entrie>();
        for (int m = 0; m < jentries.length(); m++) {
            Entrie entrie = new Entrie();
            JSONObject jentrie = jentries.getJSONObject(m);
            entrie.setEntrieId(jentrie.getInt("id"));
            entrie.setEntrieNumber(jentrie.getInt("number"));
            entrie.setIsActive(jentrie.getBoolean("is_active"));
            entrie.setRuns(jentrie.getInt("runs"));

            entries.add(entrie);
        }
        return entries;
    }

    /**
     * Reads the media array of the given object, giving each element an in-process flag, type, url
     * and thumbnails through parseMediaThumbs.
     */
    protected static ArrayList<MediaElement> parseMedia(JSONObject jnote) throws JSONException {
        ArrayList<MediaElement> mediaElements = new ArrayList<MediaElement>();
        JSONArray jmedia = jnote.getJSONArray("media");
        for (int m = 0; m < jmedia.length(); m++) {
            MediaElement media = new MediaElement();
            JSONObject omedia = jmedia.getJSONObject(m);
            media.setInProcess(omedia.getBoolean("in_proccess"));
            media.setType(omedia.getString("type"));
            media.setUrl(omedia.getString("url"));
            media.setThumbnails(parseMediaThumbs(omedia));
            mediaElements.add(media);
        }
        return mediaElements;
    }

    /**
     * Reads the thumbnails array of one media object into url, name, width and height.
     */
    protected static ArrayList<MediaThumbnail> parseMediaThumbs(JSONObject omedia) throws JSONException {
        ArrayList<MediaThumbnail> mediaThumbnails = new ArrayList<MediaThumbnail>();
        JSONArray jthumbs = omedia.getJSONArray("thumbnails");
        for (int t=0; t < jthumbs.length(); t++) {
            JSONObject jtmb = jthumbs.getJSONObject(t);
            MediaThumbnail thumb = new MediaThumbnail();
            thumb.setUrl(jtmb.getString("url"));
            thumb.setName(jtmb.getString("name"));
            thumb.setWidth(jtmb.getInt("width"));
            thumb.setHeight(jtmb.getInt("height"));

            mediaThumbnails.add(thumb);
        }

        return  mediaThumbnails;
    }
}
