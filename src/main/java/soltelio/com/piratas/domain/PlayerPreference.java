/*
 * Holds a preference's id, letter and name, each set separately.
 */
package soltelio.com.piratas.domain;

/**
 * A batting or pitching preference of a player (the hand).
 */
public class PlayerPreference {
	private int preferenceId;
	/**
	 * The letter is the only value this class gives back.
	 */
	private String preferenceLetter;
	private String preferenceName;

	public void setPreferenceId(int preferenceId) {
		this.preferenceId = preferenceId;
	}

	public String getPreferenceLetter() {
		return preferenceLetter;
	}

	public void setPreferenceLetter(String preferenceLetter) {
		this.preferenceLetter = preferenceLetter;
	}

	public void setPreferenceName(String preferenceName) {
		this.preferenceName = preferenceName;
	}
}
