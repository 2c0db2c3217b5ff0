/*
 * Base activity for screens with a slide-out navigation menu. A subclass calls setupMenu after
 * inflating its layout, which binds the SlideMenu view and makes the menu button open it. The menu
 * reports taps back through onSlideMenuItemClick, which maps each item index to a screen, an email
 * intent or a social page and then hides the menu. Subclasses pass the index of their own entry in
 * that switch, for example 1 for events and 9 for the directive list.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.slidemenu.SlideMenu;
import soltelio.com.piratas.slidemenu.SlideMenuInterface;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;

import java.util.List;

public class BaseMenuActivity extends ActionBarActivity implements SlideMenuInterface.OnSlideMenuItemClickListener{

    /**
     * Set only by setupMenu. Both onSlideMenuItemClick and the button listener dereference it, so
     * setupMenu must run before any menu tap.
     */
    protected SlideMenu slidemenu;

    protected void setupMenu(int currentIndex){

        // Both lookups need the layout already set with setContentView, and that layout must
        // contain the slideMenu and menu_button views. Otherwise the casts yield null and the
        // calls below throw.
        slidemenu = (SlideMenu)findViewById(R.id.slideMenu);
        // This activity is passed both as the context and as the item-click listener, which is how
        // taps reach onSlideMenuItemClick.
        slidemenu.init(this, R.menu.slide, this, 333, currentIndex);

        ImageButton b = (ImageButton)findViewById(R.id.menu_button);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidemenu.show();
            }
        });


    }

    @Override
    public void onSlideMenuItemClick(int itemId) {
        // Each new screen is started on top of the current one without finishing it, so back
        // returns here. Every branch, including default for unknown ids, hides the menu
        // afterwards.
        switch (itemId) {
            case 0:
                Intent a = new Intent(BaseMenuActivity.this, TimelineActivity.class);
                startActivity(a);
                slidemenu.hide();
                break;
            case 1:
                Intent b = new Intent(BaseMenuActivity.this, EventsActivity.class);
                startActivity(b);
                slidemenu.hide();
                break;
            case 2:
                Intent c = new Intent(BaseMenuActivity.this, GallerySelectorActivity.class);
                startActivity(c);
                slidemenu.hide();
                break;
            // Items 3 and 4 open the same player and differ only in the load_video_stream extra:
            // true for 3, false for 4.
            case 3:
                Intent d = new Intent(BaseMenuActivity.this, VideoPlaybackActivity.class);
                d.putExtra("load_video_stream",true);
                startActivity(d);
                slidemenu.hide();
                break;
            case 4:
                Intent e = new Intent(BaseMenuActivity.this, VideoPlaybackActivity.class);
                e.putExtra("load_video_stream",false);
                startActivity(e);
                slidemenu.hide();
                break;
            case 5:
                Intent f = new Intent(BaseMenuActivity.this, RosterActivity.class);
                startActivity(f);
                slidemenu.hide();
                break;
            case 6:
                Intent g = new Intent(BaseMenuActivity.this, StandingsActivity.class);
                startActivity(g);
                slidemenu.hide();
                break;
            case 7:
                Intent h = new Intent(BaseMenuActivity.this, StatisticsActivity.class);
                startActivity(h);
                slidemenu.hide();
                break;
            case 8:
                Intent i = new Intent(BaseMenuActivity.this, HistoryActivity.class);
                startActivity(i);
                slidemenu.hide();
                break;
            case 9:
                Intent j = new Intent(BaseMenuActivity.this, DirectivaActivity.class);
                startActivity(j);
                slidemenu.hide();
                break;
            case 10:
                Intent k = new Intent(BaseMenuActivity.this, StadiumActivity.class);
                startActivity(k);
                slidemenu.hide();
                break;
            // Items 11 to 13 do not start one of this package's activities; they fire intents that
            // other apps handle.
            case 11:
                sendSupportEmail();
                slidemenu.hide();
                break;
            case 12:
                openTwitterPage();
                slidemenu.hide();
                break;
            case 13:
                openFacebookPage();
                slidemenu.hide();
                break;
            default:
                slidemenu.hide();
                break;
        }
    }


    //Support
    private void sendSupportEmail(){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setData(Uri.parse("mailto:support@mail.example"));
        // NEW_TASK starts the mail handler in its own task rather than on this activity's back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //Social
    private void openFacebookPage(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String pageid = "000000000000000";
        String urlFb = "fb://page/" + pageid;
        intent.setData(Uri.parse(urlFb));
        boolean facebookAppFound = false;
        // Lists every activity able to handle the page URI. The loop pins the intent to the first
        // one whose lowercased package name starts with the app prefix, so no chooser appears.
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {

            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {

                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;

            }

        }
        // When no matching app is found, the custom-scheme intent is replaced by a plain https URL
        // for the same page id, which a browser can open.
        if (!facebookAppFound) {

            String sharerUrl = "https://www.facebook.com/" + pageid;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));

        }
        startActivity(intent);
    }
    private void openTwitterPage(){

        // startActivity throws ActivityNotFoundException when nothing handles the twitter scheme,
        // and the catch then opens the mobile web profile instead.
        try {
            // Check if the Twitter app is installed on the phone.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=ExampleClub"));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/ExampleClub"));
            startActivity(intent);
        }
    }
}
