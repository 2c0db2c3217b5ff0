/*
 * Shows per-player statistics in a four-column table that switches between pitching and batting
 * and can be sorted by any column. The pitchingMode flag decides which column set the order dialog
 * offers. The position dialog flips that flag, relabels the header, passes the new mode to the
 * adapter and resets sorting to the first column. The order dialog sorts by the chosen index and
 * moves the highlight to the matching header view. For that to line up, the column arrays, the
 * column_1…column_4 views and the adapter's column indices must share one order.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.adapters.StatisticsAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Muestra las estadísticas de cada jugador en diferentes posiciones. Al entrar muestra por default
 * la vista de pitchers que contiene 4 columns; el usuario puede ordenar el contenido por las columnas
 * o clickar en la posición que quiere ver (tengo pitchers -> bateadores)
 */
public class StatisticsActivity extends BaseMenuActivity {

    private StatisticsAdapter adapter;
    private Button positionsButton;
    private Button columnsButton;
    /**
     * Boxed Boolean read in showOrderDialog. It is set to true in onCreate before any button
     * listener exists, so it is not null when read.
     */
    private Boolean pitchingMode;

    /**
     * Header row holding the column_1…column_4 views; showOrderDialog uses it to find and recolor
     * them.
     */
    private LinearLayout header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        setupMenu(7);

        //Adaptador y data de la lista
        ListView list = (ListView) findViewById(R.id.list1);
        adapter = new StatisticsAdapter(this);
        list.setAdapter(adapter);

        // Opens on the pitching view, labels and highlight included, before the flag below is set
        // to match.
        setPitchingHeaders();

        pitchingMode = true;

        positionsButton = (Button) findViewById(R.id.position_button);
        positionsButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                showPositionDialog();
            }
        });

        header = (LinearLayout)findViewById(R.id.header);

        columnsButton = (Button) findViewById(R.id.column_button);
        columnsButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                showOrderDialog();
            }
        });
    }

    private void showPositionDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione una posición");
        // Positions come from R.array.positions: index 0 selects pitching, and every other index
        // selects batting.
        builder.setItems(R.array.positions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if(which == 0){
                    setPitchingHeaders();

                    pitchingMode = true;

                    adapter.setPitchingMode(pitchingMode);

                    positionsButton.setText("Lanzadores");
                    // Switching position resets the sort to the first column, which is the column
                    // both header methods highlight. The column button then shows that column's
                    // name from the matching array.
                    adapter.orderByColumn(0);

                    String[] elements = getResources().getStringArray(R.array.pitching_columns);

                    columnsButton.setText(elements[0]);

                }
                else{
                    // The batting branch mirrors the pitching one, using the bat header labels and
                    // R.array.bat_columns.
                    setBatHeaders();

                    pitchingMode = false;

                    adapter.setPitchingMode(pitchingMode);

                    positionsButton.setText("Bateadores");
                    adapter.orderByColumn(0);

                    String[] elements = getResources().getStringArray(R.array.bat_columns);

                    columnsButton.setText(elements[0]);

                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showOrderDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione la columna a ordenar");

        // The column names offered depend on the current mode; both branches do the same work
        // against different arrays.
        if(pitchingMode){
            builder.setItems(R.array.pitching_columns, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // which is the zero-based row picked in the dialog, and it is passed to the
                    // adapter unchanged as the column index.
                    adapter.orderByColumn(which);

                    //Primero quitamos todos los cambios de color
                    View v1 = header.findViewById(R.id.column_1);
                    // Background and text color are reset on all four views, so only one column is
                    // highlighted after the step below.
                    v1.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_1)).setTextColor(getResources().getColor(R.color.texto_gris));

                    View v2 = header.findViewById(R.id.column_2);
                    v2.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_2)).setTextColor(getResources().getColor(R.color.texto_gris));

                    View v3= header.findViewById(R.id.column_3);
                    v3.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_3)).setTextColor(getResources().getColor(R.color.texto_gris));

                    View v4 = header.findViewById(R.id.column_4);
                    v4.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_4)).setTextColor(getResources().getColor(R.color.texto_gris));

                    //Luego ponemos color a la columna que queremos hacer resaltar dependiendo del
                    // which que nos regreso el builder
                    int columnNumber = which + 1;
                    // The header view id is derived from the index: which = 2 gives column number
                    // 3 and the name "column_3". getIdentifier then resolves that name to the same
                    // id as R.id.column_3 in this package.
                    String columnName = "column_"+columnNumber;

                    int columnId = getResources().getIdentifier(columnName, "id", getPackageName());

                    // The chosen view gets the opposite color scheme to the reset above: an
                    // institucional background with blanco text.
                    View v = header.findViewById(columnId);
                    v.setBackgroundColor(getResources().getColor(R.color.institucional));
                    ((TextView)header.findViewById(columnId)).setTextColor(getResources().getColor(R.color.blanco));

                    String[] elements = getResources().getStringArray(R.array.pitching_columns);

                    // The column button shows the chosen column's name, taken from the same array
                    // the dialog listed.
                    columnsButton.setText(elements[which]);

                }
            });
        }
        else{
            builder.setItems(R.array.bat_columns, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Batting counterpart: the same reset, highlight and id lookup, but with
                    // R.array.bat_columns for the button text.
                    adapter.orderByColumn(which);

                    //Primero quitamos todos los cambios de color
                    View v1 = header.findViewById(R.id.column_1);
                    v1.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_1)).setTextColor(getResources().getColor(R.color.texto_gris));

                    View v2 = header.findViewById(R.id.column_2);
                    v2.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_2)).setTextColor(getResources().getColor(R.color.texto_gris));

                    View v3= header.findViewById(R.id.column_3);
                    v3.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_3)).setTextColor(getResources().getColor(R.color.texto_gris));

                    View v4 = header.findViewById(R.id.column_4);
                    v4.setBackgroundColor(getResources().getColor(R.color.blanco));
                    ((TextView)header.findViewById(R.id.column_4)).setTextColor(getResources().getColor(R.color.texto_gris));

                    //Luego ponemos color a la columna que queremos hacer resaltar dependiendo del
                    // which que nos regreso el builder
                    int columnNumber = which + 1;
                    String columnName = "column_"+columnNumber;

                    int columnId = getResources().getIdentifier(columnName, "id", getPackageName());

                    View v = header.findViewById(columnId);
                    v.setBackgroundColor(getResources().getColor(R.color.institucional));
                    ((TextView)header.findViewById(columnId)).setTextColor(getResources().getColor(R.color.blanco));

                    String[] elements = getResources().getStringArray(R.array.bat_columns);

                    columnsButton.setText(elements[which]);

                }
            });
        }

        // Dismissing the dialog without a choice runs no listener, so mode, order and highlight
        // stay as they were.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Llena los headers del adapter para la sección correspondiente
    private void setPitchingHeaders(){

        // Resets the header for pitching: column_1 is highlighted and columns 2 to 4 are plain,
        // matching what the order dialog shows for index 0. View ids are one-based while the local
        // names count from 0, so column0Title is R.id.column_1.
        TextView playerNameTitle = (TextView) findViewById(R.id.player_name);

        TextView column0Title = (TextView) findViewById(R.id.column_1);
        column0Title.setBackgroundColor(getResources().getColor(R.color.institucional));
        column0Title.setTextColor(getResources().getColor(R.color.blanco));
        TextView column1Title = (TextView) findViewById(R.id.column_2);
        column1Title.setBackgroundColor(getResources().getColor(R.color.blanco));
        column1Title.setTextColor(getResources().getColor(R.color.texto_gris));
        TextView column2Title = (TextView) findViewById(R.id.column_3);
        column2Title.setBackgroundColor(getResources().getColor(R.color.blanco));
        column2Title.setTextColor(getResources().getColor(R.color.texto_gris));
        TextView column3Title = (TextView) findViewById(R.id.column_4);
        column3Title.setBackgroundColor(getResources().getColor(R.color.blanco));
        column3Title.setTextColor(getResources().getColor(R.color.texto_gris));

        // These four labels are set directly here rather than read from R.array.pitching_columns,
        // so the two must be kept in the same order.
        playerNameTitle.setText("NOMBRE");
        column0Title.setText("G");
        column1Title.setText("P");
        column2Title.setText("PCL");
        column3Title.setText("SO");

    }

    //Llena los headers del adapter para la sección de bateo
    private void setBatHeaders(){

        // Same coloring as setPitchingHeaders; only the labels differ.
        TextView playerNameTitle = (TextView) findViewById(R.id.player_name);

        TextView column0Title = (TextView) findViewById(R.id.column_1);
        column0Title.setBackgroundColor(getResources().getColor(R.color.institucional));
        column0Title.setTextColor(getResources().getColor(R.color.blanco));
        TextView column1Title = (TextView) findViewById(R.id.column_2);
        column1Title.setBackgroundColor(getResources().getColor(R.color.blanco));
        column1Title.setTextColor(getResources().getColor(R.color.texto_gris));
        TextView column2Title = (TextView) findViewById(R.id.column_3);
        column2Title.setBackgroundColor(getResources().getColor(R.color.blanco));
        column2Title.setTextColor(getResources().getColor(R.color.texto_gris));
        TextView column3Title = (TextView) findViewById(R.id.column_4);
        column3Title.setBackgroundColor(getResources().getColor(R.color.blanco));
        column3Title.setTextColor(getResources().getColor(R.color.texto_gris));

        playerNameTitle.setText("NOMBRE");
        // Batting labels, in the order the order dialog highlights for R.array.bat_columns indices
        // 0 to 3.
        column0Title.setText("AB");
        column1Title.setText("AVG");
        column2Title.setText("HR");
        column3Title.setText("RBI");
    }
}
