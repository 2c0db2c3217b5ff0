/*
 * Builds Event objects from the games array under the response object, copying date, description,
 * place and the names, short names and images of the local and visit teams. Each event is then
 * flagged as local or not by checking the local team's name.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.Event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsParser {

    public static ArrayList<Event> parseEvents(String response) {
        ArrayList<Event> events = new ArrayList<Event>();

        try {
            JSONObject jObject = new JSONObject(response);
            JSONArray jGames = jObject.getJSONObject("response").getJSONArray("games");
            // Each event needs local_score and visit_score objects that each hold a team object;
            // if any nested lookup fails, the whole loop stops.
            for (int m = 0; m < jGames.length(); m++) {
                Event event = new Event();
                JSONObject oevent = jGames.getJSONObject(m);

                event.setEventId(oevent.getInt("id"));
                event.setEventDate(oevent.getString("play_date"));
                event.setEventDescription(oevent.getString("description"));
                event.setEventLocation(oevent.getString("place"));
                // isLocal is true when the lowercased local team name contains piratas anywhere;
                // for a name of Los Piratas, the lowercased text los piratas has it at index 4, so
                // the flag is set.
                String piratas = "piratas";
                String local = oevent.getJSONObject("local_score").getJSONObject("team").getString("name");

                event.setLocalName(oevent.getJSONObject("local_score").getJSONObject("team").getString("name"));
                event.setLocalShortName(oevent.getJSONObject("local_score").getJSONObject("team").getString("short_name"));
                event.setExternalName(oevent.getJSONObject("visit_score").getJSONObject("team").getString("name"));
                event.setExternalShortName(oevent.getJSONObject("visit_score").getJSONObject("team").getString("short_name"));
                event.setLocalImage(oevent.getJSONObject("local_score").getJSONObject("team").getString("url_image"));
                event.setExternalImage(oevent.getJSONObject("visit_score").getJSONObject("team").getString("url_image"));
                if(local.toLowerCase().indexOf(piratas) > -1){
                    event.setIsLocal(true);
                }
                else{
                    event.setIsLocal(false);
                }
                events.add(event);

            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        return events;
    }

}
