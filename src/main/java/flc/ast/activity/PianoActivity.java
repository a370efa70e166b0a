/*
 * Runs a free-play piano screen with an on-screen keyboard, a seek bar that scrolls it, and a
 * microphone recorder. The add and reduce icons change the keyboard's key count and then copy the
 * keyboard's visible-key ratio into the seek bar, which keeps the two views in step. Recording
 * starts only after the audio permission is granted. Recorder state callbacks swap the start icon
 * for the recording panel and run or stop a once-a-second elapsed-time display. Stopping opens a
 * dialog that can rename the new file inside the recorder's directory.
 */
package flc.ast.activity;

import android.Manifest;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.media.recorder.RecordState;
import com.stark.media.recorder.Recorder;
import com.stark.media.recorder.RecorderStateListener;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPianoBinding;
import flc.ast.dialog.RecordDialog;

import java.io.File;
import java.util.List;

import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import ysm.piano.mobile.R;

public class PianoActivity extends BaseAc<ActivityPianoBinding> implements RecorderStateListener {
    private Recorder mRecorder;
    private Handler mHandler;

    /**
     * Shows total recorded time as the recorder's stored elapsedMillis plus, while still
     * recording, the time since startTimeMillis. For example, 4000 ms stored and a run started
     * 2500 ms ago display 6500 ms. It reposts itself every second until onStateChanged or
     * onDestroy removes it.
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

    @Override
    public int onCreate() {
        return R.layout.activity_piano;
    }

    @Override
    public void initView() {
        // Created before any state callback can post the timer, and bound to the looper of the
        // thread that runs initView.
        mHandler = new Handler();
        mDataBinding.pianoSeekBar.setProgressChangeListener(new PianoProgressListener(this));
        // The seek bar must start with the keyboard's current ratio. Every change to the keyboard's
        // key count below copies the ratio again.
        mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
        mDataBinding.backText.setOnClickListener(this);
        mDataBinding.musicListIcon.setOnClickListener(this);
        mDataBinding.recordListIcon.setOnClickListener(this);
        mDataBinding.startIcon.setOnClickListener(this);
        mDataBinding.addIcon.setOnClickListener(this);
        mDataBinding.reduceIcon.setOnClickListener(this);
        mDataBinding.stopIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Recordings go to the pianoRec directory, and a stop is refused under 3000 ms.
        // Registering this activity as a listener is what drives onStateChanged.
        mRecorder = Recorder.getInstance();
        mRecorder.setDirPath("/pianoRec");
        mRecorder.minDurationMillis = 3000;
        mRecorder.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before release, and pending timer posts are dropped so the
        // runnable cannot touch views after destruction.
        mRecorder.removeListener(this);
        mRecorder.release();
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPianoBack:
                finish();
                break;
            // Recording begins only from the granted callback. If permission is not granted, start
            // is never called.
            case R.id.ivPianoRecordStart:
                StkPermissionHelper.permission(Manifest.permission.RECORD_AUDIO)
                    .reqPermissionDesc(getString(R.string.audio_permission_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            mRecorder.start();
                        }

                    }).request();
                break;
            case R.id.ivPianoRecordStop:
                // A recording that is too short is not stopped. The toast reports the minimum in
                // whole seconds (3000 / 1000 = 3), and recording goes on.
                if (!mRecorder.isDurationEnough()) {
                    ToastUtils.showShort(getString(R.string.piano_rec_time_too_short_tip_fmt, mRecorder.minDurationMillis / 1000));
                    break;
                }
                mRecorder.stop();
                // Name and extension are split so the dialog edits only the base name and the
                // original extension is kept on rename.
                String currentName = FileUtils.getFileNameNoExtension(mRecorder.recordFile);
                String ext = FileUtils.getFileExtension(mRecorder.recordFile);
                RecordDialog dialog = new RecordDialog(this);
                dialog.setListener(new RecordDialog.RecordListener() {
                    @Override
                    public void onConfirm(String recordName) {
                        // An unchanged name leaves the file as saved. Otherwise the target path is
                        // compared with every file already in the directory. A clash shows a toast
                        // and keeps the dialog open. With no clash the file is renamed, so
                        // rec1.m4a with the input song becomes song.m4a.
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
            case R.id.ivPianoAdd:
                mDataBinding.pianoKeyBoard.setKeyCount(mDataBinding.pianoKeyBoard.getKeyCount() + 1);
                // The key count changed, so the ratio must be copied to the seek bar again.
                mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
                break;
            case R.id.ivPianoReduce:
                mDataBinding.pianoKeyBoard.setKeyCount(mDataBinding.pianoKeyBoard.getKeyCount() - 1);
                mDataBinding.pianoSeekBar.setRatioKeyCountInScreen(mDataBinding.pianoKeyBoard.getRatioKeyCountInScreen());
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Opens the music list or the record list for these two ids. Any other id is ignored.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPianoMusicList:
                startActivity(MusicListActivity.class);
                break;
            case R.id.ivPianoRecordList:
                startActivity(RecordListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Any state other than RECORDING counts as stopped, so the timer is cancelled and the display
     * reset to zero.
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
     * Static entry point that lets other classes scroll this activity's keyboard by a horizontal
     * offset dx without reaching its private members.
     */
    public static void movePianoKeyBoard(PianoActivity activity, float dx) {
        activity.moveKeyBoard(dx);
    }

    private void moveKeyBoard(float dx) {
        mDataBinding.pianoKeyBoard.move(dx);
    }
}
