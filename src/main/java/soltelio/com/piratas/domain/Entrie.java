/*
 * Holds one entry of a game's per-side entry lists: its id, number, runs and active flag. isActive
 * is a boxed Boolean that stays null until setIsActive is called, so unboxing it earlier throws.
 */
package soltelio.com.piratas.domain;

public class Entrie {
	private int entrieId;
    private int entrieNumber;
    private Boolean isActive;
    private int runs;

    public int getEntrieId() {
        return entrieId;
    }

    public void setEntrieId(int entrieId) {
        this.entrieId = entrieId;
    }

    public int getEntrieNumber() {
        return entrieNumber;
    }

    public void setEntrieNumber(int entrieNumber) {
        this.entrieNumber = entrieNumber;
    }

    public Boolean isActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public int getRuns() {
        return runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }
}
