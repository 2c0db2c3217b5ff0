/*
 * Feeds a list view with timeline notes loaded over HTTP and reports the current game to its host,
 * so the Context given to the constructor must implement TimelineInterfase and RefreshInterface,
 * since the callbacks cast it to both. The constructor starts a full load at once, getView asks
 * for the next page as the last rows are drawn, and refreshTimeline reloads from the start. The
 * callbacks share state: isLoading stops getView and refreshTimeline from starting a request while
 * one is pending, hasNext ends paging after an empty page, and lastId carries the last note's id
 * into the next page request.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.Game;
import soltelio.com.piratas.domain.MediaElement;
import soltelio.com.piratas.domain.MediaThumbnail;
import soltelio.com.piratas.domain.TimelineNote;
import soltelio.com.piratas.interfases.RefreshInterface;
import soltelio.com.piratas.interfases.TimelineInterfase;
import soltelio.com.piratas.managers.TimelineManager;
import soltelio.com.piratas.parsers.TimelineParser;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.http.Header;

public class TimelineAdapter extends BaseAdapter implements RefreshInterface {
	private Context act;
	private ArrayList<TimelineNote> notes;
	
	/**
	 * Boxed flag that only an empty next page sets false; every successful full load sets it true
	 * again.
	 */
	private Boolean hasNext;
	/**
	 * Id of the last note in notes, sent as the cursor for the next page; it stays 0 until a load
	 * returns notes.
	 */
	private int lastId;
	private boolean isLoading;
	private boolean refreshing;
    /**
     * Starts as an empty Game so getGame has a value before the first response; each successful
     * full load replaces it.
     */
    private Game game;

    private int width;
    private int height;

	@SuppressWarnings("deprecation")
	public TimelineAdapter(Context cont){
        DisplayMetrics displayMetrics = cont.getResources().getDisplayMetrics();

        // width holds the raw screen width in pixels, with no dp conversion. Together with
        // height (for example 300 px at density 2.0) it sets the box that every thumbnail is
        // resized and center-cropped to.
        width = displayMetrics.widthPixels;

        // image height: 150dp converted to pixels
        height = Math.round (150 * displayMetrics.density);


		act=cont;
		notes=new ArrayList<TimelineNote>();
		hasNext=true;
		lastId=0;
		isLoading=false;
		refreshing=false;

        game=new Game();

        // Until this request answers, notes is empty and getCount returns 0.
        getFullTimeline();
	}

	private void getFullTimeline(){
		isLoading=true;
		TimelineManager.getFullTimeline(act, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                isLoading = false;
                hasNext = true;

				// Replaces the list and game rather than appending, so any pages loaded before are
				// dropped.
				notes = TimelineParser.parseNotes(responseString);
				game = TimelineParser.parseGame(responseString);

                // Guards the last-index lookup on an empty response; lastId then keeps its
                // previous value.
                if (!notes.isEmpty()) {
                    TimelineNote note = notes.get(notes.size() - 1);
                    lastId = note.getId();
                }

                // A game that is active and not terminated shows the score; otherwise the play
                // section shows the visiting team's image when that team is not marked Piratas,
                // else the local team's. Any exception, such as a null team or a null Boolean
                // being unboxed, hides both sections instead.
                try{
                if (game.isActive() && !game.isTerminated())
                    ((TimelineInterfase) act).showScoreSection(game);
                else if (!game.getVisitTeam().isPiratas()) {
                    ((TimelineInterfase) act).showPlaySection(game.getVisitTeam().getImage(), game.getEventDay(), game.getEventHour());
                } else {
                    ((TimelineInterfase) act).showPlaySection(game.getLocalTeam().getImage(), game.getEventDay(), game.getEventHour());
                }
                }catch(Exception e){
                    ((TimelineInterfase) act).hidePlayAndScoreSections();
                }


                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure only logs and clears isLoading, leaving notes, game and the header as
                // they were.
                Log.e("timelinemanager",""+throwable.getMessage());
                isLoading=false;
            }
        });
	}

	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Reuses a recycled row when one is passed in and inflates only when none exists;
		// attachToRoot is false because the list adds the row itself.
		if(v == null){
			LayoutInflater vi = LayoutInflater.from(act);
			v = vi.inflate(R.layout.timeline_element, parent, false);
		}

		TimelineNote note=(TimelineNote)getItem(position);
		
		ImageView noteImage = (ImageView) v.findViewById(R.id.noteImage);
		
		// Only the first media element is shown: its first thumbnail URL when it has thumbnails,
		// else its own URL.
		if(note.getMedia().size()>0){
			MediaElement media=note.getMedia().get(0);
			
			String mediaPath="";
			
			if(media.getThumbnails().size()>0){
				mediaPath=media.getThumbnails().get(0).getUrl();
			}else{
				mediaPath=media.getUrl();
			}

            // Scales the image to fill the width by height box and crops the overflow from the
            // center, showing the demo image while it loads.
            Picasso.with(act).load(mediaPath).resize(width, height).centerCrop().placeholder(R.drawable.imagen_demo).into(noteImage);

		}else{
			// Set explicitly because a recycled row may still show the previous note's image.
			noteImage.setImageDrawable(act.getResources().getDrawable(R.drawable.imagen_demo));
		}
		

		TextView noteDate = (TextView) v.findViewById(R.id.note_date);
        TextView noteTitle = (TextView) v.findViewById(R.id.note_title);

		noteDate.setText(note.getNoteDate());
        noteTitle.setText(note.getTitle());

		// load the next page when nearing the end of the list
		if(position>notes.size()-3 && notes.size()>0 && isLoading==false && hasNext){
			// With 20 notes, positions 18 and 19 pass the check (greater than 17); isLoading
			// blocks duplicate requests while a page is pending.
			requestNextTimelinePage(lastId);
		}
		
		return v;
	}
	
	public void refreshFinished(){
		((RefreshInterface)act).refreshFinished();
	}
	
	/**
	 * A refresh is ignored while any load is running, so it never overlaps a page request; it
	 * still reports itself finished.
	 */
	public void refreshTimeline(){
		if(!isLoading){
			lastId=0;
			refreshing=true;
			Log.e("timeline request","refresh timeline");
			refreshFullTimeline(lastId);			
		}else{
			refreshFinished();
		}
	}
	
	/**
	 * Same full reload as getFullTimeline, but both outcomes clear refreshing and call
	 * refreshFinished so the host's refresh indicator is released.
	 */
	private void refreshFullTimeline(int lastId){
		isLoading=true;
		TimelineManager.getFullTimeline(act, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                isLoading = false;
                hasNext = true;

				notes = TimelineParser.parseNotes(responseString);
                game = TimelineParser.parseGame(responseString);

                if (!notes.isEmpty()) {
                    TimelineNote note = notes.get(notes.size() - 1);
                    // Qualified with TimelineAdapter.this because the parameter named lastId
                    // shadows the field.
                    TimelineAdapter.this.lastId = note.getId();
                }

                try{
                if (game.isActive() && !game.isTerminated())
                    ((TimelineInterfase) act).showScoreSection(game);
                else if (!game.getVisitTeam().isPiratas()) {
                        ((TimelineInterfase) act).showPlaySection(game.getVisitTeam().getImage(), game.getEventDay(), game.getEventHour());
                } else{
                        ((TimelineInterfase) act).showPlaySection(game.getLocalTeam().getImage(), game.getEventDay(), game.getEventHour());
                }
                }catch(Exception e){
                    ((TimelineInterfase) act).hidePlayAndScoreSections();
                }


                notifyDataSetChanged();
                refreshing=false;

                refreshFinished();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("timelinemanager",""+throwable.getMessage());
                isLoading=false;
                refreshing=false;
                refreshFinished();
            }
        });
	}
	
	/**
	 * Appends the page that follows lastNoteId to the current notes.
	 */
	private void requestNextTimelinePage(int lastNoteId){
		isLoading=true;
		TimelineManager.getNextPage(act, lastNoteId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                isLoading = false;

                ArrayList<TimelineNote> tmpnotes = TimelineParser.parseNotes(responseString);

                // An empty page ends paging until a full load sets hasNext true again.
                if (tmpnotes.size() == 0)
                    hasNext = false;

                notes.addAll(tmpnotes);

                // notes is non-empty here because a page is only requested when it already has
                // entries; after an empty page lastId stays the same.
                TimelineNote note = notes.get(notes.size() - 1);
                lastId = note.getId();

                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // hasNext stays true, so drawing a row near the end again retries the same page.
                Log.e("timelinemanager",""+throwable.getMessage());
                isLoading=false;

            }
        });
	}

    public Game getGame() {
        return game;
    }
}
