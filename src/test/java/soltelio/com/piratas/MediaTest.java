/*
 * Robolectric tests of the media screens against the stub server. openGallery goes from a
 * GallerySelectorActivity tile to GalleryActivity, waits for its four elements, checks cell reuse
 * and taps a position, returning the intent that the tap started. The tests start
 * FullScreenImageActivity or VideoPlaybackActivity with such intents, check image swipes, the
 * video path, a gallery filled from extras, and the video and radio streams.
 */
package soltelio.com.piratas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;

import soltelio.com.piratas.domain.MediaElement;

public class MediaTest extends AppTest {

    /**
     * tile is the selector view to click and item the grid position tapped; the result is the
     * intent GalleryActivity starts for that element.
     */
    private static Intent openGallery(int tile, int item) {
        GallerySelectorActivity selector = start(GallerySelectorActivity.class);
        selector.findViewById(tile).performClick();
        GalleryActivity gallery = start(GalleryActivity.class, nextStarted(selector));
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        // The adapter may still be null until the answer arrives, so both the null check and the
        // count of four are waited on.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertRecycledCellShowsItsElement(grid);
        grid.performItemClick(null, item, item);
        return nextStarted(gallery);
    }

    /** A cell handed back for another element gets that element's picture, not the old one. */
    private static void assertRecycledCellShowsItsElement(GridView grid) {
        View cell = grid.getAdapter().getView(0, null, grid);
        ImageView picture = (ImageView) cell.findViewById(R.id.imageSmall);
        // Cleared so that a drawable found afterwards can only come from getView binding element 1
        // into the reused cell.
        picture.setImageDrawable(null);
        grid.getAdapter().getView(1, cell, grid);
        assertNotNull(picture.getDrawable());
    }

    /**
     * Down, move and up along y = 100 within 20 ms; from 400 to 50 this is a 350 px leftward
     * fling, past the 100 px distance and 100 velocity limits that OnSwipeTouchListener sets.
     */
    private static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void anImageOpensFullScreenAndSwipesStepThroughTheList() {
        Intent intent = openGallery(R.id.images_lay, 1);
        assertEquals(FullScreenImageActivity.class.getName(), intent.getComponent().getClassName());
        // The whole list travels as gallery_elements so the full screen view can step through it
        // from index 1.
        assertEquals(4, ((java.util.List<?>) intent.getSerializableExtra("gallery_elements")).size());
        FullScreenImageActivity image = start(FullScreenImageActivity.class, intent);
        View large = image.findViewById(R.id.largeImage);
        assertEquals(1, image.currentIndex);
        fling(large, 400, 50);
        assertEquals(2, image.currentIndex);
        // Right flings step back from 2 to 1 to 0, and a third one at the first image leaves the
        // index at 0 instead of wrapping.
        fling(large, 50, 400);
        fling(large, 50, 400);
        fling(large, 50, 400);
        assertEquals(0, image.currentIndex);
    }

    @Test
    public void aVideoOpensThePlayer() {
        Intent intent = openGallery(R.id.videos_lay, 0);
        assertEquals(VideoPlaybackActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlaybackActivity player = start(VideoPlaybackActivity.class, intent);
        VideoView video = (VideoView) player.findViewById(R.id.videoView1);
        // The player plays the same path that the gallery put in video_path.
        assertEquals(intent.getStringExtra("video_path"), shadowOf(video).getVideoPath());
    }

    @Test
    public void aNotesMediaFillTheGalleryFromTheIntent() {
        java.util.ArrayList<MediaElement> media = new java.util.ArrayList<>();
        for (String type : new String[] {MediaElement.IMAGE_TYPE, "video"}) {
            MediaElement element = new MediaElement();
            element.setType(type);
            element.setUrl("http://127.0.0.1:18080/media/" + type);
            element.setThumbnails(new java.util.ArrayList<>());
            media.add(element);
        }
        // In LOAD_FROM_PARAMS mode the gallery takes its elements from the extra, so the grid has
        // both of them at once, without waitFor.
        Intent intent = new Intent().putExtra("mode", GalleryActivity.LOAD_FROM_PARAMS).putExtra("elements", media);
        GalleryActivity gallery = start(GalleryActivity.class, intent);
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertRecycledCellShowsItsElement(grid);
        // Position 1 is the video and starts the player with its URL; position 0 is the image and
        // opens the full screen view.
        grid.performItemClick(null, 1, 1);
        assertEquals("http://127.0.0.1:18080/media/video", nextStarted(gallery).getStringExtra("video_path"));
        grid.performItemClick(null, 0, 0);
        assertEquals(FullScreenImageActivity.class.getName(), nextStarted(gallery).getComponent().getClassName());
    }

    /**
     * load_video_stream chooses the stream, true for the video and false for the radio, as the
     * expected paths show. The path is set only after the stub server answers, hence the waitFor.
     */
    private static String streamed(boolean video) {
        VideoPlaybackActivity player = start(VideoPlaybackActivity.class,
                new Intent().putExtra("load_video_stream", video));
        VideoView view = (VideoView) player.findViewById(R.id.videoView1);
        waitFor(() -> shadowOf(view).getVideoPath() != null);
        return shadowOf(view).getVideoPath();
    }

    @Test
    public void theVideoAndRadioStreamsAreFetchedAndPlayed() {
        assertEquals("http://127.0.0.1:18080/media/stream/video.m3u8", streamed(true));
        assertEquals("http://127.0.0.1:18080/media/stream/radio.mp3", streamed(false));
    }
}
