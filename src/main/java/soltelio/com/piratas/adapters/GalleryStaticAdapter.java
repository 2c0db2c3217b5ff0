/*
 * Shows a given list of media elements as a grid of square thumbnails. No data is fetched here.
 * The constructor keeps the caller's list and works out the cell side in pixels. getView then
 * fills each cell with Picasso, cropped to that square, or with the app logo.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.MediaElement;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter para obtener un grid que carga una lista especifica.
 * 
 */
public class GalleryStaticAdapter extends BaseAdapter {
	private Context act;
	private ArrayList<MediaElement> mediaElements;
	private int width;
	private int height;
		
	/**
	 * Constructor del modelo de datos
	 * 
	 * @param cont Contexto al cual esta ligado este adapter
	 * @param elements medios que se desplegaran
	 */
	public GalleryStaticAdapter(Context cont, ArrayList<MediaElement> elements) {
		act = cont;
		// The caller's list is kept as is, not copied, so getCount and getItem read whatever that
		// list holds at the time.
		mediaElements = elements;

		DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
		
		// 100 dp in pixels, rounded: density 1.5 gives 150, and density 2.625 gives 262.5, which
		// rounds to 263.
		width = Math.round (100 * displayMetrics.density);
		height = width;	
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
		
		// The first thumbnail wins. An image element with no thumbnails loads its own URL into the
		// same square. Any other element with no thumbnails shows the logo without a network load.
		// The logo is also the placeholder while a load is pending.
		if (element.getThumbnails().size() > 0){
		
			Picasso.with(act).load(element.getThumbnails().get(0).getUrl()).resize(width, height).centerCrop().placeholder(R.drawable.logo_piratas_large).into(thmb);
		}
		else{
			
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
