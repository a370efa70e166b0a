/*
 * Plays a MIDI song on a falling-note piano player in either appreciate or practice mode, with the
 * same microphone recording and rename flow as the free-play screen. The song list, position and
 * mode live in static fields that start() fills before launching, and initView and initData read
 * them from there. Loading parses the chosen file and builds a MidiProcessor. Its listener counts
 * NoteOn and NoteOff events into the progress bar and forwards them to the player. When the count
 * reaches the bar's max, a finish dialog appears after the note fall delay and can replay the
 * song, switch mode or move to the next song.
 */
package flc.ast.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.media.recorder.RecordState;
import com.stark.media.recorder.Recorder;
import com.stark.media.recorder.RecorderStateListener;
import com.stark.midi.lib.mid.MidiFile;
import com.stark.midi.lib.mid.event.MidiEvent;
import com.stark.midi.lib.mid.event.NoteOff;
import com.stark.midi.lib.mid.event.NoteOn;
import com.stark.midi.lib.mid.util.MidiEventListener;
import com.stark.midi.lib.mid.util.MidiProcessor;
import com.stark.midi.lib.model.MidFileBean;
import com.stark.piano.lib.widget.PianoKeyBoard;
import com.stark.piano.lib.widget.PianoSongPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPianoTrainBinding;
import flc.ast.dialog.AppreciateDialog;
import flc.ast.dialog.PracticeDialog;
import flc.ast.dialog.RecordDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import ysm.piano.mobile.R;

public class PianoTrainActivity extends BaseAc<ActivityPianoTrainBinding> implements RecorderStateListener {
    /**
     * Static so that start() can hand over the list, index and mode without putting them in the
     * Intent. They outlive each instance, and every start() call overwrites them.
     */
    private static int pianoTrainCurrentPos;
    private static PianoSongPlayer.Mode pianoTrainMode = PianoSongPlayer.Mode.APPRECIATE;
    private static List<MidFileBean> pianoTrainList;

    private Recorder mRecorder;
    private Handler mHandler;
    private MidiProcessor mProcessor;
    /**
     * Counts NoteOn plus NoteOff events played since the song last started from the beginning. It
     * is compared with the progress bar's max to detect the end of the song.
     */
    private int mNoteEventCount;

    /**
     * Same elapsed-time display as the free-play screen: stored elapsedMillis plus the current run
     * while recording, reposted every second.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            long elapsedMillis = mRecorder.elapsedMillis;
            if (mRecorder.state == RecordState.RECORDING) {
                elapsedMillis += (System.currentTimeMillis() - mRecorder.startTimeMillis);
            }
            String duration = TimeUtil.getMmss(elapsedMillis);
            mDataBinding.timeText.setText(duration);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The list is kept by reference, not copied. currentPos is bounds-checked only later in
     * createMidiProcessorAndPlay, where an index outside the list loads nothing.
     */
    public static void start(Context context, @NonNull List<MidFileBean> midFileBeans, int currentPos,
                             @NonNull PianoSongPlayer.Mode trainMode) {
        Intent intent = IntentUtil.getIntent(context, PianoTrainActivity.class);
        pianoTrainList = midFileBeans;
        pianoTrainCurrentPos = currentPos;
        pianoTrainMode = trainMode;
        context.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_piano_train;
    }

    @Override
    public void initView() {
        mHandler = new Handler();
        // Only practice mode shows the record start icon. Appreciate mode hides it.
        if (pianoTrainMode == PianoSongPlayer.Mode.APPRECIATE) {
            mDataBinding.modeIcon.setImageResource(R.drawable.an_lx);
            mDataBinding.startIcon.setVisibility(View.GONE);
        } else {
            mDataBinding.modeIcon.setImageResource(R.drawable.an_xs);
            mDataBinding.startIcon.setVisibility(View.VISIBLE);
        }
        mDataBinding.pianoSeekBar.setProgressChangeListener(new PianoTrainListener(this, 0));
        mDataBinding.pianoSongPlayer.setMode(pianoTrainMode);
        mDataBinding.pianoSongPlayer.setReleaseSoundWhenDetachWindow(false);
        mDataBinding.pianoSongPlayer.setPianoMoveListener(new PianoTrainListener(this, 1));
        mDataBinding.pianoSongPlayer.setAddPianoListener(new PianoTrainListener(this, 2));
        mDataBinding.backText.setOnClickListener(this);
        mDataBinding.modeIcon.setOnClickListener(this);
        mDataBinding.addIcon.setOnClickListener(this);
        mDataBinding.reduceIcon.setOnClickListener(this);
        mDataBinding.startIcon.setOnClickListener(this);
        mDataBinding.stopIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mRecorder = Recorder.getInstance();
        mRecorder.setDirPath("/pianoRec");
        mRecorder.minDurationMillis = 3000;
        mRecorder.addListener(this);

        // Loading starts once the recorder is set up. Playback itself starts only after the
        // background parse succeeds.
        createMidiProcessorAndPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecorder.removeListener(this);
        mRecorder.release();
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mProcessor != null) {
            // Pausing stops event delivery, so notes do not advance while the screen is hidden.
            // onResume restarts the same processor.
            mProcessor.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check matters because the processor is created asynchronously. A resume before
        // loading finishes finds none, and the load's own success callback starts playback
        // instead.
        if (mProcessor != null) {
            mProcessor.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPianoTrainBack:
                finish();
                break;
            case R.id.ivPianoTrainMode:
                handleClickTrainMode();
                break;
            case R.id.ivPianoTrainStart:
                StkPermissionHelper.permission(Manifest.permission.RECORD_AUDIO)
                    .reqPermissionDesc(getString(R.string.audio_permission_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            mRecorder.start();
                        }

                    }).request();
                break;
            case R.id.ivPianoTrainStop:
                // A recording that is too short keeps running. The toast gives the minimum as 3000
                // / 1000 = 3 seconds.
                if (!mRecorder.isDurationEnough()) {
                    ToastUtils.showShort(getString(R.string.piano_rec_time_too_short_tip_fmt, mRecorder.minDurationMillis / 1000));
                    return;
                }
                mRecorder.stop();
                // The dialog edits the base name, and the original extension is reattached. An
                // unchanged name just dismisses the dialog. A name already present in the
                // directory shows a toast and keeps the dialog open.
                String currentName = FileUtils.getFileNameNoExtension(mRecorder.recordFile);
                String ext = FileUtils.getFileExtension(mRecorder.recordFile);
                RecordDialog dialog = new RecordDialog(this);
                dialog.setListener(new RecordDialog.RecordListener() {
                    @Override
                    public void onConfirm(String recordName) {
                        if (currentName.equals(recordName)) {
                            dialog.dismiss();
                            return;
                        }

                        String path = mRecorder.getDirPath() + File.separator + recordName + "." + ext;
                        List<File> files = FileUtils.listFilesInDir(mRecorder.getDirPath());
                        for (File file : files) {
                            if (file.getAbsolutePath().equals(path)) {
                                ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                                return;
                            }
                        }
                        FileUtils.rename(mRecorder.recordFile, recordName + "." + ext);
                        dialog.dismiss();
                        ToastUtils.showShort(R.string.record_success);
                    }
                });
                dialog.setCurrentFileName(currentName);
                dialog.setType(3);
                dialog.show();
                break;
            case R.id.ivPianoTrainAdd:
                changeKeyCount(true);
                break;
            case R.id.ivPianoTrainReduce:
                changeKeyCount(false);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * These static forwarders give other classes access to private members. Each one delegates to
     * the matching instance method or view.
     */
    public static void showFileName(PianoTrainActivity activity, MidFileBean bean) {
        activity.setFileName(bean);
    }

    public static void runNoteEventComplete(PianoTrainActivity activity) {
        activity.onNoteEventFinished();
    }

    public static void moveSongProgressTo(PianoTrainActivity activity, float progress) {
        activity.moveSongProgress(progress);
    }

    public static void updateScreenRatio(PianoTrainActivity activity, PianoKeyBoard piano) {
        activity.applyScreenRatio(piano);
    }

    public static void movePianoKeyBoard(PianoTrainActivity activity, float dx) {
        activity.moveKeyBoard(dx);
    }

    /**
     * Sets the bar's max, which is also the event count at which a NoteOff ends the song. It must
     * therefore equal the song's total of NoteOn plus NoteOff events.
     */
    public static void setNoteEventMax(PianoTrainActivity activity, int max) {
        activity.mDataBinding.progressBar.setMax(max);
    }

    /**
     * Does nothing while the song player has no keyboard. After the count changes, the seek bar's
     * ratio is copied from the keyboard again.
     */
    private void changeKeyCount(boolean isInc) {
        PianoKeyBoard piano = mDataBinding.pianoSongPlayer.getPianoKeyBoard();
        if (piano == null) {
            return;
        }
        // For example, a keyboard of 52 keys becomes 53 on add or 51 on reduce.
        int count = piano.getKeyCount() + (isInc ? 1 : -1);
        piano.setKeyCount(count);
        mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(piano.getRatioKeyCountInScreen());
    }

    private void createMidiProcessorAndPlay() {
        // Detaching the old processor's listeners stops its events from moving the note count and
        // the song player once a new song loads.
        if (mProcessor != null) {
            mProcessor.unregisterAllEventListeners();
        }
        // Without a list there is nothing to load. An out-of-range position also loads nothing,
        // silently.
        if (pianoTrainList == null) {
            return;
        }
        if (pianoTrainCurrentPos >= 0 && pianoTrainCurrentPos < pianoTrainList.size()) {
            MidFileBean midFileBean = pianoTrainList.get(pianoTrainCurrentPos);
            // 绑定文件名
            mDataBinding.backText.post(new MidiBindTask(this, midFileBean));

            // 处理文件信息
            RxUtil.create(new RxUtil.Callback<Boolean>() {
                @Override
                public void doBackground(ObservableEmitter<Boolean> emitter) {
                    // Any failure while opening or parsing lands in the catch, so the emitter
                    // reports false and accept never starts playback.
                    Boolean isSuccess = false;
                    try {
                        InputStream is;
                        // Asset-backed beans are opened through the AssetManager after their URI
                        // is converted to an asset path. All others go through the
                        // ContentResolver.
                        if (midFileBean.isAssetFile()) {
                            String assetPath = AssetUtil.getAssetFilePathFromAssetUri(midFileBean.getFileUriStr());
                            is = getAssets().open(assetPath);
                        } else {
                            is = getContentResolver().openInputStream(Uri.parse(midFileBean.getFileUriStr()));
                        }
                        MidiFile midiFile;
                        // The inner finally closes the stream whether or not MidiFile parsing
                        // throws.
                        try {
                            midiFile = new MidiFile(is);
                        } finally {
                            IOUtil.close(is);
                        }
                        // Binding the parsed file is posted through the progress bar so that it
                        // runs on the UI thread, not directly from this callback.
                        mDataBinding.progressBar.post(new MidiBindTask(PianoTrainActivity.this, midiFile));

                        MidiProcessor processor = new MidiProcessor(midiFile);
                        // Assigned before the emitter fires, so accept, onPause and onResume all
                        // see the new processor.
                        mProcessor = processor;
                        processor.registerEventListener(new MidiEventListener() {
                            @Override
                            public void onStart(boolean fromBeginning) {
                                // Only a start from the beginning zeroes the count. A restart
                                // after onPause keeps it, so progress continues.
                                if (fromBeginning) {
                                    mNoteEventCount = 0;
                                    // 播放事件数据为0
                                    mDataBinding.progressBar.setProgress(mNoteEventCount);
                                }
                            }

                            @Override
                            public void onEvent(MidiEvent event, long ms) {
                                // NoteOn and NoteOff both advance the count, so the progress
                                // bar's max must be measured in the same units.
                                if (event instanceof NoteOn) {
                                    ++mNoteEventCount;
                                    mDataBinding.progressBar.setProgress(mNoteEventCount);
                                    NoteOn noteOn = (NoteOn) event;
                                    // The third argument is true only for the first NoteOn of the
                                    // run, the event that takes the count from 0 to 1.
                                    mDataBinding.pianoSongPlayer.noteOn(noteOn.getNoteValue(), noteOn.getTick(), (mNoteEventCount == 1));
                                } else if (event instanceof NoteOff) {
                                    ++mNoteEventCount;
                                    mDataBinding.progressBar.setProgress(mNoteEventCount);
                                    NoteOff noteOff = (NoteOff) event;
                                    mDataBinding.pianoSongPlayer.noteOff(noteOff.getNoteValue(), noteOff.getTick());
                                    // Completion is checked only on NoteOff. With a max of 200 for
                                    // a 100-note song, the 200th event stops the processor and
                                    // schedules the finish dialog.
                                    if (mNoteEventCount >= mDataBinding.progressBar.getMax()) {
                                        processor.stop();
                                        onNoteEventComplete();
                                    }
                                }
                            }

                            @Override
                            public void onStop(boolean fromCompletion) {

                            }
                        }, MidiEvent.class);

                        isSuccess = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Emits one result per load, and accept receives it.
                    emitter.onNext(isSuccess);
                }

                @Override
                public void accept(Boolean aBoolean) {
                    // Starts playback only after a successful load.
                    if (aBoolean) {
                        mProcessor.start();
                    }
                }

            });
        }
    }

    /**
     * Relaunches this activity for the same song and position with the other mode, so APPRECIATE
     * becomes PRACTICE and PRACTICE becomes APPRECIATE. Listeners are detached before finish so
     * that this processor's remaining events no longer touch this instance's views.
     */
    public final void handleClickTrainMode() {
        start(mContext, pianoTrainList, pianoTrainCurrentPos,
                pianoTrainMode == PianoSongPlayer.Mode.APPRECIATE ? PianoSongPlayer.Mode.PRACTICE : PianoSongPlayer.Mode.APPRECIATE);
        if (mProcessor != null) {
            mProcessor.unregisterAllEventListeners();
        }
        finish();
    }

    private void setFileName(MidFileBean midFileBean) {
        mDataBinding.backText.setText(midFileBean.getFileName());
    }

    private void moveKeyBoard(float dx) {
        mDataBinding.pianoSongPlayer.getPianoKeyBoard().move(dx);
    }

    private void moveSongProgress(float curProgress) {
        mDataBinding.pianoSeekBar.moveTo(curProgress);
    }

    private void applyScreenRatio(PianoKeyBoard piano) {
        mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(piano.getRatioKeyCountInScreen());
    }

    private void onNoteEventFinished() {
        // Runs from a delayed post, so it can arrive after the activity has started leaving. In
        // that case no dialog is shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog follows the song player's mode as it is now, not the mode this activity was
        // started with.
        if (mDataBinding.pianoSongPlayer.getMode() == PianoSongPlayer.Mode.APPRECIATE) {
            showAppreciateFinishDialog();
        } else {
            showPracticeFinishDialog();
        }
    }

    /**
     * Delays the finish by the player's note fall duration so the last falling notes can land
     * before the dialog appears. It is posted on the main handler so the dialog is created on the
     * UI thread.
     */
    private void onNoteEventComplete() {
        NoteCompleteTask task = new NoteCompleteTask(this);
        long delay = mDataBinding.pianoSongPlayer.getNoteFallDuration();
        ThreadUtils.getMainHandler().postDelayed(task, delay);
    }

    /**
     * Any state other than RECORDING stops the timer and resets the display to zero.
     */
    @Override
    public void onStateChanged(RecordState state) {
        if (state == RecordState.RECORDING) {
            mHandler.post(mTaskUpdateTime);
            mDataBinding.startIcon.setVisibility(View.GONE);
            mDataBinding.recordLayout.setVisibility(View.VISIBLE);
        } else {
            mHandler.removeCallbacks(mTaskUpdateTime);
            mDataBinding.startIcon.setVisibility(View.VISIBLE);
            mDataBinding.recordLayout.setVisibility(View.GONE);
            mDataBinding.timeText.setText("00:00:00");
        }
    }

    /**
     * Rewinds and restarts the current processor. Before any song has loaded, it does nothing.
     */
    public final void playAgain() {
        if (mProcessor == null) {
            return;
        }
        mProcessor.reset();
        mProcessor.start();
    }

    private void showAppreciateFinishDialog() {
        AppreciateDialog dialog = new AppreciateDialog(this);
        dialog.setListener(new AppreciateDialog.AppreciateListener() {
            @Override
            public void onAgain() {
                playAgain();
            }

            @Override
            public void onTry() {
                handleClickTrainMode();
            }
        });
        dialog.show();
    }

    private void showPracticeFinishDialog() {
        PracticeDialog dialog = new PracticeDialog(this);
        dialog.setListener(new PracticeDialog.PracticeListener() {
            @Override
            public void onAgain() {
                playAgain();
            }

            @Override
            public void onNext() {
                next();
            }
        });
        // The score is read from the player as it stands when the song ends.
        dialog.setScore(mDataBinding.pianoSongPlayer.getScore());
        dialog.show();
    }

    public final void next() {
        // Advances with wraparound: with three songs, position 2 goes back to 0 and position 0
        // goes to 1. The chosen song is then loaded.
        pianoTrainCurrentPos = (pianoTrainCurrentPos < pianoTrainList.size() - 1) ? pianoTrainCurrentPos + 1 : 0;
        createMidiProcessorAndPlay();
    }
}
