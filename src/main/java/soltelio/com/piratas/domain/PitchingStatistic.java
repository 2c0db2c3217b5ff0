package soltelio.com.piratas.domain;

/**
 * Plain holder of pitching figures. Counts are int, while win, losses and pcl are float, and all
 * are stored as given with no derivation or range checks.
 */
public class PitchingStatistic {
	private int statisticId;
	private int gamesPlayed;
	private int runsAllowed;
	private int strikeouts;

    private float win;
    private float losses;
    private float pcl;

	public int getGamesPlayed() {
		return gamesPlayed;
	}
	public void setGamesPlayed(int gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}
	public int getRunsAllowed() {
		return runsAllowed;
	}
	public void setRunsAllowed(int runsAllowed) {
		this.runsAllowed = runsAllowed;
	}
	public int getStrikeouts() {
		return strikeouts;
	}
	public void setStrikeouts(int strikeouts) {
		this.strikeouts = strikeouts;
	}
	public int getStatisticId() {
		return statisticId;
	}
	public void setStatisticId(int statisticId) {
		this.statisticId = statisticId;
	}

    public float getWin() {
        return win;
    }

    public void setWin(float win) {
        this.win = win;
    }

    public float getLosses() {
        return losses;
    }

    public void setLosses(float losses) {
        this.losses = losses;
    }

    public float getPcl() {
        return pcl;
    }

    public void setPcl(float pcl) {
        this.pcl = pcl;
    }
}
