package soltelio.com.piratas.domain;

import java.util.Comparator;

/**
 * Element of the standings list: a section, a header or a team
 *
 */
public class StandingListElement {
	
	/**
	 * These are the codes stored in type. A single list mixes section rows, header rows and team
	 * rows.
	 */
	public static int SECTION = 0;
	public static int HEADER = 1;
	public static int ELEMENT = 2;
	
	private int type;
	private StandingTeam team;
	private String sectionName;
	
	/**
	 * Comparator by percent of wins, highest first
	 */
	public static Comparator<StandingListElement> percentComparator = new Comparator<StandingListElement>() {
		public int compare(StandingListElement element1, StandingListElement element2) {
			// Sorts by percent with the highest first. Every element compared must hold a team,
			// because SECTION or HEADER entries left without one make getTeam() return null.
			return Float.compare(element2.getTeam().getStanding().getPercent(),
					element1.getTeam().getStanding().getPercent());
		}
	};

	/** 
	 * @return the element type int 
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the corresponding team for the list (element must be a team) 
	 */
	public StandingTeam getTeam() {
		return team;
	}

	public void setTeam(StandingTeam team) {
		this.team = team;
	}

	/**
	 * @return the name of a section (for section Elements)
	 */
	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
}
