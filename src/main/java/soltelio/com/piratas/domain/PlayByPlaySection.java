package soltelio.com.piratas.domain;

import java.util.ArrayList;

/**
 * A section of the play by play with its plays. The play list starts empty, never null, so the
 * parser can add to it directly.
 */
public class PlayByPlaySection {
    private String sectionName;
    private ArrayList<PlayByPlayAction> playActions = new ArrayList<PlayByPlayAction>();

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public ArrayList<PlayByPlayAction> getPlayActions() {
        return playActions;
    }
}
