package soltelio.com.piratas;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Actividad cuya finalidad es mostrar los detalles de un jugador específico dentro del roster del
 * equipo.
 */
public class RosterDetailsActivity extends BaseScrollActivity {

    /**
     * Filled from the extras "image", "player_name", "player_info" and "player_number". Each one
     * is null if its key is absent.
     */
    private String playerImageStr, playerName, playerInfo, playerNumber;

    //DIMENSIONES PARA IMAGEN REDONDA (En dp's)
    private int imageSize = 88;
    private int width;
    private int height;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_details);

        //Proporción de la imagen circular
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Converts the 88 dp image size to a square in pixels. For example, at density 2.0 it is
        // 176 x 176.
        width = Math.round(imageSize * displayMetrics.density);
        height = width;

        prepare();

        Bundle b = getIntent().getExtras();
        if(b!=null){
            //Tomamos los parámetros e ponemos los datos en las views
            playerImageStr = b.getString("image");
            playerName = b.getString("player_name");
            playerInfo = b.getString("player_info");
            playerNumber = b.getString("player_number");

            TextView title = (TextView) findViewById(R.id.act_title);
            title.setText(playerName);

            TextView info = (TextView) findViewById(R.id.player_info);
            info.setText(playerInfo);

            TextView number = (TextView) findViewById(R.id.title_text);
            // A missing number extra is shown as "#null", because string concatenation turns null
            // into "null".
            number.setText("#"+playerNumber);

            //Imagen de jugador
            ImageView playerImage = (ImageView) findViewById(R.id.player_image);

            // centerInside fits the whole photo inside the square without cropping. The default
            // player image shows while loading.
            Picasso.with(this)
                    .load(playerImageStr)
                    .resize(width, height)
                    .centerInside()
                    .placeholder(R.drawable.default_player_image).into(playerImage);
        }
    }

}
