/*
 * Runs the whole app once against the stub content service on port 18080, outside the normal
 * suite. The launcher activity is resolved from the package manager's launch intent and built with
 * Robolectric; the main looper is then advanced in 50 ms steps for 60 rounds, with real sleeps
 * between them so work on other threads can finish. Afterwards every visible non-empty text in the
 * window is printed and the decor view is drawn into a bitmap saved as PNG. The server is stopped
 * in finally even when a step throws.
 */
package soltelio.com.piratas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import soltelio.com.piratas.stub.StubContentServer;

/**
 * The app's host here: `mvn -q test -Dtest=Start` (surefire runs this class only when named).
 * Starts the stub content service, launches the manifest's launcher activity, lets its requests
 * finish, prints the texts on screen and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubContentServer server = StubContentServer.start(18080);
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest; its
            // class is loaded by name and must be an Activity, or asSubclass throws
            // ClassCastException.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // are attached and laid out.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The clock moves too: Picasso hands a loaded picture on through a delayed message.
            for (int i = 0; i < 60; i++) {
                // idleFor moves the paused looper's clock forward and runs the messages now due,
                // while the sleep gives real threads time; 60 rounds allow about three seconds of
                // each.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + launcher.getName() + "; the screen shows:");
            printTexts(root);
            // The size comes from the layout done during setup; a zero width or height would make
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window saved as " + png.getPath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE is skipped together with all its
     * children, whereas a TextView with empty text is skipped on its own and its siblings are
     * still visited.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
