/*
 * Displays one note passed in the Intent as a serializable "note" extra: its title, date,
 * description, a header image, and a button whose action depends on the note's media list. With no
 * media the button is hidden. With several items it opens GalleryActivity with the whole list.
 * With one image it opens FullScreenImageActivity at index 0. With one item of any other type it
 * opens VideoPlaybackActivity on that item's URL. The note is kept in a field because the click
 * listeners read it after onCreate has returned.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.domain.MediaElement;
import soltelio.com.piratas.domain.MediaThumbnail;
import soltelio.com.piratas.domain.TimelineNote;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Muestra el contenido de una nota abierta por el usuario. Contiene la imagen, el texto completo
 * y un botón que activa alguna acción dependiendo del contenido multimedia de la nota (se abre la galería de la nota
 * o se abre la pantalla full-screen de una imagen).
 */
public class OpenNoteActivity extends BaseScrollActivity {

    /**
     * Set from the extras in onCreate and read later by the button listeners.
     */
    private TimelineNote note;

    /**
     * Target image width in pixels: the full screen width, so the header image spans the screen.
     */
    private int width;

    /**
     * Target image height in pixels: 170 dp converted by the screen density. For example, density
     * 2.0 gives 340 px and density 1.5 gives 255 px.
     */
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_note);

        prepare();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = Math.round(170 * displayMetrics.density);


        Bundle b = getIntent().getExtras();

        // Without extras, none of the views are filled in and the button keeps its layout
        // defaults.
        if(b!=null){
            note = (TimelineNote)b.getSerializable("note");

            TextView content = (TextView) findViewById(R.id.note_content);
            content.setText(note.getDescription());

            TextView title = (TextView) findViewById(R.id.title_text);
            title.setText(note.getTitle());

            TextView fecha = (TextView) findViewById(R.id.fecha_nota);
            fecha.setText(note.getNoteDate());

            final Button showButton = (Button) findViewById(R.id.show_button);
            ImageView thmb = (ImageView) findViewById(R.id.imagen_nota);

            if(note.getMedia().size()>0){

                if(note.getMedia().size()>1){
                    //Si tiene mas de 1 imagen vamos a la galería
                    showButton.setText("Ver galería");

                    //Thumbnail de imagen
                    if(note.getMedia().get(0).getThumbnails().size()>0){
                        // Prefers the first item's first thumbnail; the full media URL is loaded
                        // only when that item has no thumbnail. resize plus centerCrop scales the
                        // image to fill width × height and crops the overflow, and the placeholder
                        // is shown until loading finishes.
                        MediaThumbnail thumbnail = note.getMedia().get(0).getThumbnails().get(0);
                        Picasso.with(this)
                                .load(thumbnail.getUrl())
                                .resize(width, height)
                                .centerCrop()
                                .placeholder(R.drawable.imagen_demo).into(thmb);
                    }
                    else{
                        Picasso.with(this)
                                .load(note.getMedia().get(0).getUrl())
                                .resize(width, height)
                                .centerCrop()
                                .placeholder(R.drawable.imagen_demo).into(thmb);
                    }

                    showButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(OpenNoteActivity.this, GalleryActivity.class);
                            intent.putExtra("mode", GalleryActivity.LOAD_FROM_PARAMS);
                            // Passes every media item, not only the first one shown as the
                            // thumbnail.
                            intent.putExtra("elements", note.getMedia());
                            OpenNoteActivity.this.startActivity(intent);
                        }
                    });
                }
                else{
                    //Si tiene 1 imagen vamos a ver el media los datos son para una imagen

                    if (note.getMedia().get(0).getType().equals(MediaElement.IMAGE_TYPE)){

                        // Only an exact match with MediaElement.IMAGE_TYPE counts as an image. Any
                        // other type string goes to the video branch below.
                        showButton.setText("Ver foto");


                        //Thumbnail de imagen
                        if(note.getMedia().get(0).getThumbnails().size()>0){
                            MediaThumbnail thumbnail = note.getMedia().get(0).getThumbnails().get(0);
                            Picasso.with(this)
                                    .load(thumbnail.getUrl())
                                    .resize(width, height)
                                    .centerCrop()
                                    .placeholder(R.drawable.imagen_demo).into(thmb);
                        }
                        else{
                            Picasso.with(this)
                                    .load(note.getMedia().get(0).getUrl())
                                    .resize(width, height)
                                    .centerCrop()
                                    .placeholder(R.drawable.imagen_demo).into(thmb);
                        }

                        showButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(OpenNoteActivity.this, FullScreenImageActivity.class);
                                intent.putExtra("gallery_elements", note.getMedia());
                                // The list has a single item and the start index is 0, so the
                                // full-screen view opens on that image.
                                intent.putExtra("start_index", 0);
                                OpenNoteActivity.this.startActivity(intent);
                            }
                        });
                    }
                    else {

                        showButton.setText("Ver video");

                        //Thumbnail de imagen
                        if(note.getMedia().get(0).getThumbnails().size()>0){
                            // Unlike the image branches, there is no fallback to the media URL
                            // here, because that URL is the video itself. With no thumbnail,
                            // nothing is loaded into the ImageView.
                            MediaThumbnail thumbnail = note.getMedia().get(0).getThumbnails().get(0);
                            Picasso.with(this)
                                    .load(thumbnail.getUrl())
                                    .resize(width, height)
                                    .centerCrop()
                                    .placeholder(R.drawable.imagen_demo).into(thmb);
                        }

                        showButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(OpenNoteActivity.this, VideoPlaybackActivity.class);
                                // Only the URL of the single media item is passed, under
                                // "video_path".
                                intent.putExtra("video_path", note.getMedia().get(0).getUrl());
                                OpenNoteActivity.this.startActivity(intent);
                            }
                        });
                    }
                }
            }
            else{
                //Si no tiene media
                showButton.setVisibility(View.GONE);
            }
        }
    }
}
