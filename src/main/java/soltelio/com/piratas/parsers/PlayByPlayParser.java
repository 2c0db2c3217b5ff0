/*
 * Converts a play-by-play reply whose response value is itself an array into sections. Each
 * section is labelled and holds its plays as actions with an id and a comment, in the order the
 * JSON lists them.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.PlayByPlayAction;
import soltelio.com.piratas.domain.PlayByPlaySection;


import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayByPlayParser {

	public static ArrayList<PlayByPlaySection> parsePlayByPlay(String response) {
		ArrayList<PlayByPlaySection> sections = new ArrayList<PlayByPlaySection>();

        try {
            JSONObject jObject = new JSONObject(response);
			JSONArray jsections = jObject.getJSONArray("response");
            for (int i = 0; i < jsections.length(); i++) {
                JSONObject jsect = jsections.getJSONObject(i);
                PlayByPlaySection sect = new PlayByPlaySection();
                sect.setSectionName(jsect.getString("label"));

                // The plays array is looked up again on each pass, and each action is appended to
                // the list the section returns from getPlayActions.
                for (int j = 0; j < jsect.getJSONArray("plays").length(); j++) {
                    JSONObject jaction = jsect.getJSONArray("plays").getJSONObject(j);

                    PlayByPlayAction action = new PlayByPlayAction();
                    action.setPlayComment(jaction.getString("play"));
                    action.setPlayid(jaction.getInt("id"));
                    sect.getPlayActions().add(action);
                }
                sections.add(sect);
            }
        }
		catch(JSONException e) {
            e.printStackTrace();
		}
		
		return sections;
	}
}
