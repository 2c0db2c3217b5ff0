/*
 * Holds one game: both teams, place, description, raw play date, runs, hits and errors for each
 * side, and each side's entry list. The play date is kept as a string in the form yyyy-MM-dd
 * HH:mm:ss, and the three formatting getters re-parse it on every call, returning an empty string
 * when parsing fails. isActive and isTerminated are boxed and stay null until set, so code that
 * unboxes them on a freshly built Game gets a NullPointerException.
 */
package soltelio.com.piratas.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Game {
	private int gameId;
    private Team localTeam;
    private Team visitTeam;
    private String description;
    private String place;
    private String play_date;
    /**
     * Both getIsActive and isActive return this field, as getIsTerminated and isTerminated do for
     * the next.
     */
    private Boolean isActive;
    private Boolean isTerminated;

    private int localRuns;
    private int visitRuns;
    private int localHits;
    private int visitHits;
    private int localErrors;
    private int visitErrors;

    private ArrayList<Entrie> localEntries;
    private ArrayList<Entrie> visitEntries;

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsTerminated() {
        return isTerminated;
    }

    public int getLocalErrors() {
        return localErrors;
    }

    public void setLocalErrors(int localErrors) {
        this.localErrors = localErrors;
    }

    public int getVisitErrors() {
        return visitErrors;
    }

    public void setVisitErrors(int visitErrors) {
        this.visitErrors = visitErrors;
    }

    public int getLocalHits() {
        return localHits;
    }

    public void setLocalHits(int localHits) {
        this.localHits = localHits;
    }

    public int getVisitHits() {
        return visitHits;
    }

    public void setVisitHits(int visitHits) {
        this.visitHits = visitHits;
    }

    public int getLocalRuns() {
        return localRuns;
    }

    public void setLocalRuns(int localRuns) {
        this.localRuns = localRuns;
    }

    public int getVisitRuns() {
        return visitRuns;
    }

    public void setVisitRuns(int visitRuns) {
        this.visitRuns = visitRuns;
    }

    /**
     * Entry lists start empty rather than null, while teams, date, text and flags stay null until
     * set.
     */
    public Game(){
        localEntries=new ArrayList<Entrie>();
        visitEntries=new ArrayList<Entrie>();
    }

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

    public String getEventDay(){
        // The input parser uses a Spanish locale, but the output pattern d MMMM uses the default
        // locale, so the full month name follows the device language; the day has no leading zero.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("es"));
        String result = "";

        try {
            Date date = inputFormat.parse(play_date);

            SimpleDateFormat outputFormat = new SimpleDateFormat("d MMMM");
            result = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getFormattedPlayDate(){
        // Produces an abbreviated weekday, then the day and abbreviated month joined by a slash,
        // both in the default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("es"));
        String result = "";

        try {
            Date date = inputFormat.parse(play_date);

            SimpleDateFormat outputFormat = new SimpleDateFormat("E d/MMM");
            result = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getEventHour(){
        // Gives 24-hour time with a suffix, so 19:30:00 becomes "19:30 hrs"; on a parse failure
        // the suffix is skipped and the result is empty.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";

        try {
            Date date = inputFormat.parse(play_date);

            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
            result = outputFormat.format(date);
            result+=" hrs";

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

	public String getPlay_date() {
		return play_date;
	}

	public void setPlay_date(String play_date) {
		this.play_date = play_date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public Boolean isActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Boolean isTerminated() {
		return isTerminated;
	}

	public void setIsTerminated(Boolean isTerminated) {
		this.isTerminated = isTerminated;
	}

	public Team getLocalTeam() {
		return localTeam;
	}

	public void setLocalTeam(Team localTeam) {
		this.localTeam = localTeam;
	}

	public Team getVisitTeam() {
		return visitTeam;
	}

	public void setVisitTeam(Team visitTeam) {
		this.visitTeam = visitTeam;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this Game.
	 */
	public ArrayList<Entrie> getLocalEntries() {
		return localEntries;
	}

	public void setLocalEntries(ArrayList<Entrie> localEntries) {
		this.localEntries = localEntries;
	}

	public ArrayList<Entrie> getVisitEntries() {
		return visitEntries;
	}

	public void setVisitEntries(ArrayList<Entrie> visitEntries) {
		this.visitEntries = visitEntries;
	}
}
