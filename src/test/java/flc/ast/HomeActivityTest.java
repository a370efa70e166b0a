/*
 * Starts the launcher under Robolectric and follows each navigation click to the screen it opens.
 * The open and started helpers pop each recorded intent, check its target class, build that
 * activity from the intent and check for a view from its layout. Some screens are opened from
 * other screens, not from the launcher, and the tutorial screen is opened twice to see that each
 * launch shows its own title. Finally the test waits for the appreciate row to load, lays out the
 * window and checks that its first row opens training.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.MineRecordActivity;
import flc.ast.activity.MusicLibraryActivity;
import flc.ast.activity.MusicListActivity;
import flc.ast.activity.PianoActivity;
import flc.ast.activity.PianoTrainActivity;
import flc.ast.activity.RecordListActivity;
import flc.ast.activity.SearchActivity;
import flc.ast.activity.TutorialActivity;
import flc.ast.fragment.MusicFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ysm.piano.mobile.R;

/** The start: the launcher runs under Robolectric and every screen opens from it with its own layout. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensEveryScreen() throws InterruptedException {
        // Without a content server given (README), the tutorials' requests go to a closed local port.
        if (System.getProperty("stk.api.host") == null) {
            // The host is set only when none was given, so a configured server is kept.
            System.setProperty("stk.api.host", "http://127.0.0.1:1");
        }
        // setup() drives the activity through create, start and resume, so its click listeners and
        // home fragment are in place.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer) instanceof MusicFragment);

        // The piano screen is kept because the music list and record list screens are opened from
        // it, not from home.
        Activity piano = open(home, R.id.tvHomePiano, PianoActivity.class, R.id.ivPianoRecordStart);
        open(piano, R.id.ivPianoMusicList, MusicListActivity.class, R.id.ivMusicListImport);
        open(piano, R.id.ivPianoRecordList, RecordListActivity.class, R.id.ivRecordListClean);
        open(home, R.id.tvHomeMine, MineRecordActivity.class, R.id.ivMineRecordClean);
        // The novice and advanced tutorials use the same activity; only the title checked
        // afterwards tells the two launches apart.
        Activity novice = open(home, R.id.tvHomeNovice, TutorialActivity.class, R.id.rvTutorial);
        assertEquals(home.getString(R.string.novice_tutorial_title), ((TextView) novice.findViewById(R.id.tvTutorialTitle)).getText().toString());
        Activity advanced = open(home, R.id.tvHomeAdvanced, TutorialActivity.class, R.id.rvTutorial);
        assertEquals(home.getString(R.string.advanced_tutorial_title), ((TextView) advanced.findViewById(R.id.tvTutorialTitle)).getText().toString());
        open(home, R.id.ivMusicSearch, SearchActivity.class, R.id.etSearch);
        open(home, R.id.ivMusicLibrary, MusicLibraryActivity.class, R.id.ivMusicLibraryImport);

        RecyclerView appreciate = home.findViewById(R.id.rvAppreciate);
        // The row is filled by background work, so each pass sleeps in real time and then runs the
        // main looper's due tasks, giving up after 300 passes of about 10 ms each.
        for (int i = 0; i < 300 && appreciate.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        View root = home.getWindow().getDecorView();
        // The window is measured and laid out at 1080 by 1920 so the RecyclerView binds its rows;
        // without this findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // If the row stayed empty after the wait, this view holder is null and the test fails
        // here.
        appreciate.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity train = started(home, PianoTrainActivity.class, R.id.pianoSongPlayer);
        train.finish();
    }

    /** Clicks the view and builds the activity that the click starts. */
    private static Activity open(Activity from, int viewId, Class<? extends Activity> target, int idInLayout) {
        from.findViewById(viewId).performClick();
        return started(from, target, idInLayout);
    }

    private static Activity started(Activity from, Class<? extends Activity> target, int idInLayout) {
        // getNextStartedActivity removes the intent it returns, so each click must be checked
        // once, in the order the clicks happened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent so that it receives the same extras the
        // click put there.
        Activity activity = Robolectric.buildActivity(target, intent).setup().get();
        // Work that the new screen posted to the main looper runs before its layout is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(idInLayout));
        return activity;
    }
}
