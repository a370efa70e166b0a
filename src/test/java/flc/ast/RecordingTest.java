/*
 * Tests recording from PianoActivity: starting with and without the RECORD_AUDIO permission, the 3
 * s minimum before a stop is accepted, and the name dialog that follows a stop. The shared
 * Recorder is read directly for its state and recordFile, and a real sleep lets its clock, based
 * on System.currentTimeMillis, pass the minimum. Each test gets a fresh activity in setUp and
 * takes it down in tearDown. toast() is package-wide and also used by RecordListTest.
 */
package flc.ast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.stark.media.recorder.RecordState;
import com.stark.media.recorder.Recorder;

import flc.ast.activity.PianoActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ysm.piano.mobile.R;

/** Recording in the free piano: start, the 3 s minimum, and the save dialog. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private Application app;
    private ActivityController<PianoActivity> controller;
    private PianoActivity activity;
    /**
     * getInstance gives one Recorder per process, so this is the same instance any other caller of
     * getInstance gets.
     */
    private final Recorder recorder = Recorder.getInstance();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        controller = Robolectric.buildActivity(PianoActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // tooShortStopIsRefusedAndRecordingGoesOn ends with the recorder still RECORDING, and
        // Recorder.start does nothing in that state, so the next test relies on this teardown to
        // end the activity's recording.
        controller.pause().stop().destroy();
    }

    @Test
    public void recordsAndSavesUnderANewName() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = recorder.recordFile;
        // After the stop, the time label is back at zero and the start button is visible again.
        assertEquals("00:00:00", text(R.id.tvPianoRecordTime));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPianoRecordStart).getVisibility());
        EditText name = dialog.findViewById(R.id.etRecordName);
        // The dialog offers the timestamp name Recorder.start gave the file, without .wav.
        assertEquals(FileUtils.getFileNameNoExtension(recorded), name.getText().toString());

        name.setText("take1");
        confirm(dialog);
        assertFalse(dialog.isShowing());
        // Saving under take1 moves the file: the old one is gone, and take1.wav is longer than the
        // 44-byte header Recorder writes, so audio data was kept.
        assertFalse(recorded.exists());
        assertTrue(new File(recorder.getDirPath(), "take1.wav").length() > 44);
        assertEquals(app.getString(R.string.record_success), toast());
    }

    @Test
    public void tooShortStopIsRefusedAndRecordingGoesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.ivPianoRecordStart).performClick();
        activity.findViewById(R.id.ivPianoRecordStop).performClick();
        // Stopping at once is under the minimum: the tip is formatted with 3, the recorder keeps
        // RECORDING, the record bar stays visible and no save dialog is shown.
        assertEquals(app.getString(R.string.piano_rec_time_too_short_tip_fmt, 3), toast());
        assertEquals(RecordState.RECORDING, recorder.state);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPianoRecord).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutThePermissionItIsAskedAndNothingRecords() {
        // With the permission denied, the start click asks for it and the recorder stays IDLE.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.ivPianoRecordStart).performClick();
        assertEquals(RecordState.IDLE, recorder.state);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void saveDialogRules() throws Exception {
        // An empty taken.wav in the recorder's folder sets up the name clash; its length is
        // checked to still be 0 after the refused save.
        File taken = new File(recorder.getDirPath(), "taken.wav");
        FileUtils.createOrExistsFile(taken);
        Dialog dialog = recordAndStop();
        File recorded = recorder.recordFile;
        EditText name = dialog.findViewById(R.id.etRecordName);

        name.setText("");
        confirm(dialog);
        assertEquals(app.getString(R.string.et_name_tips), toast());
        assertTrue(dialog.isShowing());

        name.setText("taken");
        confirm(dialog);
        assertEquals(app.getString(R.string.piano_file_name_exist_tip), toast());
        assertTrue(dialog.isShowing());
        assertEquals(0, taken.length());

        // 24 characters is the limit: appending a 25th at the end is undone and et_name_max_tips
        // is toasted.
        name.setText("abcdefghijklmnopqrstuvwx");
        name.setSelection(24);
        name.append("y");
        assertEquals("abcdefghijklmnopqrstuvwx", name.getText().toString());
        assertEquals(app.getString(R.string.et_name_max_tips), toast());

        // Keeping the offered name closes the dialog and leaves the recorded file in place.
        name.setText(FileUtils.getFileNameNoExtension(recorded));
        confirm(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(recorded.exists());
    }

    /** Records a little over 3 s of real time (the recorder's clock), checks the label, stops. */
    private Dialog recordAndStop() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.ivPianoRecordStart).performClick();
        // Wall-clock sleep, since Robolectric's paused looper does not move
        // System.currentTimeMillis; 3100 ms clears the 3 s minimum with a margin.
        Thread.sleep(3100);
        // A second of looper time then lets the label's scheduled updates run, so it shows between
        // 3 and 9 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(R.id.tvPianoRecordTime).matches("00:00:0[3-9]"));
        activity.findViewById(R.id.ivPianoRecordStop).performClick();
        // Recorder.stop joins the writing thread before it sets IDLE, so the state can be checked
        // as soon as the click returns.
        assertEquals(RecordState.IDLE, recorder.state);
        return ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.ivRecordConfirm).performClick();
    }

    /**
     * Reads the latest toast through its message TextView; a NullPointerException follows if no
     * toast has been shown yet.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
