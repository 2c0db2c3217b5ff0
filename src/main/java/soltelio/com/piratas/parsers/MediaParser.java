/*
 * Reads media elements from the array named by type inside the response object, such as images or
 * videos through the two constants. Each element gets its in-process flag, type, url and thumbnail
 * list.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.MediaElement;
import soltelio.com.piratas.domain.MediaThumbnail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaParser {

    public static  String IMAGE_SERVICE = "images";
    public static  String VIDEO_SERVICE = "videos";

    /**
     * type is used as the array key, so a value that is not present in the reply makes
     * getJSONArray throw, and the method returns an empty list.
     */
    public static ArrayList<MediaElement> parseMedia(String response, String type) {
        ArrayList<MediaElement> images = new ArrayList<MediaElement>();

        try {
            JSONObject jObject = new JSONObject(response);
            JSONArray jImages = jObject.getJSONObject("response").getJSONArray(type);
            for (int m = 0; m < jImages.length(); m++) {
                MediaElement media = new MediaElement();
                JSONObject omedia = jImages.getJSONObject(m);
                media.setInProcess(omedia.getBoolean("in_proccess"));
                media.setType(omedia.getString("type"));
                media.setUrl(omedia.getString("url"));
                // Thumbnails are read by TimelineParser's helper, which needs a thumbnails array
                // on each element; without it, parsing stops at that element.
                media.setThumbnails(TimelineParser.parseMediaThumbs(omedia));
                images.add(media);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        return images;
    }

    /**
     * Copies the url, name, width and height of each entry in the thumbnails array; a
     * JSONException is passed to the caller rather than caught.
     */
    protected static ArrayList<MediaThumbnail> parseMediaThumbs(JSONObject omedia) throws JSONException {
        ArrayList<MediaThumbnail> mediaThumbnails = new ArrayList<MediaThumbnail>();
        JSONArray jthumbs = omedia.getJSONArray("thumbnails");
        for (int t=0; t < jthumbs.length(); t++) {
            JSONObject jtmb = jthumbs.getJSONObject(t);
            MediaThumbnail thumb = new MediaThumbnail();
            thumb.setUrl(jtmb.getString("url"));
            thumb.setName(jtmb.getString("name"));
            thumb.setWidth(jtmb.getInt("width"));
            thumb.setHeight(jtmb.getInt("height"));

            mediaThumbnails.add(thumb);
        }

        return  mediaThumbnails;
    }

}
