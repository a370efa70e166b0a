/*
 * Lists the recordings in the recorder's "/pianoRec" folder, newest first, in a two-column grid,
 * and lets each one be played, deleted, renamed, shared or copied to public storage. The folder is
 * scanned on a background thread, and the resulting rows either fill the adapter or, when there
 * are none, the empty-state text is shown instead. One IAudioPlayer serves every row. tmpPos holds
 * the index of the row the player is bound to, and each row's selected flag mirrors whether that
 * row is playing; the player's listener and the click handlers keep the two in step. Deleting or
 * clearing rows has to adjust tmpPos so it keeps pointing at the same recording.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.stark.media.recorder.Recorder;

import flc.ast.BaseAc;
import flc.ast.adapter.RecordListAdapter;
import flc.ast.databinding.ActivityRecordListBinding;
import flc.ast.dialog.CleanDialog;
import flc.ast.dialog.RecordDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import ysm.piano.mobile.R;

public class RecordListActivity extends BaseAc<ActivityRecordListBinding> {

    /**
     * Filled by getRecordListData and then edited in place by delete, clear and rename, so its
     * rows always match the grid on screen.
     */
    private RecordListAdapter mRecordListAdapter;
    private IAudioPlayer mAudioPlayer;
    /**
     * Adapter index of the row last handed to the player, or -1 when no row is bound; the player
     * callbacks use it to find which row to update and redraw.
     */
    private int tmpPos;

    @Override
    public void initData() {
        getRecordListData();
    }

    private void getRecordListData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> dataList = new ArrayList<>();
                List<File> fileList;
                // The folder is set before it is read back, so the listing always comes from
                // "/pianoRec" under whatever root the recorder resolves.
                Recorder.getInstance().setDirPath("/pianoRec");
                List<File> files = FileUtils.listFilesInDir(Recorder.getInstance().getDirPath());
                // Zero or one file is passed through unsorted, since its order cannot change.
                if (files.size() > 1) {
                    File[] fileArr = new File[files.size()];
                    files.toArray(fileArr);
                    //按修改时间从新到旧排序
                    ArrayUtils.sort(fileArr, new Comparator<File>() {
                        private long diff;

                        @Override
                        public int compare(File file1, File file2) {
                            // The reversed subtraction sorts newest first: with file1 modified at
                            // 1000 and file2 at 2000, diff is 1000, so 1 is returned and file1
                            // sorts after file2. Only the sign is returned, because casting the
                            // long difference to an int could overflow.
                            diff = file2.lastModified() - file1.lastModified();
                            if (diff > 0) {
                                return 1;
                            } else if (diff == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    fileList = ArrayUtils.asList(fileArr);
                } else {
                    fileList = files;
                }
                for (File file : fileList) {
                    AudioBean audio = new AudioBean();
                    audio.setPath(file.getPath());
                    audio.setName(file.getName());
                    // Reading each file's duration here keeps that work on the background thread
                    // together with the listing.
                    audio.setDuration(MediaUtil.getDuration(file.getPath()));
                    // Stored in seconds, since the last-modified time is in milliseconds.
                    audio.setDateModified(FileUtils.getFileLastModified(file) / 1000L);
                    dataList.add(audio);
                }
                // The whole list is sent in one emission, so the UI switches between the grid and
                // the empty text in a single step.
                emitter.onNext(dataList);
            }

            @Override
            public void accept(List<AudioBean> audioBeans) {
                if (audioBeans == null || audioBeans.size() == 0) {
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                    mDataBinding.recordList.setVisibility(View.GONE);
                } else {
                    mDataBinding.recordList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataText.setVisibility(View.GONE);
                    mRecordListAdapter.setList(audioBeans);
                }
            }
        });
    }

    @Override
    public void initView() {
        // No row is bound until the first play click, so neither player callback touches the
        // adapter before it exists.
        tmpPos = -1;
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                // A pause sets the flag to false, and the next play click on the same row uses
                // that flag to resume.
                if (tmpPos != -1) {
                    AudioBean item = mRecordListAdapter.getItem(tmpPos);
                    item.setSelected(isPlaying);
                    mRecordListAdapter.notifyItemChanged(tmpPos);
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int totalTime) {
                if (tmpPos != -1) {
                    // At play time zero the item is forced to selected. The row is redrawn on every
                    // time update.
                    if (curTime == 0) {
                        AudioBean item = mRecordListAdapter.getItem(tmpPos);
                        item.setSelected(true);
                    }
                    mRecordListAdapter.notifyItemChanged(tmpPos);
                }
            }
        });

        mDataBinding.backText.setOnClickListener(this);
        mDataBinding.cleanIcon.setOnClickListener(this);
        mDataBinding.recordList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecordListAdapter = new RecordListAdapter();
        mDataBinding.recordList.setAdapter(mRecordListAdapter);
        // Only the play and more icons in each row are routed to onItemClickCallback.
        mRecordListAdapter.addChildClickViewIds(R.id.ivRecordListPlay, R.id.ivRecordListMore);
        mRecordListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRecordListBack:
                finish();
                break;
            case R.id.ivRecordListClean:
                // With an empty list, the user gets a toast and no confirmation dialog is opened.
                if (mRecordListAdapter.getData().size() == 0) {
                    ToastUtils.showShort(R.string.no_record_tips2);
                    return;
                }
                CleanDialog cleanDialog = new CleanDialog(this);
                cleanDialog.setListener(new CleanDialog.CleanListener() {
                    @Override
                    public void onConfirm() {
                        // Always deletes and removes index 0, so shifting indices cannot skip a
                        // row. Each file is deleted on disk before its row leaves the adapter.
                        // The rows go, so the player lets go of its row first.
                        mAudioPlayer.stop();
                        tmpPos = -1;
                        while (mRecordListAdapter.getData().size() > 0) {
                            FileUtils.delete(mRecordListAdapter.getData().get(0).getPath());
                            mRecordListAdapter.removeAt(0);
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
    public int onCreate() {
        return R.layout.activity_record_list;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        final AudioBean item = mRecordListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivRecordListPlay:
                // On the bound row, the selected flag tells whether it is playing, so the click
                // toggles between pause and resume without restarting the file.
                if (tmpPos == position) {
                    if (item.isSelected()) {
                        mAudioPlayer.pause();
                    } else {
                        mAudioPlayer.resume();
                    }
                } else {
                    // For a different row, the previous row's flag is cleared and redrawn before
                    // tmpPos moves; otherwise that row would stay marked as playing.
                    if (tmpPos != -1) {
                        if (mAudioPlayer.isPlaying()) {
                            mAudioPlayer.stop();
                        }
                        AudioBean tmpItem = mRecordListAdapter.getItem(tmpPos);
                        tmpItem.setSelected(false);
                        mRecordListAdapter.notifyItemChanged(tmpPos);
                    }
                    tmpPos = position;
                    // The new row's selected flag is set by the player's callbacks, not here.
                    mAudioPlayer.play(item.getPath());
                }
                break;
            case R.id.ivRecordListMore:
                // Playback is paused rather than stopped, so the row stays bound and a later play
                // click resumes it.
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                }
                showMoreMenu(view, item);
                break;
        }
    }

    private void showMoreMenu(View v, final AudioBean audio) {
        // The order of these titles fixes the positions checked in onSelect: 0 is delete, 1
        // rename, 2 share, and any other position is save.
        int[] titles = {R.string.delete, R.string.rename, R.string.share, R.string.save};
        String[] items = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            items[i] = getResources().getString(titles[i]);
        }
        new XPopup.Builder(mContext).hasShadowBg(false).isTouchThrough(true).isDestroyOnDismiss(true).atView(v).isCenterHorizontal(false)
                .asAttachList(items, null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            // Indices are compared before the row is removed. For example, with
                            // tmpPos 3, deleting row 1 makes tmpPos 2 so it still points at the
                            // same recording; deleting row 3 itself unbinds it.
                            if (tmpPos == mRecordListAdapter.getItemPosition(audio)) {
                                tmpPos = -1;
                            } else if (tmpPos > mRecordListAdapter.getItemPosition(audio)) {
                                tmpPos--;
                            }
                            // The file is deleted before its row is removed, and the row is
                            // removed whatever the delete returns.
                            FileUtils.delete(audio.getPath());
                            mRecordListAdapter.remove(audio);
                            ToastUtils.showShort(R.string.delete_success);
                            // When the last row goes, the grid gives way to the empty-state text.
                            if (mRecordListAdapter.getData().size() == 0) {
                                mDataBinding.noDataText.setVisibility(View.VISIBLE);
                                mDataBinding.recordList.setVisibility(View.GONE);
                            }
                        } else if (position == 1) {
                            showRenameDialog(audio);
                        } else if (position == 2) {
                            IntentUtil.shareFile(mContext, audio.getPath());
                        } else {
                            startSave(audio.getPath());
                        }
                    }
                }).show();
    }

    private void showRenameDialog(AudioBean audio) {
        // The dialog edits the name without its extension; the original extension is added back to
        // whatever the user enters.
        final String oldName = FileUtils.getFileNameNoExtension(audio.getPath());
        final RecordDialog recordDialog = new RecordDialog(this);
        recordDialog.setListener(new RecordDialog.RecordListener() {
            @Override
            public void onConfirm(final String value) {
                // An unchanged name closes the dialog without touching the file.
                if (oldName.equals(value)) {
                    recordDialog.dismiss();
                    return;
                }
                boolean isExist = false;
                String ext = FileUtils.getFileExtension(audio.getPath());
                // Only names already in the list are checked, including the extension. For
                // example, "take" with extension "m4a" matches a row named "take.m4a".
                for (AudioBean record : mRecordListAdapter.getData()) {
                    String recordName = value + "." + ext;
                    if (record.getName().equals(recordName)) {
                        isExist = true;
                        break;
                    }
                }
                // The dialog stays open so another name can be entered.
                if (isExist) {
                    ToastUtils.showShort(R.string.piano_file_name_exist_tip);
                    return;
                }
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        // The rename takes only the new file name, so the file stays in the same
                        // directory.
                        boolean result = FileUtils.rename(audio.getPath(), value + "." + ext);
                        emitter.onNext(result);
                    }

                    @Override
                    public void accept(Boolean isSuccess) {
                        // A failed rename leaves the row and the dialog as they were.
                        if (!isSuccess) {
                            ToastUtils.showShort(R.string.rename_fail);
                            return;
                        }
                        audio.setName(value + "." + ext);
                        // The path is rebuilt from the directory and the new name, so later play,
                        // share and save calls find the renamed file.
                        String path = FileUtils.getDirName(audio.getPath()) + value + "." + ext;
                        audio.setPath(path);
                        mRecordListAdapter.notifyItemChanged(mRecordListAdapter.getItemPosition(audio));
                        recordDialog.dismiss();
                    }
                });
            }
        });
        recordDialog.setCurrentFileName(oldName);
        recordDialog.setType(4);
        recordDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses instead of stopping, so the bound row is kept and can be
        // resumed.
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop();
        }
    }

    private void startSave(String path) {
        // The loading dialog shown here is dismissed in accept for both outcomes.
        showDialog(getString(R.string.preserve_loading));
        //复制到公共存储
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The copy gives null when it fails, which Rx cannot carry, so only the outcome is
                // sent.
                Uri uri = FileP2pUtil.copyPrivateAudioToPublic(mContext, path);
                emitter.onNext(uri != null);
            }

            @Override
            public void accept(Boolean saved) {
                ToastUtils.showShort(saved ? R.string.preserve_success : R.string.preserve_fail);
                dismissDialog();
            }
        });
    }
}
