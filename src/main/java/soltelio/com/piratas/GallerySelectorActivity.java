/*
 * Shows two tappable areas that open the gallery screen, one in image mode and one in video mode.
 * Each click builds an Intent for GalleryActivity with a "mode" extra. The value of that extra
 * comes from GalleryActivity's own constants, so both screens use the same values.
 */
package soltelio.com.piratas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Activity que permite seleccionar a galería de imágenes o de videos.
 */
public class GallerySelectorActivity extends BaseMenuActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_selector);
        setupMenu(2);

        RelativeLayout images = (RelativeLayout) findViewById(R.id.images_lay);
        images.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GallerySelectorActivity.this, GalleryActivity.class);
                // The videos handler below builds the same Intent; the only difference is the
                // constant it puts under "mode".
                intent.putExtra("mode", GalleryActivity.REQUEST_IMAGE_GALLERY);
                GallerySelectorActivity.this.startActivity(intent);
            }
        });

        RelativeLayout videos = (RelativeLayout) findViewById(R.id.videos_lay);
        videos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GallerySelectorActivity.this, GalleryActivity.class);
                intent.putExtra("mode", GalleryActivity.REQUEST_VIDEO_GALLERY);
                GallerySelectorActivity.this.startActivity(intent);
            }
        });
    }

}
