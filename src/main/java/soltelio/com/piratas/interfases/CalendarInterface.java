package soltelio.com.piratas.interfases;

/**
 * Interface for calendar buttons clicks
 *
 */
public interface CalendarInterface {
	
	/**
	 * Handle action for next Month button on calendar
	 */
	public void nextMonth();
	
	/**
	 * Handle action for previous Month button on calendar
	 */
	public void previousMonth();

}
