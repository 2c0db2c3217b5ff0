/*
 * Gallery grid screen with a blurred background. onCreate renders blur_layout into a bitmap, blurs
 * it with RenderScript and shows it. It then picks a grid adapter by the intent's mode: either a
 * static list passed in the extras, or an adapter built for an image or a video gallery. In every
 * mode a tap opens image elements in FullScreenImageActivity with a list and the tapped position,
 * and opens other elements in VideoPlaybackActivity with their URL. The back button finishes the
 * activity.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.adapters.GalleryRequestAdapter;
import soltelio.com.piratas.adapters.GalleryStaticAdapter;
import soltelio.com.piratas.domain.MediaElement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class GalleryActivity extends ActionBarActivity{

    /**
     * Values of the mode extra read in onCreate. A missing mode reads as 0 from getInt, which
     * matches none of them and leaves the grid without an adapter.
     */
    public static int REQUEST_VIDEO_GALLERY = 1;
    public static int REQUEST_IMAGE_GALLERY = 2;
    public static int LOAD_FROM_PARAMS = 3;
    GridView grid;
    /**
     * Starts empty and is replaced only in LOAD_FROM_PARAMS mode, where this list is forwarded to
     * the full-screen viewer.
     */
    private ArrayList<MediaElement> elements;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        elements = new ArrayList<>();

        //Create blur background
        Bitmap bm = createBitmapFromLayout();
        // The blur reads from an allocation copied from the bitmap. Input and output must share
        // one type, so the output is created from the input's type.
        RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs,bm);
        Allocation output = Allocation.createTyped(rs,input.getType());
        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap built in
        // createBitmapFromLayout.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; 18 lies inside that range.
        script.setRadius(18f);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bm); //bm has the blurred bitmap
        ImageView imageView = (ImageView) findViewById(R.id.blur_layout);
        imageView.setImageBitmap(bm);



        grid = (GridView) findViewById(R.id.gridview);
        // Declared final without a value so that each branch assigns once and the anonymous
        // listeners can capture it.
        final GalleryStaticAdapter staticAdapter;
        final GalleryRequestAdapter requestAdapter;

        Bundle b = getIntent().getExtras();
        if(b!=null){
            int mode = b.getInt("mode");

            if (mode==LOAD_FROM_PARAMS){

                elements = (ArrayList<MediaElement>)b.getSerializable("elements");

                staticAdapter = new GalleryStaticAdapter(this,elements);
                grid.setAdapter(staticAdapter);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        MediaElement element = (MediaElement) staticAdapter.getItem(i);
                        if (element.getType().equals(MediaElement.IMAGE_TYPE)) {
                            Intent d = new Intent(GalleryActivity.this, FullScreenImageActivity.class);
                            // The viewer gets the whole list plus the tapped position, so swiping
                            // there moves through the grid's order.
                            d.putExtra("gallery_elements", elements);
                            d.putExtra("start_index", i);
                            startActivity(d);
                        } else {
                            Intent a = new Intent(GalleryActivity.this, VideoPlaybackActivity.class);
                            a.putExtra("video_path", element.getUrl());
                            startActivity(a);
                        }
                    }
                });

            }else if (mode==REQUEST_IMAGE_GALLERY){

                requestAdapter = new GalleryRequestAdapter(this, GalleryRequestAdapter.IMAGE_GALLERY);
                grid.setAdapter(requestAdapter);

                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        MediaElement element = (MediaElement) requestAdapter.getItem(i);
                        if (element.getType().equals(MediaElement.IMAGE_TYPE)) {
                            Intent a = new Intent(GalleryActivity.this, FullScreenImageActivity.class);
                            // Here the list comes from the adapter at tap time rather than from
                            // elements, which stays empty in this mode.
                            a.putExtra("gallery_elements", requestAdapter.getMediaElements());
                            a.putExtra("start_index", i);
                            startActivity(a);
                        } else {
                            Intent a = new Intent(GalleryActivity.this, VideoPlaybackActivity.class);
                            a.putExtra("video_path", element.getUrl());
                            startActivity(a);
                        }
                    }
                });
            }else if (mode==REQUEST_VIDEO_GALLERY){

                // Differs from the image branch only in the gallery constant given to the adapter.
                // Click handling is the same, so an image element here still opens the viewer.
                requestAdapter = new GalleryRequestAdapter(this, GalleryRequestAdapter.VIDEO_GALLERY);
                grid.setAdapter(requestAdapter);

                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        MediaElement element = (MediaElement) requestAdapter.getItem(i);
                        if (element.getType().equals(MediaElement.IMAGE_TYPE)) {
                            Intent a = new Intent(GalleryActivity.this, FullScreenImageActivity.class);
                            a.putExtra("gallery_elements", requestAdapter.getMediaElements());
                            a.putExtra("start_index", i);
                            startActivity(a);
                        } else {
                            Intent a = new Intent(GalleryActivity.this, VideoPlaybackActivity.class);
                            a.putExtra("video_path", element.getUrl());
                            startActivity(a);
                        }
                    }
                });
            }

        }


        // Wired in every mode, including when there are no extras.
        ImageButton back = (ImageButton) findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryActivity.this.finish();
            }
        });






    }

    /**
     * Inflates blur_layout into a detached RelativeLayout, then measures and lays it out by hand
     * because it is never attached to a window, and draws it into a new bitmap. Width and height
     * are the screen size in dp used as pixel counts. For example, a 1080x1920 screen at density
     * 3.0 gives a 360x640 bitmap.
     */
    public Bitmap createBitmapFromLayout() {

        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

        //get display size in dp:
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        RelativeLayout  view = new RelativeLayout(this);
        // attachToRoot true adds the inflated views as children of view, so drawing view also
        // draws them.
        mInflater.inflate(R.layout.blur_layout, view, true);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // AT_MOST lets the inflated views stay smaller than the bounds. layout then fixes the root
        // at 0,0 with the full bitmap size, so draw covers the whole bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec((int)dpWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((int)dpHeight, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, (int)dpWidth, (int)dpHeight);

        // Build a Bitmap of that size:
        Bitmap bitmap = Bitmap.createBitmap(
                (int)dpWidth, (int)dpHeight, Bitmap.Config.ARGB_8888);

        // Render this view (and all of its children) to the given Bitmap:
        Canvas c = new Canvas(bitmap);
        view.draw(c);

        return bitmap;
    }



}
