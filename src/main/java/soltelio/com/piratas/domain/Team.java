package soltelio.com.piratas.domain;

public class Team {
    private int teamId;
    private String image;
    private String shortName;
    private String teamName;

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Case-insensitive substring match on the team name, the same test EventsParser makes on the
     * local team. A null name throws NullPointerException.
     */
    public boolean isPiratas() {
        return teamName.toLowerCase().indexOf("piratas") > -1;
    }
}
