/*
 * Holds a single play's id and comment; the fields are package-private, so same-package code can
 * reach them without the accessors.
 */
package soltelio.com.piratas.domain;

public class PlayByPlayAction {
    int playid;
    String playComment;

    public int getPlayid() {
        return playid;
    }

    public void setPlayid(int playid) {
        this.playid = playid;
    }

    public String getPlayComment() {
        return playComment;
    }

    public void setPlayComment(String playComment) {
        this.playComment = playComment;
    }
}
