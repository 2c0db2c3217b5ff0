package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.PlayByPlayAction;
import soltelio.com.piratas.domain.PlayByPlayElement;
import soltelio.com.piratas.domain.PlayByPlaySection;
import soltelio.com.piratas.interfases.RefreshInterface;
import soltelio.com.piratas.managers.TimelineManager;
import soltelio.com.piratas.parsers.PlayByPlayParser;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class PlayByPlayAdapter extends BaseAdapter {

	private Context act;
	
	/**
	 * Data from the parser, one entry per section with its plays.
	 */
	private ArrayList<PlayByPlaySection> sections;
	/**
	 * Flattened rows for the list. Rebuilt from sections by processElements.
	 */
	private ArrayList<PlayByPlayElement> elements;
	
	private int refreshInterval;
	private int gameId;
	
	/**
	 * Row types. They must stay within 0 to getViewTypeCount() - 1.
	 */
	private static final int SECTION_HEADER = 0;
	private static final int ELEMENT = 1;
	
	/**
	 * Constructor del adaptador de juego por jugada
	 * 
	 * @param cont Contexto al cual esta ligado este adaptador
	 */
	public PlayByPlayAdapter(Context cont) {
		super();
		act = cont;
		gameId = 0;
		
		timer = null;
		// Creates a task but does not schedule it. Nothing refreshes until setRefreshInterval gets
		// a non-zero value.
		initializeTask();
		
		refreshInterval = 0;
		
		
		sections = new ArrayList<PlayByPlaySection>(); // listado de secciones con sus jugadas
		elements = new ArrayList<PlayByPlayElement>(); // listado de elementos que se despliegan
	}

	@Override
	public int getCount() {
		
		return elements.size(); // devuelve el numero de elementos
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		
		return 0L;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		
		LayoutInflater inflater = LayoutInflater.from(act);
		
		// The row's element type picks the layout: section separator or play row. A recycled
		// view has the same type, and gets this row's text.
		if(getItemViewType(i) == SECTION_HEADER)
		{
			if (view == null) view = inflater.inflate(R.layout.standing_separator,viewGroup,false);
			TextView text;
			
			text = (TextView)view.findViewById(R.id.section_name);

			text.setText(elements.get(i).getElementText());

		}
		
		if(getItemViewType(i) == ELEMENT)
		{
			if (view == null) view = inflater.inflate(R.layout.play_element,viewGroup,false);
			TextView text;
			
			text = (TextView)view.findViewById(R.id.play_text);
			text.setText(elements.get(i).getElementText());
			
			text =  (TextView)view.findViewById(R.id.play_number);
			text.setText("\u2022");	
		}

		
		return view;
	
	}
	
	@Override
	public int getViewTypeCount() {

	        return 2;
	}

	@Override
	public int getItemViewType(int position) {

	    // Returns 0 or 1 as set in processElements, which keeps it below the count of 2.
	    return elements.get(position).getElementType();
	}
	
	/**
	 * Metodo para cargar en el adapter las jugadas de un juego.
	 * 
	 * @param game juego al cual pertenecen las jugadas.
	 */
	public void loadPlays(int game){
	
		gameId = game;
				
		// Game 0 sends no request. The id is also kept so the timer refresh reloads the same game.
		if (gameId != 0){
			
			TimelineManager.getPlayByPlay(act, gameId, new TextHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					
					Log.d("plays: ",responseString);
					
					sections = PlayByPlayParser.parsePlayByPlay(responseString);
					processElements();

					notifyDataSetChanged(); 
					
					// The context must implement RefreshInterface or this cast throws. On failure
					// refreshFinished is called too.
					((RefreshInterface)act).refreshFinished();
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					((RefreshInterface)act).refreshFinished();
				}
			});
		}
	}
	
	/**
	 * Método interno que transforma las secciones en elementos. Las secciones son los elementos en data, los elementos son los que se desplegan en la lista
	 * 
	 */
	void processElements()
	{
		// Each section becomes a header row followed by one row per play. Example: sections with 3
		// and 1 plays give 6 rows.
		elements.clear();
		
		for(int i = 0; i < sections.size(); i++)
		{
			PlayByPlaySection section = sections.get(i);
			
			PlayByPlayElement element = new PlayByPlayElement();
			element.setElementType(SECTION_HEADER);
			element.setElementText(section.getSectionName());		
			elements.add(element);
		
			for (int j = 0; j <sections.get(i).getPlayActions().size(); j++ )
			{	
				PlayByPlayAction action = sections.get(i).getPlayActions().get(j);
				
				PlayByPlayElement aelement = new PlayByPlayElement();
				aelement.setElementType(ELEMENT);
				aelement.setElementText(action.getPlayComment());
				elements.add(aelement);
			
			}

		}
	}
	
	
	/**
	 * Metodo para establecer en minutos cual es el intervalo de refresco del juego
	 * @param minutes Int con el número de minutos requeridos para el refrecso
	 */
	public void setRefreshInterval(int minutes){
		
		// Stops the running refresh first, so only one schedule is active.
		if (timer != null) {
			timer.cancel();
			timer = null;
			
			if (task != null) { task.cancel(); }
			task = null;
		}
		
		// 0 minutes leaves refresh turned off.
		if(minutes != 0){
			
			// Example: 2 minutes gives 120000 ms. The first reload runs after one interval, then
			// every interval after that.
			int mili = minutes*60*1000;
			timer = new Timer();
			// A TimerTask cannot be scheduled again once scheduled or cancelled, so a new one is
			// created for each schedule.
			initializeTask();
			timer.schedule(task, mili, mili);
		}
	}
	
	// ---------------------------------------------------------------------------------------
	// timer para tareas de refresh
	// ---------------------------------------------------------------------------------------	
	
	final Handler handler = new Handler();
    Timer timer;
    TimerTask task;

	void initializeTask()
	{
		task = new TimerTask() {
				
				@Override
				public void run() {
					
					handler.post(new Runnable() {
						
						@Override
						public void run() {
						
							loadPlays(gameId);
						}
					});
				}
			};
	}

}
