/*
 * Flattens a standings reply into one list for display. For each area in response.areas it appends
 * a section element with the area name, a header element, and then that area's team elements
 * sorted with StandingListElement.percentComparator. Each team element carries a StandingTeam with
 * id, names, image and a Standing of wins, losses, percent and jv.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.Standing;
import soltelio.com.piratas.domain.StandingListElement;
import soltelio.com.piratas.domain.StandingTeam;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandingsParser {

	public static ArrayList<StandingListElement> parseStandings(String response) {
		ArrayList<StandingListElement> elements = new ArrayList<StandingListElement>();
        try {
            JSONObject jObject = new JSONObject(response);
            JSONObject oresponse = jObject.getJSONObject("response");
            JSONArray areas = oresponse.getJSONArray("areas");
            for (int i=0; i < areas.length(); i++) {
            	JSONObject area = areas.getJSONObject(i);
            	StandingListElement areaElement = new StandingListElement();
            	// The section and header go in before the teams, so a reply with two areas of
            	// three teams each yields 2 × (1 + 1 + 3) = 10 elements.
            	areaElement.setType(StandingListElement.SECTION);
            	areaElement.setSectionName(area.getString("name"));
            	
            	StandingListElement areaHeaderElement = new StandingListElement();
            	areaHeaderElement.setType(StandingListElement.HEADER);
            	
            	elements.add(areaElement);
            	elements.add(areaHeaderElement);
            	ArrayList<StandingListElement> orderedList = new ArrayList<StandingListElement>();
            	
            	for (int j = 0; j < area.getJSONArray("teams").length(); j++) {
            		JSONObject team = area.getJSONArray("teams").getJSONObject(j);
            		StandingListElement teamElement = new StandingListElement();
            		teamElement.setType(StandingListElement.ELEMENT);
            		
            		StandingTeam sTeam = new StandingTeam();
            		sTeam.setTeamId(team.getInt("id"));
            		sTeam.setTeamName(team.getString("name"));
            		sTeam.setShortTeamName(team.getString("short_name"));
            		sTeam.setTeamImage(team.getString("url_image"));
            		JSONObject standing = team.getJSONObject("standing");
            		Standing sStanding = new Standing();
            		sStanding.setWin(standing.getInt("win"));
            		sStanding.setLose(standing.getInt("lose"));
            		// porcent is read as a double and narrowed to float.
            		sStanding.setPercent((float)standing.getDouble("porcent"));
            		sStanding.setJv(standing.getInt("jv"));
            		sTeam.setStanding(sStanding);
            		teamElement.setTeam(sTeam);
            		orderedList.add(teamElement);
            	
            	}
            	
            	// Sorting is done per area on its own list, so teams never move across area
            	// boundaries.
            	Collections.sort(orderedList, StandingListElement.percentComparator);
            	
            	elements.addAll(orderedList);
            			
            }
        }
        catch(Exception ex) {
        	
        }
		
		
		return elements;
	}
	
}
