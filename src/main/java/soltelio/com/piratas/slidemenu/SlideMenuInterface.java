package soltelio.com.piratas.slidemenu;

/**
 * Callback interfaces used by the slide menu.
 */
public interface SlideMenuInterface {
    /** 
     * Interface definition for a callback to be invoked when an item in the
     * slide menu is clicked.
     */
    public interface OnSlideMenuItemClickListener {
    	/**
    	 * Called when an item in the slide menu is clicked.
    	 * 
    	 * @param position the item that was clicked.
    	 */
    	public void onSlideMenuItemClick(int position);
    }
}
