/*
 * Serializable record of an event: title, description, location, image URL and the names and
 * images of both sides. The date is stored as one string in the form yyyy-MM-dd HH:mm:ss, and
 * getEventDate and getEventHour each re-parse it on every call, returning either its date part or
 * its 12-hour time. A string that fails to parse gives an empty result instead of an exception.
 */
package soltelio.com.piratas.domain;

import android.content.Context;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Event implements Serializable{

	/**
	 * A fixed value keeps previously serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 8430451112702262685L;
	
	private int eventId;
    private String eventTitle;
    private String eventDescription;
    private String eventHour;
    private String eventDate;
    private String eventLocation;
    private String eventImageUrl;

    private Boolean isLocal;
    private String localShortName;
    private String localName;
    private String externalShortName;
    private String externalName;
    private String externalImage;
    private String localImage;

    /**
     * Text fields start empty so hasImage and the plain getters do not meet null; isLocal and the
     * side names and images stay null until set.
     */
    public Event(){
    	eventId=0;
        eventTitle="";
        eventDescription="";
        eventHour="";
        eventDate="";
        eventLocation="";
        eventImageUrl="";
    }
    
    public int getEventId() {
		return eventId;
	}
	public void setEventId(int eventId) {
		this.eventId = eventId;
	}
	public String getEventTitle() {
		return eventTitle;
	}
	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}
	public String getEventDescription() {
		return eventDescription;
	}
	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}
	public String getEventHour() {
		// Derives the time from eventDate; a stored time of 19:30:00 comes out as 07:30 PM, with
		// the AM/PM marker in the default locale. An unset or malformed date prints the stack
		// trace and returns an empty string.
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";

        try {
            Date date = inputFormat.parse(eventDate);

            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
            result = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
		
		return result;
	}
	public void setEventHour(String eventHour) {
		this.eventHour = eventHour;
	}
	public String getEventDate() {
        // Keeps only the date part of eventDate. The parser is lenient by default, so out-of-range
        // fields roll over into the next unit instead of failing.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";

        try {
            Date date = inputFormat.parse(eventDate);

            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            result = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

		return result;
	}
	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}
	public String getEventLocation() {
		return eventLocation;
	}
	public void setEventLocation(String eventLocation) {
		this.eventLocation = eventLocation;
	}
	public String getEventImageUrl() {
		return eventImageUrl;
	}
	public void setEventImageUrl(String eventImageUrl) {
		this.eventImageUrl = eventImageUrl;
	}
	
	public String getEventImageTrueUrl(Context cont){
		return "";
	}
	
	/**
	 * Relies on eventImageUrl being non-null, which the constructor ensures until a setter stores
	 * null.
	 */
	public boolean hasImage(){
		return !eventImageUrl.isEmpty();
	}

    /**
     * Boxed, so it returns null until setIsLocal is called.
     */
    public Boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(Boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getLocalShortName() {
        return localShortName;
    }

    public void setLocalShortName(String localShortName) {
        this.localShortName = localShortName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getExternalShortName() {
        return externalShortName;
    }

    public void setExternalShortName(String externalShortName) {
        this.externalShortName = externalShortName;
    }

    public String getExternalName() {
        return externalName;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public String getExternalImage() {
        return externalImage;
    }

    public void setExternalImage(String externalImage) {
        this.externalImage = externalImage;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }
}
