package soltelio.com.piratas.interfases;

import soltelio.com.piratas.domain.Game;

/**
 * Interfase to make Timeline Fragment communicate with the main activity
 *
 */
public interface TimelineInterfase {
	
	/**
	 * Method to hide the play and score sections
	 */
	public void hidePlayAndScoreSections();
	
	/**
	 * Method to display the score section for a game
	 * @param selectedGame
	 */
	public void showScoreSection(Game selectedGame);
	
	/**
	 * Method to display the play section
	 * @param imagePath
	 * @param eventDate
	 * @param eventHour
	 */
	public void showPlaySection(String imagePath, String eventDate, String eventHour);
	

}
