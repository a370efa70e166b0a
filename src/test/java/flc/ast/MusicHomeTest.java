package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.midi.lib.model.MidFileBean;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.MusicLibraryActivity;
import flc.ast.activity.PianoTrainActivity;
import flc.ast.activity.SearchActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ysm.piano.mobile.R;

/**
 * Exercises the launcher's song rows and the search screen under Robolectric. startLoadedHome
 * waits for the background song load, layout measures the window so the RecyclerViews bind rows,
 * and row reads a bound row, so a layout must come between changing data and reading rows.
 * assertStarted pops the next started intent, so each click is checked once. One test replaces the
 * io scheduler to press the change buttons before the load has run.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicHomeTest {

    @Test
    public void homeRowsFillReshuffleAndOpenTraining() {
        HomeActivity home = startLoadedHome();
        BaseQuickAdapter<?, ?> appreciate = adapter(home, R.id.rvAppreciate);
        List<?> shown = appreciate.getData();
        // Putting the shown items into a set checks that the five appreciate songs are all
        // different.
        assertEquals(5, new HashSet<>(shown).size());
        assertEquals(1, adapter(home, R.id.rvHotRecommend).getItemCount());

        // Each change button reshuffles its row from the loaded songs.
        home.findViewById(R.id.tvMusicAppreciateChange).performClick();
        home.findViewById(R.id.tvMusicHotChange).performClick();
        layout(home);
        // assertNotSame checks only that the adapter holds a new list object, not that the order
        // changed; the set check then shows it still holds five different songs.
        assertNotSame(shown, appreciate.getData());
        assertEquals(5, new HashSet<>(appreciate.getData()).size());
        assertEquals(1, adapter(home, R.id.rvHotRecommend).getItemCount());

        // Clicking a whole appreciate row starts training, while a hot row starts it only through
        // its practice icon.
        row(home, R.id.rvAppreciate, 2).performClick();
        assertStarted(home, PianoTrainActivity.class);
        row(home, R.id.rvHotRecommend, 0).findViewById(R.id.ivMusicPractice).performClick();
        assertStarted(home, PianoTrainActivity.class);
        home.findViewById(R.id.ivMusicLibrary).performClick();
        assertStarted(home, MusicLibraryActivity.class);
    }

    @Test
    public void changeBeforeTheSongsLoadLeavesTheRowsToTheLoad() {
        // With the io scheduler replaced by a TestScheduler, the song load stays queued until
        // triggerActions, so both change clicks happen while no songs are loaded.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.tvMusicAppreciateChange).performClick();
            home.findViewById(R.id.tvMusicHotChange).performClick();
            // Only now does the queued load run, after both change clicks.
            io.triggerActions();
            layout(home);
            // The load still fills five appreciate songs and one hot song, so the earlier change
            // clicks did not leave the rows empty.
            assertEquals(5, adapter(home, R.id.rvAppreciate).getItemCount());
            assertEquals(1, adapter(home, R.id.rvHotRecommend).getItemCount());
        } finally {
            // Resetting in finally gives later tests the real schedulers back even if an assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void searchFindsSongsByNameAndOpensPractice() {
        HomeActivity home = startLoadedHome();
        home.findViewById(R.id.ivMusicSearch).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        // Searching with an empty field shows a toast instead of a result list.
        search.findViewById(R.id.ivSearchStart).performClick();
        // Running the looper lets the toast be shown before ShadowToast reads it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(search.getString(R.string.search_input_tips), toast.getText().toString());

        // The test searches for a name taken from the list that the search screen itself searches.
        List<MidFileBean> songs = SearchActivity.searchMusicList;
        MidFileBean song = songs.get(songs.size() - 1);
        ((EditText) search.findViewById(R.id.etSearch)).setText(song.getFileName().toUpperCase());
        search.findViewById(R.id.ivSearchStart).performClick();
        layout(search);
        List<?> found = adapter(search, R.id.rvSearch).getData();
        assertTrue(found.contains(song));
        // Every result must contain the query, compared in lower case, so the search keeps no
        // unrelated songs.
        for (Object bean : found) {
            assertTrue(((MidFileBean) bean).getFileName().toLowerCase().contains(song.getFileName().toLowerCase()));
        }
        // The row index of the chosen song is used because other matching songs may come before
        // it.
        row(search, R.id.rvSearch, found.indexOf(song)).findViewById(R.id.ivMusicPractice).performClick();
        assertStarted(search, PianoTrainActivity.class);
    }

    /** Starts the launcher and waits until the background loads have filled the appreciate row. */
    private static HomeActivity startLoadedHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls for up to 300 rounds, sleeping 10 ms of real time and running the main looper for
        // 10 ms in each round, until the appreciate row has songs.
        for (int i = 0; i < 300 && adapter(home, R.id.rvAppreciate).getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        layout(home);
        return home;
    }

    private static void layout(Activity activity) {
        // Pending main-looper work runs first, so adapter changes are applied before the window is
        // measured at 1080 by 1920 and laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int listId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    private static View row(Activity activity, int listId, int position) {
        // This returns the view holder bound at the position and fails with a NullPointerException
        // if no layout has bound that row.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertStarted(Activity activity, Class<?> target) {
        // The intent is removed from the queue, so two clicks in a row need two calls.
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
