/*
 * Reorders the players from parsePlayers into groups by position name. It marks the first player
 * seen for each position and returns the groups one after another.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RosterParser extends PlayersParser {

    public static ArrayList<Player> parseRoster(String response) {
		HashMap<String, ArrayList<Player>> playersPositions = new HashMap<String, ArrayList<Player>>();
		ArrayList<Player> players = parsePlayers(response); 
		ArrayList<Player> roster = new ArrayList<Player>();
		int i = 0;
		
		for (i = 0; i < players.size(); i++) {
			Player player = players.get(i);
			String position = player.getPositionName();
			// A position with no group yet starts one, and only that opening player gets isFirst
			// set; later players in the group are not touched.
			if (playersPositions.get(position) != null) {
				playersPositions.get(position).add(player);
			}
			else {
				ArrayList<Player> positionGroup = new ArrayList<Player>();
				player.setIsFirst(true);
				positionGroup.add(player);
				playersPositions.put(position, positionGroup);
			}
		}

		// Within a group, players keep their input order, but the groups come in HashMap iteration
		// order, which does not follow input order.
		Iterator<Map.Entry<String, ArrayList<Player>>> it = playersPositions.entrySet().iterator();
		while (it.hasNext()) {
	        Map.Entry<String, ArrayList<Player>> pair = it.next();
			ArrayList<Player> positionPlayers = pair.getValue();
			for (i = 0; i < positionPlayers.size(); i++) {
				roster.add(positionPlayers.get(i));
			}
			it.remove();
		}
		return roster;
	}
	
}
