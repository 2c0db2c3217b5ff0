/*
 * Serializable thumbnail of a media element holding a URL, name, width and height; only the URL
 * can be read back.
 */
package soltelio.com.piratas.domain;

import java.io.Serializable;

/**
 * A thumbnail of a media element.
 */
public class MediaThumbnail implements Serializable {

    /**
     * Fixed so that thumbnails inside serialized MediaElement lists read back with the same class
     * version.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String name;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
