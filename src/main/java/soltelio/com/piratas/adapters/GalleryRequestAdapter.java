package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.MediaElement;
import soltelio.com.piratas.managers.MediaManager;
import soltelio.com.piratas.parsers.MediaParser;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Adapter para obtener un grid que carga los thumbnails de una galería
 *
 */
public class GalleryRequestAdapter extends BaseAdapter {
	private Context act;
	private ArrayList<MediaElement> mediaElements;
	private int width;
	private int height;
	
	/**
	 * Values accepted as mode. Any other mode sends no request and the grid stays empty.
	 */
	public static int IMAGE_GALLERY = 1;
	public static int VIDEO_GALLERY = 2;
		
	/**
	 * Constructor del modelo de datos
	 * 
	 * @param cont Contexto al cual esta ligado este adapter
	 */
	public GalleryRequestAdapter(Context cont, int mode) {
		act = cont;
		mediaElements = new ArrayList<MediaElement>();

		DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
		
		// A 100 dp square in pixels. Example: density 2.0 gives 200 x 200 px.
		width = Math.round (100 * displayMetrics.density);
		height = width;
		
		// The grid starts empty and fills when the request answers.
		requestElements(mode,0);
	}
		
	/**
	 * Metodo para cargar los elementos dentro del modelo. Este metodo invoca el procesamiento de los parser para los elementos obtenidos
	 * 
	 * @param mode Tipo de galeria, IMAGE_GALLERY o VIDEO_GALLERY
	 * @param id No se utiliza
	 */
	private void requestElements(int mode, int id){
		
		if (mode == IMAGE_GALLERY){	
			
			// Always asks for page 0, whatever id is passed.
			MediaManager.imageMediaGalleries(act, 0, new TextHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					// Replaces the list reference. Lists returned earlier by getMediaElements are
					// not updated.
					mediaElements = MediaParser.parseMedia(responseString, MediaParser.IMAGE_SERVICE);		
					notifyDataSetChanged();
				}
				
				// hacer algo cuando ocurre un error
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					Log.e("mediamanager",""+throwable.getMessage());
				}
			});
			
		}
		else // aqui se encuetra metodo manager para el video
		{ 
			if (mode == VIDEO_GALLERY){
				
				
				MediaManager.videoMediaGalleries(act, 0, new TextHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						mediaElements = MediaParser.parseMedia(responseString, MediaParser.VIDEO_SERVICE);
						notifyDataSetChanged();
					}
					
					// hacer algo cuando ocurre un error
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						Log.e("mediamanager",""+throwable.getMessage());
					}
				});
			}
		}
	}	
	
	/**
	 * Returns the adapter's current list, not a copy.
	 */
	public ArrayList<MediaElement> getMediaElements() {
		return mediaElements;
	}
	
	@Override
	public int getCount() {
		return mediaElements.size();
	}
	
	@Override
	public Object getItem(int i) {
		return mediaElements.get(i);
	}
	
	@Override
	public long getItemId(int i) {
		return 0L;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
				
		if (view == null){
			
			view = LayoutInflater.from(act).inflate(R.layout.gallery_element, viewGroup,false);
		}
		
		MediaElement element = (MediaElement)getItem(i);
		ImageView thmb = (ImageView)view.findViewById(R.id.imageSmall);
		
		if (element.getThumbnails().size() > 0){
		
			// Uses the first thumbnail when there is one. Otherwise images load their own URL
			// and other types show the logo. Picasso crops to the square size.
			Picasso.with(act).load(element.getThumbnails().get(0).getUrl()).resize(width, height).centerCrop().placeholder(R.drawable.logo_piratas_large).into(thmb);
		}else{
			if (element.getType().equals(MediaElement.IMAGE_TYPE))
			{
				Picasso.with(act).load(element.getUrl()).resize(width, height).centerCrop().placeholder(R.drawable.logo_piratas_large).into(thmb);
			}
			else
			{
				thmb.setImageDrawable(act.getResources().getDrawable(R.drawable.logo_piratas_large));
			}
		}
		return view;
	}
}
