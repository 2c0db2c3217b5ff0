/*
 * Pairs a team's id, names and image with its Standing figures; only the short name and the
 * Standing can be read back, and the other fields are stored only.
 */
package soltelio.com.piratas.domain;

/**
 * A team of the standings list with its standing.
 */
public class StandingTeam {
	private int teamId;
	private String teamName;
	private String shortTeamName;
	private String teamImage;
	/**
	 * Stays null until setStanding is called, so getStanding can return null.
	 */
	private Standing standing;

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getShortTeamName() {
		return shortTeamName;
	}

	public void setShortTeamName(String shortTeamName) {
		this.shortTeamName = shortTeamName;
	}

	public void setTeamImage(String teamImage) {
		this.teamImage = teamImage;
	}

	public Standing getStanding() {
		return standing;
	}

	public void setStanding(Standing standing) {
		this.standing = standing;
	}
}
