/*
 * Full-screen viewer that pages through a list of MediaElements passed in the intent. onCreate
 * reads the list and the start index and shows that element. It also installs a swipe listener on
 * the zoomable image that moves currentIndex by one and loads the new element into the same view.
 * Images load from their URL; other types show their first thumbnail, or keep the current picture
 * if they have none. Without extras the view stays empty and no listener is set.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.domain.MediaElement;
import soltelio.com.piratas.utils.OnSwipeTouchListener;
import soltelio.com.piratas.utils.TouchImageView;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Display;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FullScreenImageActivity extends ActionBarActivity {

    private ArrayList<MediaElement> elements;
    private int startIndex;
    /**
     * Index of the element on screen, shared by both swipe directions. The swipe handlers keep it
     * within 0 to size minus 1.
     */
    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        Bundle b = getIntent().getExtras();
        elements = new ArrayList<>();

        if(b!=null){
            Display display = getWindowManager().getDefaultDisplay();
            // Screen width in pixels is used for both sides of every resize, so each picture is
            // decoded into a width-by-width square and centerInside keeps its aspect ratio inside
            // it.
            final int width = display.getWidth();

            // start_index must be a valid index into gallery_elements, because
            // elements.get(startIndex) below has no range check.
            startIndex = b.getInt("start_index");
            currentIndex = startIndex;
            elements = (ArrayList<MediaElement>)b.getSerializable("gallery_elements");
            MediaElement currentElement = elements.get(startIndex);

            final TouchImageView image =(TouchImageView)findViewById(R.id.largeImage);
            image.setOnTouchListener(new OnSwipeTouchListener(FullScreenImageActivity.this) {
                public void onSwipeLeft() {
                    Log.d("swipeleft", "swipeLeft");
                    // At the last element a left swipe does nothing; there is no wrap-around.
                    if (currentIndex<elements.size()-1){
                        currentIndex++;
                        MediaElement currentElement = elements.get(currentIndex);

                        if(currentElement.getType().equals(MediaElement.IMAGE_TYPE)){

                            Picasso.with(FullScreenImageActivity.this).load(currentElement.getUrl()).resize(width,width).centerInside().placeholder(R.drawable.logo_piratas_large).into(image);

                        }else{

                            //get first thumbnail
                            if (currentElement.getThumbnails().size()>0){
                                Picasso.with(FullScreenImageActivity.this).load(currentElement.getThumbnails().get(0).getUrl()).resize(width,width).centerInside().placeholder(R.drawable.logo_piratas_large).into(image);
                            }

                        }
                    }
                }
                public void onSwipeRight() {
                    Log.d("swiperight", "swipeRight");
                    // Mirror of onSwipeLeft: at index 0 a right swipe does nothing.
                    if (currentIndex>0){
                        currentIndex--;
                        MediaElement currentElement = elements.get(currentIndex);

                        if(currentElement.getType().equals(MediaElement.IMAGE_TYPE)){

                            Picasso.with(FullScreenImageActivity.this).load(currentElement.getUrl()).resize(width,width).centerInside().placeholder(R.drawable.logo_piratas_large).into(image);

                        }else{

                            //get first thumbnail
                            if (currentElement.getThumbnails().size()>0){
                                Picasso.with(FullScreenImageActivity.this).load(currentElement.getThumbnails().get(0).getUrl()).resize(width,width).centerInside().placeholder(R.drawable.logo_piratas_large).into(image);
                            }

                        }
                    }
                }
            });

            // The starting element is always loaded from its own URL; the type check applies only
            // to elements reached by swiping.
            Picasso.with(this).load(currentElement.getUrl()).resize(width,width).centerInside().placeholder(R.drawable.logo_piratas_large).into(image);
        }

    }
}
