package soltelio.com.piratas.domain;

/**
 * Standing figures of a team: wins, losses, percent of wins and games behind (jv).
 */
public class Standing {
	private int win;
	private int lose;
	private float percent;
	private int jv;

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public int getLose() {
		return lose;
	}

	public void setLose(int lose) {
		this.lose = lose;
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}

	public int getJv() {
		return jv;
	}

	public void setJv(int jv) {
		this.jv = jv;
	}
}
