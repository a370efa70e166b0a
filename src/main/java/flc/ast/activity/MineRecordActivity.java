/*
 * Lists the recordings in the recorder directory newest first, plays one at a time, and lets the
 * user delete, share, rename or wipe them, keeping the files on disk and the adapter rows in step.
 * initView builds the player and adapter before initData loads the list, so the player listener
 * and the click handlers can rely on both. The int tmpPos ties the player to one row. The player
 * listener writes the play state into that row's selected flag, and each single delete adjusts
 * tmpPos so it keeps pointing at the same recording.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.media.recorder.Recorder;

import flc.ast.BaseAc;
import flc.ast.adapter.RecordListAdapter;
import flc.ast.databinding.ActivityMineRecordBinding;
import flc.ast.dialog.CleanDialog;
import flc.ast.dialog.MoreDialog;
import flc.ast.dialog.RecordDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import ysm.piano.mobile.R;

/**
 * 我的录音
 */
public class MineRecordActivity extends BaseAc<ActivityMineRecordBinding> {

    private IAudioPlayer mAudioPlayer;
    private RecordListAdapter mMineRecordAdapter;
    /**
     * Index of the row the player was last started on, or -1 when none is bound. The player
     * listener reads rows through it, so it must stay valid whenever rows move or are removed.
     */
    private int tmpPos;

    @Override
    public int onCreate() {
        return R.layout.activity_mine_record;
    }

    @Override
    public void initView() {
        // Starts with no row bound, so the listener below ignores player events until a row is
        // played.
        tmpPos = -1;
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlay) {
                // Mirrors the play state into the bound row's selected flag, which the play-tap
                // handler later reads to choose between pause and resume.
                if (tmpPos != -1) {
                    mMineRecordAdapter.getItem(tmpPos).setSelected(isPlay);
                    mMineRecordAdapter.notifyItemChanged(tmpPos);
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int totalTime) {
                if (tmpPos != -1) {
                    // At time zero the bound row is marked selected as playback begins; every tick
                    // then redraws that row.
                    if (curTime == 0) {
                        mMineRecordAdapter.getItem(tmpPos).setSelected(true);
                    }
                    mMineRecordAdapter.notifyItemChanged(tmpPos);
                }
            }
        });
        
        mDataBinding.backButton.setOnClickListener(this);
        mDataBinding.cleanButton.setOnClickListener(this);
        
        mDataBinding.recordList.setLayoutManager(new LinearLayoutManager(mContext));
        mMineRecordAdapter = new RecordListAdapter();
        mDataBinding.recordList.setAdapter(mMineRecordAdapter);
        // Only taps on the play and more icons reach onItemClickCallback.
        mMineRecordAdapter.addChildClickViewIds(R.id.ivRecordListPlay, R.id.ivRecordListMore);
        mMineRecordAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        getMineRecordData();
    }

    private void getMineRecordData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                // Builds one AudioBean per file in the recorder directory and passes the list to
                // accept, which updates the views.
                List<AudioBean> audioBeans = new ArrayList<>();
                // Set before getDirPath is read, so the listing below uses this directory on
                // every load.
                Recorder.getInstance().setDirPath("/pianoRec");

                List<File> recorderFiles = FileUtils.listFilesInDir(Recorder.getInstance().getDirPath());
                // A list of zero or one file is already in order, so sorting is skipped.
                if (recorderFiles.size() > 1) {
                    File[] fileArr = new File[recorderFiles.size()];
                    recorderFiles.toArray(fileArr);
                    // newest first
                    ArrayUtils.sort(fileArr, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // The arguments are swapped so a later modification time sorts first.
                            // Long.compare avoids the overflow that subtracting two long times
                            // could cause.
                            return Long.compare(file2.lastModified(), file1.lastModified());
                        }
                    });
                    recorderFiles = ArrayUtils.asList(fileArr);
                }
                for (File file : recorderFiles) {
                    AudioBean audioBean = new AudioBean();
                    audioBean.setPath(file.getPath());
                    audioBean.setName(file.getName());
                    audioBean.setDuration(MediaUtil.getDuration(file.getPath()));
                    // Stored in seconds: a file modified 1,234,567 ms after the epoch gives 1234.
                    audioBean.setDateModified(FileUtils.getFileLastModified(file) / 1000);
                    audioBeans.add(audioBean);
                }
                emitter.onNext(audioBeans);
            }

            @Override
            public void accept(List<AudioBean> audioBeans) {
                // A null or empty result shows the empty-state text in place of the list.
                if (audioBeans == null || audioBeans.size() == 0) {
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                    mDataBinding.recordList.setVisibility(View.GONE);
                } else {
                    mDataBinding.recordList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataText.setVisibility(View.GONE);
                    mMineRecordAdapter.setList(audioBeans);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMineRecordBack:
                finish();
                break;
            case R.id.ivMineRecordClean:
                // With no rows there is nothing to clean, so a toast is shown instead of the
                // dialog.
                if (mMineRecordAdapter.getData().size() == 0) {
                    ToastUtils.showShort(R.string.no_record_tips2);
                    return;
                }
                CleanDialog cleanDialog = new CleanDialog(this);
                cleanDialog.setListener(new CleanDialog.CleanListener() {
                    @Override
                    public void onConfirm() {
                        // Always removes index 0. Each removal shifts the rest down, so the loop
                        // walks the whole list until it is empty.
                        // The rows go, so the player lets go of its row first.
                        mAudioPlayer.stop();
                        tmpPos = -1;
                        while (mMineRecordAdapter.getData().size() > 0) {
                            // The path is read before removeAt, so the file deleted is the one
                            // behind the row being dropped.
                            FileUtils.delete(mMineRecordAdapter.getData().get(0).getPath());
                            mMineRecordAdapter.removeAt(0);
                        }
                        mDataBinding.noDataText.setVisibility(View.VISIBLE);
                        mDataBinding.recordList.setVisibility(View.GONE);
                        ToastUtils.showShort(R.string.clean_success);
                    }
                });
                cleanDialog.show();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is read before the switch, so the dialog callbacks below keep this recording
        // even if its position changes later.
        AudioBean audioBean = mMineRecordAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivRecordListPlay:
                // Same row again: the selected flag, kept in step by the listener, says whether it
                // is playing, so the tap toggles between pause and resume.
                if (tmpPos == position) {
                    if (audioBean.isSelected()) {
                        mAudioPlayer.pause();
                    } else {
                        mAudioPlayer.resume();
                    }
                } else {
                    // Another row: the old one is stopped and cleared before rebinding. For
                    // example, with row 2 playing, tapping row 5 stops the player, deselects row
                    // 2, sets tmpPos to 5 and plays row 5's file.
                    if (tmpPos != -1) {
                        if (mAudioPlayer.isPlaying()) {
                            mAudioPlayer.stop();
                        }
                        mMineRecordAdapter.getItem(tmpPos).setSelected(false);
                        mMineRecordAdapter.notifyItemChanged(tmpPos);
                    }
                    tmpPos = position;
                    mAudioPlayer.play(audioBean.getPath());
                }
                break;
            case R.id.ivRecordListMore:
                // Playback is paused while the menu is open.
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                }
                MoreDialog moreDialog = new MoreDialog(mContext);
                moreDialog.setListener(new MoreDialog.MoreListener() {
                    @Override
                    public void onDelete() {
                        // Positions are taken before remove, while the recording is still in the
                        // list. If the bound row is deleted, tmpPos becomes -1. If a row above it
                        // goes, the bound row shifts up, so with tmpPos 4 and row 1 deleted it
                        // becomes 3.
                        if (tmpPos == mMineRecordAdapter.getItemPosition(audioBean)) {
                            tmpPos = -1;
                        } else if (tmpPos > mMineRecordAdapter.getItemPosition(audioBean)) {
                            tmpPos--;
                        }
                        FileUtils.delete(audioBean.getPath());
                        mMineRecordAdapter.remove(audioBean);
                        ToastUtils.showShort(R.string.delete_success);
                        // Deleting the last row switches to the empty-state text.
                        if (mMineRecordAdapter.getData().size() == 0) {
                            mDataBinding.noDataText.setVisibility(View.VISIBLE);
                            mDataBinding.recordList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onShare() {
                        IntentUtil.shareFile(mContext, audioBean.getPath());
                    }

                    @Override
                    public void onRename() {
                        showRenameDialog(audioBean);
                    }
                });
                moreDialog.show();
                break;
        }
    }

    private void showRenameDialog(AudioBean audioBean) {
        // The name without its extension; the dialog edits only this part, and the old extension
        // is added back on rename.
        String oldFileName = FileUtils.getFileNameNoExtension(audioBean.getPath());
        RecordDialog recordDialog = new RecordDialog(this);
        recordDialog.setListener(new RecordDialog.RecordListener() {
            @Override
            public void onConfirm(String name) {
                // An unchanged name needs no rename, so the dialog just closes.
                if (oldFileName.equals(name)) {
                    recordDialog.dismiss();
                    return;
                }
                String suffix = FileUtils.getFileExtension(audioBean.getPath());
                boolean isExist = false;
                // Compares the full file name against every row. For name "take" and suffix "m4a",
                // any row named "take.m4a" blocks the rename and leaves the dialog open.
                for (AudioBean bean : mMineRecordAdapter.getData()) {
                    if (bean.getName().equals(name + "." + suffix)) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist) {
                    ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                } else {
                    RxUtil.create(new RxUtil.Callback<Boolean>() {
                        @Override
                        public void doBackground(ObservableEmitter<Boolean> emitter) {
                            // Renames the file within its own directory; the boolean result goes
                            // to accept.
                            emitter.onNext(FileUtils.rename(audioBean.getPath(), name + "." + suffix));
                        }

                        @Override
                        public void accept(Boolean isSuccess) {
                            // A failed rename leaves the row and the dialog as they were.
                            if (!isSuccess) {
                                ToastUtils.showShort(R.string.rename_fail);
                                return;
                            }
                            audioBean.setName(name + "." + suffix);
                            // The bean's path is rebuilt from its directory plus the new name, so
                            // later plays, shares and deletes use the renamed file.
                            String path = FileUtils.getDirName(audioBean.getPath());
                            audioBean.setPath(path + name + "." + suffix);
                            mMineRecordAdapter.notifyItemChanged(mMineRecordAdapter.getItemPosition(audioBean));
                            recordDialog.dismiss();
                        }
                    });
                }
            }
        });
        recordDialog.setCurrentFileName(oldFileName);
        recordDialog.setType(4);
        recordDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player whenever the screen leaves the foreground, so audio does not keep
        // playing behind other screens.
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playback still running when the screen is destroyed.
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop();
        }
    }
}
