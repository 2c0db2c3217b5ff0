package soltelio.com.piratas.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An image or a video of a note or a gallery. Serializable, since lists of them travel as extras.
 */
public class MediaElement implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The "type" value of an image. Any other type is treated as a video. Compare with equals.
     */
    public static final String IMAGE_TYPE = "image";

    private Boolean inProcess;
    private String type;
    private String url;
    private ArrayList<MediaThumbnail> thumbnails;

    public void setInProcess(Boolean inProcess) {
        this.inProcess = inProcess;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<MediaThumbnail> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(ArrayList<MediaThumbnail> thumbnails) {
        this.thumbnails = thumbnails;
    }
}
