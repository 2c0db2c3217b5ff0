package soltelio.com.piratas.domain;

/**
 * A row of the play by play list: a section header or a play, told apart by elementType.
 */
public class PlayByPlayElement {
    private int elementType;
    private String elementText;

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public String getElementText() {
        return elementText;
    }

    public void setElementText(String elementText) {
        this.elementText = elementText;
    }
}
