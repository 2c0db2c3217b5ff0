package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.Event;
import soltelio.com.piratas.interfases.CalendarInterface;
import soltelio.com.piratas.managers.EventsManager;
import soltelio.com.piratas.parsers.EventsParser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * Clase para los grid de calendario
 * 
 */
public class EventsAdapter extends BaseAdapter implements CalendarInterface {

	/**
	 * Must be an Activity: setCalendarOffset casts it to find the month title view.
	 */
	private Context act;
	private ArrayList<Event> events;
	private HashMap<String, ArrayList<Event>> eventsHash;
	/**
	 * Always kept on day 1 of the displayed month, so DAY_OF_WEEK gives the weekday the month
	 * starts on.
	 */
	private Calendar calendar;
	/**
	 * Number of blank cells before day 1, 0 (Sunday) to 6 (Saturday). Cells 0-6 are the weekday
	 * header, so day d sits at position d + offset + 6.
	 */
	private int offset;
	/**
	 * -1 means no cell is selected.
	 */
	private int selectedIndex;
	
	private ProgressDialog mProgress;
	
	/**
	 * Constructor del modelo de eventos. Se cargan los eventos del mes actual.
	 * 
	 * @param cont Contexto al que pertenece el modelo
	 * @param mes No se utiliza
	 * @param diaSemana No se utiliza
	 */
	public EventsAdapter(Context cont,int mes, int diaSemana) {
		act = cont;
		
		selectedIndex = -1;
		events = new ArrayList<Event>();
		eventsHash = new HashMap<String, ArrayList<Event>>();
		offset = 0;
		calendar = Calendar.getInstance();
		// Day 1 is set before setCalendarOffset, which reads the weekday of the current calendar
		// day.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		setCalendarOffset();
		// Calendar.MONTH is zero-based and the request is one-based, hence the +1.
		getEvents(calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.YEAR)); // se asigna el ofset y se obtienen los eventos del mes

	}

	
	/**
	 * Metodo que asigna cual es el desface en el calendario
	 */
	private void setCalendarOffset(){

		int dia = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs Sunday = 1 to Saturday = 7, so a month starting on Wednesday (4) gets 3
		// blank cells.
		offset = dia-1;
		
		// Month name in the default locale. Only the first letter is upper-cased below, because
		// some locales give it in lower case.
		SimpleDateFormat format1 = new SimpleDateFormat("MMMM yyyy");
		format1.setTimeZone(calendar.getTimeZone());
		String formatted = format1.format(calendar.getTime());
		
		// se capitalisa el string
		String tituloStr = formatted.substring(0, 1).toUpperCase() + formatted.substring(1);
		TextView titulo = (TextView)((Activity)act).findViewById(R.id.monthTitle);
		titulo.setText(tituloStr);
	}
	
	/**
	 * Metodo para obtener los eventos de un mes y ano específicos.
	 * 
	 * @param month Mes de cual se obtendra una lista de eventos
	 * @param year Ano de cual se obtendra una lista de eventos
	 */
	private void getEvents(int month, int year){
		// Each call opens a new dialog. hideLoading closes the most recent one on success or
		// failure.
		showLoading();
		EventsManager.getEvents(act, month, year, new TextHttpResponseHandler() {
			
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				// Events are grouped by their date string. Lookups use the yyyy-MM-dd strings from
				// getDateForPosition, so a date is only found if it is in that exact form.
				events = EventsParser.parseEvents(response);
				// A month loaded again replaces its days' lists, so no event shows twice.
				for (Event event : events) eventsHash.remove(event.getEventDate());
				for (Event event : events) {

					ArrayList<Event> eventsList = eventsHash.get(event.getEventDate());
					if(eventsList==null)
					{
						eventsList = new ArrayList<Event>();
						eventsList.add(event);
						eventsHash.put(event.getEventDate(), eventsList);
					}
					else{
						eventsList.add(event);
					}
				}
			
				notifyDataSetChanged(); // notifica el cambio en tiempo real
				hideLoading();
			}
			
			// hacer algo cuando ocurre un error
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,Throwable throwable) {
				Log.d("eventos", "eventos");
				hideLoading();
			}
		});
	}
	
	/**
	 * Se regresa la lista de eventos en una posicion de la grilla, si esta posicion no contiene eventos se regresa un arreglo vacio
	 * 
	 * @param position posicion de la grilla de la cual se requiere obtener los eventos
	 * @return ArrayList El listado de eventos, puede ser vacio si no tiene eventos en la fecha consultada.
	 */
	public ArrayList<Event> getEventsForPosition(int position){
		// Never returns null: header cells, blank cells and days without events all give an empty
		// list.
		ArrayList<Event> eventos = new ArrayList<Event>();
		
		if (respondToTouch(position)){
			// determinar cual fecha pertenece a esta posicion
			
			String eventDate = getDateForPosition(position);
			
			eventos = eventsHash.get(eventDate);
			
			if (eventos == null){
				eventos = new ArrayList<Event>();
			}
		}
		
		return eventos;
	}
	
	/**
	 * Metodo para indicar si una determinada fecha, tiene eventos en su interior.
	 * 
	 * @param date Fecha en la cual se desea saber si tiene eventos.
	 * @return Boolean True indica que si tiene eventos, false no hay eventos
	 */
	private Boolean dateHasEvents(String date)
	{
		// Only checks that the date key exists, not that its list has entries.
		if (eventsHash.get(date) == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	@Override
	public int getCount() {
		// Header row + leading blanks + days in month. Example: offset 3 and 31 days gives 41
		// cells.
		return offset+7+calendar.getActualMaximum(Calendar.DATE);
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0L;
	}
	
	/**
	 * Metodo que dice si una posicion puede responder a un toque
	 * 
	 * @param position Posicion de la cual se desea sabel si puede responder al toque
	 * @return Boolean Dice si se puede o no responder al toque en esa posicion
	 */
	public Boolean respondToTouch(int position){
		
		// Only day cells respond: not the header row (0-6) and not the blanks before day 1.
		if(position < 7 )
		{
			return false;
		}
		else
		{
			if (offset == 0 && position >= 7) 
			{
				return true;
			}
			else
			{
				if (offset>0 && position < (offset+7))
				{
					return false;
				}
				else
				{
					return true;
				}
			}
		}
	}
	
	/**
	 * Metodo para establrecer el elemento seleccionado
	 * 
	 * @param position La posicion del grid que se desea asignar a el elemento seleccionado
	 */
	public void setSelectedItem(int position){
		selectedIndex = position;
		// Redraws the grid so the previous selection loses its circle.
		notifyDataSetChanged();
	}
	
	private String getDayLabel(int position)
	{
		String s;
		 // Sunday-first order, matching the offset from DAY_OF_WEEK - 1.
		 switch(position)
		    {
		        case 0:  s= "d"; break;
		        case 1:  s= "l"; break;
		        case 2:  s= "m"; break;
		        case 3:  s= "m"; break;
		        case 4:  s= "j"; break;
		        case 5:  s= "v"; break;
		        case 6:  s= "s"; break;
		 	    default: s= ""; break;
		    }
		return s;
	}
	
	/**
	 * Metodo que configura una celda de la grilla para una fecha con eventos
	 *@param convertView Vista que será configurada con el estado para un evento  
	 *@param position Posición de la grilla
	 */
	private void setViewForEvent(View convertView,final int position)
	{
		// Precondition: the date has an entry in eventsHash. Otherwise the size() call below fails
		// on null.
		View circle = convertView.findViewById(R.id.circle);
		
		TextView number = (TextView)convertView.findViewById(R.id.dateNumber);
		
		// Selection takes priority over event colouring.
		if (position == selectedIndex) //Este es el elemento seleccionado.
		{
			circle.setVisibility(View.VISIBLE);
			number.setTextColor(act.getResources().getColor(R.color.institucional));
		}
		else // este elemento no esta seleccionado
		{
			circle.setVisibility(View.INVISIBLE);
			
			// se obtiene la fecha de este elemento
			String date = getDateForPosition(position);
			
			boolean local = false;
			ArrayList<Event> events = eventsHash.get(date);			
			
			// The colour comes from the first event of the day only. Later events on the same day
			// do not change it.
			if (events.size() > 0) // se obtiene un valor base del primer elemento
			{
				Event event = events.get(0);
				local = event.getIsLocal();
			}
			
			if(local){				
				number.setTextColor(act.getResources().getColor(R.color.evento_local));				
			}
			else
			{
				number.setTextColor(act.getResources().getColor(R.color.evento_foraneo));
			}	
	}
		number.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Metodo para configurar una vista en un estado para un elemento sin eventos
	 * @param convertView vista a ser configurada
	 * @param position posicion de la grilla que esta configurada
	 */
	private void setViewWithoutEvent(View convertView,final int position)
	{
		View circle = convertView.findViewById(R.id.circle);
		
		TextView number = (TextView)convertView.findViewById(R.id.dateNumber);
		
		if (position == selectedIndex) //Este es el elemento seleccionado.
		{
			circle.setVisibility(View.VISIBLE);
			number.setTextColor(act.getResources().getColor(R.color.institucional));
		}
		else
		{
			// este elemento no esta seleccionado
			circle.setVisibility(View.INVISIBLE);
			number.setTextColor(act.getResources().getColor(R.color.texto_gris));
		}
				
		number.setVisibility(View.VISIBLE);
	}
	
	private String getDateForPosition(int position)
	{
	    // Starts from today and replaces month, year and day. For positions inside the day range
	    // the day is 1 to the month's maximum.
	    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");		
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		// Example: offset 3, position 10 gives day 10 - 3 - 6 = 1.
		cal.set(Calendar.DATE, position-offset-6);

		return format1.format(cal.getTime());
	}
	
	private Boolean isCurrentDay(int position){
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		cal.set(Calendar.DATE, position-offset-6);
	
		Date positionDate = cal.getTime();
		Date current = new Date();
		
		// se compara solo el dia, sin la hora
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Compares formatted dates so the time of day is ignored.
		if (dayFormat.format(current).equals(dayFormat.format(positionDate))){
			return true;
		}
		else{
			return false;
		}
		
	}
	
	private Boolean isMonday(int position){
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		cal.set(Calendar.DATE, position-offset-6);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		
		if (dayOfWeek == Calendar.MONDAY){
			return true;
		}
		else{
			return false;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(act);
		
		// Views are recycled, so every branch below resets visibility, colour and text for the
		// cell type it draws.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.event_grid_element, parent,false);
		}
		
		View circle = convertView.findViewById(R.id.circle);
		TextView number = (TextView)convertView.findViewById(R.id.dateNumber);
		
		// Determinar cual es el tipo de celda, esto esta dado por el período					
			
		if (position < 7){		
			circle.setVisibility(View.INVISIBLE);
			number.setVisibility(View.VISIBLE);
			number.setText(getDayLabel(position));	
			number.setTypeface(null, Typeface.NORMAL);
			// Position 1 is the Monday header, which uses the same blocked colour as Monday dates.
			if (position == 1 ){
				number.setTextColor(act.getResources().getColor(R.color.texto_bloqueado));
			}else{
				number.setTextColor(act.getResources().getColor(R.color.texto_gris));
			}
		}else{	
			if(offset == 0 && position >= 7)
			{			
				String formatted = getDateForPosition(position);
				// dia numero normal
				if (isMonday(position))
				{
					// Mondays use the blocked colour and skip event colouring, even when the date
					// has events.
					setViewWithoutEvent(convertView,position);
					// los lunes se muestran con el color bloqueado
					number.setTextColor(act.getResources().getColor(R.color.texto_bloqueado));
				}
				else
				{
					if (dateHasEvents(formatted))
					{
						setViewForEvent(convertView,position);
					}
					else
					{
						setViewWithoutEvent(convertView,position);
					}
				}
				
				// asignar texto dia actual en  negritas
				if (isCurrentDay(position)){
					// The style is reset on every bind so recycled cells lose the bold.
					number.setTypeface(null, Typeface.BOLD);
				}else {
					number.setTypeface(null, Typeface.NORMAL);
				}
				number.setText(""+(position-offset-6));
			}
			else
			{									
				// Leading blanks hide both the circle and the number.
				if(offset>0 && position<(offset+7)){
					circle.setVisibility(View.INVISIBLE);
					number.setVisibility(View.INVISIBLE);
				}
				else
				{
					String formatted = getDateForPosition(position);
					// dia numero normal
					if (isMonday(position))
					{
						setViewWithoutEvent(convertView,position);
						// los lunes se muestran con el color bloqueado
						number.setTextColor(act.getResources().getColor(R.color.texto_bloqueado));
					}
					else
					{
						if (dateHasEvents(formatted))
						{
							setViewForEvent(convertView,position);
						}
						else
						{
							setViewWithoutEvent(convertView,position);
						}
					}
					
					// asignar texto dia actual en  negritas
					if (isCurrentDay(position)){
						number.setTypeface(null, Typeface.BOLD);
					}else {
						number.setTypeface(null, Typeface.NORMAL);
					}
					number.setText(""+(position-offset-6));
				}
			}
		}
		return convertView;
	}
	
	private void showLoading(){
		
		mProgress = new ProgressDialog(act);
		// Cancelling only closes the dialog. The request continues and still updates the grid when
		// it returns.
		mProgress.setCancelable(true);
		mProgress.setMessage("Obteniendo eventos ...");
		mProgress.show();
		mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				
				
				
			}
		});
	}
	private void hideLoading(){
		
		mProgress.dismiss();
	
	}
	
	
	
	@Override
	public void nextMonth() {
		
		// Calendar months are 0-11, while getEvents takes 1-12.
		if (calendar.get(Calendar.MONTH) < Calendar.DECEMBER)
		{
			int currentMonth = calendar.get(Calendar.MONTH); // obtiene el mes
			int year = calendar.get(Calendar.YEAR);
			// The calendar stays on day 1 and is moved before setCalendarOffset, so the offset and
			// title match the new month.
			calendar.set(Calendar.MONTH,currentMonth+1);			
			setCalendarOffset();
			// Example: May is 4. The calendar moves to 5 (June) and month 6 is requested.
			getEvents(currentMonth+2,year);
		}
		else
		{
			// December wraps to January of the following year.
			calendar.set(Calendar.MONTH,Calendar.JANUARY);
			int year = calendar.get(Calendar.YEAR);
			calendar.set(Calendar.YEAR, year+1);
			setCalendarOffset();
			getEvents(1,year+1);
		}
	}
	@Override
	public void previousMonth() {
		if (calendar.get(Calendar.MONTH) > Calendar.JANUARY)
		{
			int currentMonth = calendar.get(Calendar.MONTH); // obtiene el mes
			int year = calendar.get(Calendar.YEAR);
			// Example: May is 4. The calendar moves to 3 (April) and month 4 is requested, which
			// is currentMonth in one-based form.
			calendar.set(Calendar.MONTH,currentMonth-1);			
			setCalendarOffset();
			getEvents(currentMonth,year);
		}
		else
		{
			// January wraps to December of the previous year.
			calendar.set(Calendar.MONTH,Calendar.DECEMBER);
			int year = calendar.get(Calendar.YEAR);
			calendar.set(Calendar.YEAR, year-1);
			setCalendarOffset();
			getEvents(12,year-1);
		}
	}
	
	
}
