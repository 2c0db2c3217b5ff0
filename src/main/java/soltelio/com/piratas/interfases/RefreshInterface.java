package soltelio.com.piratas.interfases;

/**
 * Interfase for refresh to help timeline communicate with parent
 *
 */
public interface RefreshInterface{

	/**
	 * Refresh event for timeline
	 */
	public void refreshTimeline();
	
	/**
	 * Stop refreshing
	 */
	public void refreshFinished();

}
