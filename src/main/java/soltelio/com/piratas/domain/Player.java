package soltelio.com.piratas.domain;

import java.util.Comparator;

/**
 * A player and its attributes
 * 
 */
public class Player {

	private String playerNumber;
	private String playerName;
	private String firstName;
	private String lastName;
	private String info;
	private String image;
	private int playerId;
	private String positionShortName;
	private String positionName;
	private int positionId;
	/**
	 * The preference and statistic objects start as empty instances, so the getters and
	 * comparators can dereference them without a null check. This holds only until a setter passes
	 * null.
	 */
	private PlayerPreference batPreference = new PlayerPreference();
	private PlayerPreference pitchingPreference = new PlayerPreference();
	private PitchingStatistic pitchingStatistic = new PitchingStatistic();
	private BatStatistic batStatistic = new BatStatistic();
	/**
	 * This is a boxed Boolean that defaults to false. If setIsFirst(null) is called, any caller
	 * that unboxes the result will throw.
	 */
	private Boolean isFirst = false;

	/**
	 * Comparator by Wins
	 */
	public static Comparator<Player> PlayerWinComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// The arguments are swapped, so players with more wins sort first. Float.compare gives
			// a consistent total order, which subtraction would not.
			return Float.compare(player2.getPitchingStatistic().getWin(),
					player1.getPitchingStatistic().getWin());
		}
	};

	/**
	 * Comparator by Losses
	 */
	public static Comparator<Player> PlayerLossesComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// The arguments are swapped, so the highest losses come first.
			return Float.compare(player2.getPitchingStatistic().getLosses(),
					player1.getPitchingStatistic().getLosses());
		}
	};

	/**
	 * Comparator by ERA
	 */
	public static Comparator<Player> PlayerPCLComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// The arguments are in natural order, so this comparator sorts ascending and the
			// lowest pcl comes first, unlike the descending stat comparators.
			return Float.compare(player1.getPitchingStatistic().getPcl(),
					player2.getPitchingStatistic().getPcl());
		}
	};

	/**
	 * Comparator by Pitching Preference
	 */
	public static Comparator<Player> PlayerPitchingJComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Sorts ascending by the pitching preference letter. The letter of player1 must be
			// non-null or compareTo throws.
			return player1.getPitchingPreference().getPreferenceLetter()
					.compareTo(player2.getPitchingPreference().getPreferenceLetter());
		}
	};
	
	/**
	 * Comparator by At bats
	 */
	public static Comparator<Player> PlayerABComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Descending: the most at bats come first.
			return Float.compare(player2.getBatStatistic().getAb(),
					player1.getBatStatistic().getAb());
		}
	};

	/**
	 * Comparator by Home Runs
	 */
	public static Comparator<Player> PlayerHRComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Descending: the most home runs come first.
			return Float.compare(player2.getBatStatistic().getHomeRuns(),
					player1.getBatStatistic().getHomeRuns());
		}
	};
	
	/**
	 * Comparator by Runs Batted in
	 */
	public static Comparator<Player> PlayerRBIComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Descending: the most runs batted in come first.
			return Float.compare(player2.getBatStatistic().getRunsBattedIn(),
					player1.getBatStatistic().getRunsBattedIn());
		}
	};
	
	/**
	 * Comparator by Strikeouts
	 */
	public static Comparator<Player> PlayerSOComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Descending: the most strikeouts come first.
			return Float.compare(player2.getPitchingStatistic().getStrikeouts(),
					player1.getPitchingStatistic().getStrikeouts());
		}
	};
	
	/**
	 * Comparator by Batting Average
	 */
	public static Comparator<Player> PlayerAVGComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Descending: the highest batting average comes first.
			return Float.compare(player2.getBatStatistic().getAverage(),
					player1.getBatStatistic().getAverage());
		}
	};
	
	/**
	 * Comparator by Batter Preference
	 */
	public static Comparator<Player> PlayerBatJComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Sorts ascending by the batting preference letter. The same non-null rule applies as
			// for pitching.
			return player1.getBatPreference().getPreferenceLetter()
					.compareTo(player2.getBatPreference().getPreferenceLetter());
		}
	};
	
	/**
	 * Comparator by Position
	 */
	public static Comparator<Player> PlayerPOSComparator = new Comparator<Player>() {

		public int compare(Player player1, Player player2) {
			// Sorts alphabetically by positionShortName. A null short name on player1 makes
			// String.compareTo throw a NullPointerException.
			return player1.getPositionShortName()
					.compareTo(player2.getPositionShortName());
		}
	};

	/**
	 * @return the number of the player
	 */
	public String getPlayerNumber() {
		return playerNumber;
	}

	/**
	 * @param playerNumber - number for the player in particular team
	 */
	public void setPlayerNumber(String playerNumber) {
		this.playerNumber = playerNumber;
	}

	/**
	 * @return the screen name of the player
	 */
	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * @return the first name of the player
	 */
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return last name of the player
	 */
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return information for the player
	 */
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * @return the player's picture
	 */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @return player Id
	 */
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * @return player position short name
	 */
	public String getPositionShortName() {
		return positionShortName;
	}

	public void setPositionShortName(String positionShortName) {
		this.positionShortName = positionShortName;
	}

	/**
	 * @return player position name
	 */
	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	/**
	 * @return player position ID
	 */
	public int getPositionId() {
		return positionId;
	}

	public void setPositionId(int positionId) {
		this.positionId = positionId;
	}

	/**
	 * @return player preference object (to bat)
	 */
	public PlayerPreference getBatPreference() {
		return batPreference;
	}

	public void setBatPreference(PlayerPreference batPreference) {
		this.batPreference = batPreference;
	}

	/**
	 * @return player preference object (to pitch)
	 */
	public PlayerPreference getPitchingPreference() {
		return pitchingPreference;
	}

	public void setPitchingPreference(PlayerPreference pitchingPreference) {
		this.pitchingPreference = pitchingPreference;
	}

	/**
	 * @return player's pitching statistic
	 */
	public PitchingStatistic getPitchingStatistic() {
		return pitchingStatistic;
	}

	public void setPitchingStatistic(PitchingStatistic pitchingStatistic) {
		this.pitchingStatistic = pitchingStatistic;
	}

	/**
	 * @return player's batting statistic
	 */
	public BatStatistic getBatStatistic() {
		return batStatistic;
	}

	public void setBatStatistic(BatStatistic batStatistic) {
		this.batStatistic = batStatistic;
	}

	/**
	 * @return if the player is the first in its type for the statistics
	 */
	public Boolean isFirst() {
		return isFirst;
	}

	public void setIsFirst(Boolean isFirst) {
		this.isFirst = isFirst;
	}

}
