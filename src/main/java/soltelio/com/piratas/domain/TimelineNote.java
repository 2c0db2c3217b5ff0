package soltelio.com.piratas.domain;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A note of the timeline with its media. Serializable, since it travels as the extra "note".
 */
public class TimelineNote implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String creationDate;
    private String title;
    private String description;
    private ArrayList<MediaElement> media;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Parses creationDate as yyyy-MM-dd HH:mm:ss and gives it as "d MMMM" in the device's default
     * locale, as Game.getEventDay does with play_date. Returns "" if creationDate does not parse.
     */
    public String getNoteDate() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("es"));
        String result = "";

        try {
            Date date = inputFormat.parse(creationDate);

            SimpleDateFormat outputFormat = new SimpleDateFormat("d MMMM");
            result = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<MediaElement> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaElement> media) {
        this.media = media;
    }
}
