/*
 * Tests the free piano's key count and seek bar, and song playback on the training screen in
 * appreciate and practice modes. startTrain launches training the way the app does and stores the
 * controller in train, so a test can pause and resume it. Songs play in real time, so waitUntil
 * and waitForDialog poll with real sleeps while running the main looper. noteEvents parses the
 * same song asset to work out the expected progress and score.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.stark.midi.lib.mid.MidiFile;
import com.stark.midi.lib.mid.MidiTrack;
import com.stark.midi.lib.mid.event.MidiEvent;
import com.stark.midi.lib.mid.event.NoteOff;
import com.stark.midi.lib.mid.event.NoteOn;
import com.stark.midi.lib.model.MidFileBean;
import com.stark.midi.lib.model.MidFileProvider;
import com.stark.piano.lib.widget.PianoKeyBoard;
import com.stark.piano.lib.widget.PianoSeekBar;
import com.stark.piano.lib.widget.PianoSongPlayer;

import flc.ast.activity.PianoActivity;
import flc.ast.activity.PianoTrainActivity;
import flc.ast.databinding.ActivityPianoTrainBinding;
import flc.ast.dialog.AppreciateDialog;
import flc.ast.dialog.PracticeDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stark.common.basic.utils.AssetUtil;

import ysm.piano.mobile.R;

@RunWith(RobolectricTestRunner.class)
public class PianoTrainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startTrain; the appreciate test pauses and resumes the screen through it.
     */
    private ActivityController<PianoTrainActivity> train;

    @Test
    public void freePianoAddsAndRemovesKeysAndSeekBarScrollsKeyboard() {
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        PianoKeyBoard keyBoard = activity.findViewById(R.id.pianoKeyBoard);
        PianoSeekBar seekBar = activity.findViewById(R.id.pianoSeekBar);
        int count = keyBoard.getKeyCount();

        activity.findViewById(R.id.ivPianoAdd).performClick();
        // Each add click shows one more key.
        assertEquals(count + 1, keyBoard.getKeyCount());
        // The seek bar's window reaches its end where the keyboard does: both share the ratio.
        drag(seekBar, seekBar.getWidth() * 2f);
        assertEquals(1 - keyBoard.getRatioKeyCountInScreen(), keyBoard.getProgress(), 1e-4);
        // A drag back by a tenth of the bar's width moves the window the same fraction; with a
        // ratio of 0.25 the progress goes from 0.75 to 0.65.
        drag(seekBar, -seekBar.getWidth() / 10f);
        assertEquals(0.9f - keyBoard.getRatioKeyCountInScreen(), keyBoard.getProgress(), 1e-4);

        // Sixty clicks are more than enough to reach the minimum, and clicks past it leave the key
        // count at MIN_KEY_COUNT.
        for (int i = 0; i < 60; i++) {
            activity.findViewById(R.id.ivPianoReduce).performClick();
        }
        assertEquals(PianoKeyBoard.MIN_KEY_COUNT, keyBoard.getKeyCount());
        // Dragging far to the right again leaves the window at the end, with progress equal to 1
        // minus the ratio for the smaller count.
        drag(seekBar, seekBar.getWidth() * 2f);
        assertEquals(1 - keyBoard.getRatioKeyCountInScreen(), keyBoard.getProgress(), 1e-4);
        for (int i = 0; i < 60; i++) {
            activity.findViewById(R.id.ivPianoAdd).performClick();
        }
        // Adding stops at WHITE_KEY_TOTAL, and the keyboard's progress is then 0.
        assertEquals(PianoKeyBoard.WHITE_KEY_TOTAL, keyBoard.getKeyCount());
        assertEquals(0, keyBoard.getProgress(), 0);
    }

    @Test
    public void importedSongPlaysToEndThenAgainReplaysAndTrySwitchesToPractice() throws Exception {
        // An imported song is read through its content URI.
        MidFileBean hot = MidFileProvider.getHot().get(0);
        // Takes the bytes of the first hot song's asset, so the imported song has known content.
        byte[] data = app.getAssets().open(AssetUtil.getAssetFilePathFromAssetUri(hot.getFileUriStr())).readAllBytes();
        Uri uri = Uri.parse("content://picker.test/doc/imported.mid");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(data));
        MidFileBean imported = new MidFileBean();
        imported.setFileName("imported");
        imported.setFileUriStr(uri.toString());
        List<MidFileBean> songs = Collections.singletonList(imported);
        PianoTrainActivity activity = startTrain(songs, PianoSongPlayer.Mode.APPRECIATE);
        ActivityPianoTrainBinding binding = activity.mDataBinding;
        // The expected progress maximum is the number of NoteOn and NoteOff events in that same
        // asset.
        int events = noteEvents(hot, null);

        // Pausing the screen holds the song where it is; resuming plays on from there.
        waitUntil(() -> binding.progressBar.getProgress() > 0);
        // After the pause the test sleeps 600 ms in real time, and the progress must not have
        // moved.
        train.pause();
        int paused = binding.progressBar.getProgress();
        Thread.sleep(600);
        assertEquals(paused, binding.progressBar.getProgress());
        train.resume();
        // After the resume the song plays on to its end, where the appreciate dialog opens.
        Dialog dialog = waitForDialog(null, AppreciateDialog.class);
        assertEquals(songs.get(0).getFileName(), binding.backText.getText().toString());
        // Progress counts note events, so at the end both the maximum and the progress equal the
        // event count.
        assertEquals(events, binding.progressBar.getMax());
        assertEquals(events, binding.progressBar.getProgress());

        // Playing again runs the song to its end a second time, which opens a new appreciate
        // dialog.
        dialog.findViewById(R.id.ivAppreciateAgain).performClick();
        dialog = waitForDialog(dialog, AppreciateDialog.class);
        assertEquals(events, binding.progressBar.getProgress());

        // Trying the song finishes this screen and starts another training screen from the new
        // intent.
        dialog.findViewById(R.id.ivAppreciateTry).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityController<PianoTrainActivity> practice = Robolectric.buildActivity(PianoTrainActivity.class, next).setup();
        assertEquals(PianoSongPlayer.Mode.PRACTICE, practice.get().mDataBinding.pianoSongPlayer.getMode());
        // Leaving the screen stops its song, so it does not play on into the next test.
        waitUntil(() -> practice.get().mDataBinding.progressBar.getProgress() > 0);
        // The practice screen is paused, stopped and destroyed in that order.
        practice.pause().stop().destroy();
    }

    @Test
    public void practiceScoresTheKeysHeldWhileNotesSoundAndNextPlaysTheNextSong() throws Exception {
        List<MidFileBean> songs = MidFileProvider.getHot();
        PianoTrainActivity activity = startTrain(songs, PianoSongPlayer.Mode.PRACTICE);
        ActivityPianoTrainBinding binding = activity.mDataBinding;
        List<Integer> notes = new ArrayList<>();
        // The note list receives each NoteOn pitch of the first song in track order.
        noteEvents(songs.get(0), notes);

        // The practice dialog appears when the song ends; with no key held the score is "0".
        Dialog dialog = waitForDialog(null, PracticeDialog.class);
        assertEquals("0", score(dialog));
        // The seek bar and the song player's keyboard share the ratio and move together.
        PianoKeyBoard keyBoard = binding.pianoSongPlayer.getPianoKeyBoard();
        drag(binding.pianoSeekBar, binding.pianoSeekBar.getWidth() * 2f);
        assertEquals(1 - keyBoard.getRatioKeyCountInScreen(), keyBoard.getProgress(), 1e-4);

        // Holding the key of the first note scores each note of that pitch.
        int held = notes.get(0);
        // The key stays pressed while the song is replayed.
        keyBoard.pressKey(held, true);
        long heldNotes = notes.stream().filter(n -> n == held).count();
        dialog.findViewById(R.id.ivPracticeAgain).performClick();
        dialog = waitForDialog(dialog, PracticeDialog.class);
        // The score is computed with integer division: 3 matching notes out of 40 give 300 / 40 =
        // 7.
        assertEquals(String.valueOf(heldNotes * 100 / notes.size()), score(dialog));

        // Next plays the second song to its end, which opens another practice dialog.
        dialog.findViewById(R.id.ivPracticeNext).performClick();
        dialog = waitForDialog(dialog, PracticeDialog.class);
        assertEquals(songs.get(1).getFileName(), binding.backText.getText().toString());
        // At the end the progress equals the second song's note event count.
        assertEquals(noteEvents(songs.get(1), null), binding.progressBar.getProgress());
    }

    private PianoTrainActivity startTrain(List<MidFileBean> songs, PianoSongPlayer.Mode mode) {
        // A plain activity is used as the caller so PianoTrainActivity.start builds the intent
        // itself, here with song index 0.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PianoTrainActivity.start(caller, songs, 0, mode);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The controller is stored in train before the activity is returned.
        train = Robolectric.buildActivity(PianoTrainActivity.class, intent).setup();
        return train.get();
    }

    /** Counts the song's NoteOn and NoteOff events and collects its NoteOn pitches into notes. */
    private int noteEvents(MidFileBean song, List<Integer> notes) throws Exception {
        MidiFile file = new MidiFile(app.getAssets().open(AssetUtil.getAssetFilePathFromAssetUri(song.getFileUriStr())));
        int count = 0;
        for (MidiTrack track : file.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                // Pitches are collected only when a list is given; passing null just counts the
                // events.
                if (event instanceof NoteOn && notes != null) {
                    notes.add(((NoteOn) event).getNoteValue());
                }
                // NoteOn and NoteOff events both count toward the total.
                count += event instanceof NoteOn || event instanceof NoteOff ? 1 : 0;
            }
        }
        return count;
    }

    /** Waits, while the song plays in real time, for a new showing dialog of the type (not last). */
    private static Dialog waitForDialog(Dialog last, Class<?> type) throws InterruptedException {
        // A dialog counts only if it is not the one passed as last, has the given type and is
        // showing, so the dialog from the previous playback is not returned again.
        waitUntil(() -> ShadowDialog.getLatestDialog() != last
                && type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polling fails with "not in time" after 15 seconds of real time.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("not in time", System.currentTimeMillis() < deadline);
            // Each round sleeps 20 ms of real time so background playback can move on, then runs
            // 100 ms of main-looper time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String score(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvPracticeScore)).getText().toString();
    }

    private static void drag(View view, float dx) {
        // The drag starts at the horizontal middle of the view, at y = 1.
        float x = view.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down, move and up are sent with the same timestamp, so the whole drag is one jump of dx
        // pixels.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x + dx, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x + dx, 1, 0));
    }
}
