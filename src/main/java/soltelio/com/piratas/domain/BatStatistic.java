/*
 * Holds one player's batting figures as plain values: integer counts of games, home runs, runs
 * scored and runs batted in, plus float average and ab. Setters store whatever they are given with
 * no checks, and average is kept as supplied rather than computed from the counts.
 */
package soltelio.com.piratas.domain;

public class BatStatistic {
	private int statisticId;
	private int gamesPlayed;
	private int homeRuns;
	private int runsScored;
	private int runsBattedIn;
	
	private float average;
    private float ab;
	
	public int getGamesPlayed() {
		return gamesPlayed;
	}
	public void setGamesPlayed(int gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}
	public int getRunsScored() {
		return runsScored;
	}
	public void setRunsScored(int runsScored) {
		this.runsScored = runsScored;
	}
	public int getHomeRuns() {
		return homeRuns;
	}
	public void setHomeRuns(int homeRuns) {
		this.homeRuns = homeRuns;
	}
	public int getRunsBattedIn() {
		return runsBattedIn;
	}
	public void setRunsBattedIn(int runsBattedIn) {
		this.runsBattedIn = runsBattedIn;
	}
	public int getStatisticId() {
		return statisticId;
	}
	public void setStatisticId(int statisticId) {
		this.statisticId = statisticId;
	}

    public float getAb() {
        return ab;
    }

    public void setAb(float ab) {
        this.ab = ab;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }
}
