/*
 * Parses the players array under the response object into Player objects, copying identity fields,
 * position details, optional pitching and bat statistics and both preferences. The two statistic
 * blocks use the JSON type to decide whether a statistic exists: an array stands for none, and an
 * object is read into a statistic. Any JSONException outside those checks ends the whole parse and
 * returns the players already added.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.BatStatistic;
import soltelio.com.piratas.domain.PitchingStatistic;
import soltelio.com.piratas.domain.Player;
import soltelio.com.piratas.domain.PlayerPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayersParser {

	public static ArrayList<Player> parsePlayers(String response) {
		ArrayList<Player> players = new ArrayList<Player>();
		
		try {
            JSONObject jObject = new JSONObject(response);
			JSONArray jplayers = jObject.getJSONObject("response").getJSONArray("players");
            for (int m = 0; m < jplayers.length(); m++) {
    			Player player = new Player();
                JSONObject jplayer = jplayers.getJSONObject(m);
                
                player.setPlayerId(jplayer.getInt("id"));
                player.setPlayerName(jplayer.getString("fullname"));
                player.setFirstName(jplayer.getString("firstname"));
                player.setLastName(jplayer.getString("lastname"));
                player.setImage(jplayer.getString("image"));
                player.setPlayerNumber(jplayer.getString("number"));
                player.setInfo(jplayer.getString("info"));
                // position must be an object with id, str_id and position keys; it is fetched
                // again for each field.
                player.setPositionId(jplayer.getJSONObject("position").getInt("id"));
                player.setPositionShortName(jplayer.getJSONObject("position").getString("str_id"));
                player.setPositionName(jplayer.getJSONObject("position").getString("position"));
                
                // An array here means no statistic; otherwise it is an object
                try {
                	 // getJSONArray throws JSONException when the value is not an array, so the
                	 // catch branch is the path for a real statistic object, and an array leaves
                	 // the statistic null.
                	 jplayer.getJSONArray("pitching_statistic");
                	 player.setPitchingStatistic(null);
                }
                catch(JSONException e) {
                	PitchingStatistic pitchingStatistic = new PitchingStatistic();
                	JSONObject jpstatistic = jplayer.getJSONObject("pitching_statistic");
                	
                	// Decimal fields such as losse, win and pcl are read as doubles and narrowed
                	// to float; counts are read as int.
                	pitchingStatistic.setLosses((float)jpstatistic.getDouble("losse"));
                	pitchingStatistic.setWin((float)jpstatistic.getDouble("win"));
                	pitchingStatistic.setPcl((float)jpstatistic.getDouble("pcl"));
                	pitchingStatistic.setStatisticId(jpstatistic.getInt("id"));
                	pitchingStatistic.setGamesPlayed(jpstatistic.getInt("games_played"));
                	pitchingStatistic.setRunsAllowed(jpstatistic.getInt("runs_allowed"));
                	pitchingStatistic.setStrikeouts(jpstatistic.getInt("strikeouts"));
                	player.setPitchingStatistic(pitchingStatistic);
                }
                
                try {
                	// Same array-means-none check as above, applied to the batting block.
                	jplayer.getJSONArray("bat_statistic");
	            	player.setBatStatistic(null);
                }
                catch(JSONException e) {
                	BatStatistic batStatistic = new BatStatistic();
                	JSONObject jbstatistic = jplayer.getJSONObject("bat_statistic");
                	
                	batStatistic.setAb((float)jbstatistic.getDouble("ab"));
                	// The key is read exactly as averange, so the reply must use that spelling.
                	batStatistic.setAverage((float)jbstatistic.getDouble("averange"));
                	batStatistic.setStatisticId(jbstatistic.getInt("id"));
                	batStatistic.setGamesPlayed(jbstatistic.getInt("games_played"));
                	batStatistic.setRunsScored(jbstatistic.getInt("runs_scored"));
                	batStatistic.setHomeRuns(jbstatistic.getInt("home_runs"));
                	batStatistic.setRunsBattedIn(jbstatistic.getInt("runs_batted_in"));
                	player.setBatStatistic(batStatistic);
                }
               
                // Both preferences are required objects, each with id, letter and preference keys;
                // unlike the statistics, a missing one stops the parse.
                PlayerPreference batPreference = new PlayerPreference();
                PlayerPreference pitchingPreference = new PlayerPreference();
                
                batPreference.setPreferenceId(jplayer.getJSONObject("bat_preference").getInt("id"));
                batPreference.setPreferenceLetter(jplayer.getJSONObject("bat_preference").getString("letter"));
                batPreference.setPreferenceName(jplayer.getJSONObject("bat_preference").getString("preference"));
                pitchingPreference.setPreferenceId(jplayer.getJSONObject("pitching_preference").getInt("id"));
                pitchingPreference.setPreferenceLetter(jplayer.getJSONObject("pitching_preference").getString("letter"));
                pitchingPreference.setPreferenceName(jplayer.getJSONObject("pitching_preference").getString("preference"));
                
                player.setPitchingPreference(pitchingPreference);
                player.setBatPreference(batPreference);
                
                players.add(player);
            }
		} catch(JSONException e) {
            e.printStackTrace();
		}
		
		return players;
	}
	
}
