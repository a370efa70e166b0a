/*
 * Drives the two screens that list recordings, RecordListActivity and MineRecordActivity, under
 * Robolectric against three empty WAV files seeded into the pianoRec folder under the app's files
 * directory. Each test finds controls through row, which lays the RecyclerView out first so view
 * holders exist, then clicks play, more, rename, share, save and clean, and checks the adapter's
 * names, the files on disk and the latest toast. The first screen offers its actions in an item
 * list dialog picked by index, the second in a dialog with its own delete and rename views.
 * Loading and renaming are awaited with waitUntil, which polls while running the main looper.
 */
package flc.ast;

import static android.os.Looper.getMainLooper;
import static flc.ast.RecordingTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.activity.MineRecordActivity;
import flc.ast.activity.RecordListActivity;
import flc.ast.adapter.RecordListAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ysm.piano.mobile.R;

/** Both recording lists over the recorder's folder, with three files r0 (oldest) to r2. */
@RunWith(RobolectricTestRunner.class)
public class RecordListTest {
    /**
     * Kept so expected texts can be read with getString and compared with toasts.
     */
    private Application app;
    /**
     * The folder both screens are expected to list; setUp fills it before each test, and cleanAll
     * expects it to be empty afterwards.
     */
    private File dir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // If the screens read another folder, the first waitUntil in each test fails because the
        // adapter never reaches three rows.
        dir = new File(app.getFilesDir(), "pianoRec");
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "r" + i + ".wav");
            // Each file is created with no content; playback in the tests depends on the media
            // info registered below, not on the bytes.
            FileUtils.createOrExistsFile(file);
            // Modified times one minute apart fix the order: r0 gets the base value, r1 the base
            // plus 60000 ms and r2 the base plus 120000 ms, so a newest-first list reads r2, r1,
            // r0.
            file.setLastModified(1_700_000_000_000L + i * 60_000L);
            // Gives Robolectric's MediaPlayer shadow a 5000 ms duration and no preparation delay
            // for this path; the shadow rejects data sources it has no info or exception for.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
    }

    @Test
    public void recordListPlaysDeletesRenamesAndCleans() throws Exception {
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept so the test can pause the screen at the end.
        ActivityController<RecordListActivity> screen = Robolectric.buildActivity(RecordListActivity.class).setup();
        Activity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.rvRecordList);
        RecordListAdapter adapter = (RecordListAdapter) list.getAdapter();
        // The rows are awaited rather than read at once, since the list may be filled after setup
        // returns.
        waitUntil(() -> adapter.getData().size() == 3);
        // Newest first, as the modified times in setUp give.
        assertEquals(Arrays.asList("r2.wav", "r1.wav", "r0.wav"), names(adapter));

        // Row 2 holds r0; the same play button both starts and pauses, shown by the selected flag
        // turning on and then off.
        row(list, 2, R.id.ivRecordListPlay).performClick();
        assertTrue(adapter.getItem(2).isSelected());
        row(list, 2, R.id.ivRecordListPlay).performClick();
        assertFalse(adapter.getItem(2).isSelected());

        // Item 0 of the more menu deletes: r2 at row 0 leaves both the list and the folder, and
        // delete_success is toasted.
        row(list, 0, R.id.ivRecordListMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Arrays.asList("r1.wav", "r0.wav"), names(adapter));
        assertFalse(new File(dir, "r2.wav").exists());
        assertEquals(app.getString(R.string.delete_success), toast());
        // The paused row moved up with the delete, and its button resumes it.
        row(list, 1, R.id.ivRecordListPlay).performClick();
        // r0 is now at position 1 instead of 2, so the selection followed the bean rather than the
        // position.
        assertTrue(adapter.getItem(1).isSelected());

        // Item 1 renames; the dialog starts with the current name without its .wav extension.
        row(list, 0, R.id.ivRecordListMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etRecordName);
        assertEquals("r1", name.getText().toString());
        // r0 belongs to the other row, so the rename is refused with the exists tip and the dialog
        // stays open for another try.
        name.setText("r0");
        dialog.findViewById(R.id.ivRecordConfirm).performClick();
        assertEquals(app.getString(R.string.piano_file_name_exist_tip), toast());
        assertTrue(dialog.isShowing());
        name.setText("song");
        dialog.findViewById(R.id.ivRecordConfirm).performClick();
        // The rename may finish later, so the dialog is polled until it closes.
        waitUntil(() -> !dialog.isShowing());
        // The renamed row keeps its place, and its bean's path is updated to the new file as well
        // as its name.
        assertEquals(Arrays.asList("song.wav", "r0.wav"), names(adapter));
        assertEquals(new File(dir, "song.wav").getPath(), adapter.getItem(0).getPath());
        assertTrue(new File(dir, "song.wav").exists());
        assertFalse(new File(dir, "r1.wav").exists());

        row(list, 0, R.id.ivRecordListMore).performClick();
        // Item 2 shares the file; the activity is expected to start a chooser intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        row(list, 0, R.id.ivRecordListMore).performClick();
        // Item 3 saves a copy to the public Music folder; the toast is awaited because the copy
        // may finish after the click returns.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitUntil(() -> app.getString(R.string.preserve_success).equals(toast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.wav").exists());

        // Cleaning while a row plays, then leaving: the player must not reach the removed rows.
        row(list, 1, R.id.ivRecordListPlay).performClick();
        // Row 1 is r0 again; it is started before the clean so the clean runs with a row playing.
        assertTrue(adapter.getItem(1).isSelected());
        cleanAll(activity, R.id.ivRecordListClean);
        // Pausing after the clean must not throw, and the emptied list ends up hidden.
        screen.pause();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void mineRecordsDeleteRenameAndClean() throws Exception {
        // Same three seeded files; this screen's more action opens a dialog with its own delete
        // and rename views instead of an item list.
        Activity activity = Robolectric.buildActivity(MineRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMineRecord);
        RecordListAdapter adapter = (RecordListAdapter) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 3);
        assertEquals(Arrays.asList("r2.wav", "r1.wav", "r0.wav"), names(adapter));

        // Starts r0 at row 2 before the delete, as in the first test.
        row(list, 2, R.id.ivRecordListPlay).performClick();
        row(list, 0, R.id.ivRecordListMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMoreDelete).performClick();
        // Deleting r2 from row 0 leaves r1 and r0, with r0 moved up to row 1.
        assertEquals(Arrays.asList("r1.wav", "r0.wav"), names(adapter));
        assertFalse(new File(dir, "r2.wav").exists());
        row(list, 1, R.id.ivRecordListPlay).performClick();
        assertTrue(adapter.getItem(1).isSelected());

        // Row 1 holds r0, so renaming it to r0 keeps its own name: the dialog closes and r0.wav is
        // still there.
        Dialog dialog = rename(list, 1);
        EditText name = dialog.findViewById(R.id.etRecordName);
        name.setText("r0");
        dialog.findViewById(R.id.ivRecordConfirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(dir, "r0.wav").exists());

        dialog = rename(list, 1);
        name = dialog.findViewById(R.id.etRecordName);
        // An empty name is refused with et_name_tips.
        name.setText("");
        dialog.findViewById(R.id.ivRecordConfirm).performClick();
        assertEquals(app.getString(R.string.et_name_tips), toast());
        // r1 belongs to the other row, so this name is refused with the exists tip and the dialog
        // stays open.
        name.setText("r1");
        dialog.findViewById(R.id.ivRecordConfirm).performClick();
        assertEquals(app.getString(R.string.piano_file_name_exist_tip), toast());
        assertTrue(dialog.isShowing());
        name.setText("mine");
        dialog.findViewById(R.id.ivRecordConfirm).performClick();
        // A separate variable because dialog was reassigned, and the lambda below needs one that
        // is effectively final.
        Dialog renamed = dialog;
        waitUntil(() -> !renamed.isShowing());
        // The renamed row keeps position 1 and its bean points at mine.wav, while r1 stays first.
        assertEquals(Arrays.asList("r1.wav", "mine.wav"), names(adapter));
        assertEquals(new File(dir, "mine.wav").getPath(), adapter.getItem(1).getPath());
        assertTrue(new File(dir, "mine.wav").exists());

        // Cleaning while a row plays: the player's ticks must not reach the removed rows.
        row(list, 0, R.id.ivRecordListPlay).performClick();
        assertTrue(adapter.getItem(0).isSelected());
        cleanAll(activity, R.id.ivMineRecordClean);
        // Advances the main looper's clock by one second so work it had scheduled for the player
        // runs after the rows are gone; an exception there fails the test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * Clicks the given clean control, confirms in the latest dialog, then checks the folder, the
     * no-data image and the clean_success toast. The folder is read right after the click with no
     * wait, so the test expects the files to be gone by the time the click returns.
     */
    private void cleanAll(Activity activity, int cleanId) {
        activity.findViewById(cleanId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCleanConfirm).performClick();
        assertEquals(0, dir.list().length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivNoData).getVisibility());
        assertEquals(app.getString(R.string.clean_success), toast());
    }

    /**
     * Opens the row's more dialog and taps its rename view; the latest dialog after that tap is
     * the rename dialog, not the more dialog.
     */
    private static Dialog rename(RecyclerView list, int position) {
        row(list, position, R.id.ivRecordListMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMoreRename).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Measures and lays out the list at 1000 by 2000 px before every lookup, since
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out, such as
     * right after the adapter changes.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Names in adapter order, so comparing the lists also checks the ordering.
     */
    private static List<String> names(RecordListAdapter adapter) {
        List<String> names = new ArrayList<>();
        adapter.getData().forEach(bean -> names.add(bean.getName()));
        return names;
    }

    /**
     * Polls up to 300 times, sleeping 10 ms and then draining the main looper each round, which
     * gives background threads about 3 s of real time to post their results; idle() alone only
     * runs main-thread tasks and does not wait for other threads. The closing assert fails the
     * test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
