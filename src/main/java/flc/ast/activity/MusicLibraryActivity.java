/*
 * Runs a tabbed piano song library and imports MIDI files into it. The six titles in the
 * horizontal tab row select which song list fills the lower list. Tabs 0–3 and 5 show a
 * MidFileProvider category with a matching drawable list in MusicAdapter.imageIds; tab 4 shows the
 * songs in MidImportFileManager. Tapping a song's appreciate or practice button opens
 * PianoTrainActivity with the current list, the position and the mode. Imported files are parsed
 * by createFromUri inside an RxUtil callback, stored in MidImportFileManager, and shown under tab
 * 4. initData reads the adapters and icon lists that initView creates, so those objects must exist
 * first.
 */
package flc.ast.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.midi.lib.mid.MidiFile;
import com.stark.midi.lib.model.MidFileBean;
import com.stark.midi.lib.model.MidFileProvider;
import com.stark.midi.lib.model.MidImportFileManager;
import com.stark.piano.lib.widget.PianoSongPlayer;

import flc.ast.BaseAc;
import flc.ast.adapter.MusicAdapter;
import flc.ast.adapter.MusicTitleAdapter;
import flc.ast.databinding.ActivityMusicLibraryBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

import ysm.piano.mobile.R;

public class MusicLibraryActivity extends BaseAc<ActivityMusicLibraryBinding> {

    /**
     * Lower song list; its imageIds field is swapped together with its data each time the tab
     * changes.
     */
    private MusicAdapter mLibraryAdapter;

    /**
     * Tab row whose item index (0–5, in the order built by getMusicTitleData) decides which list
     * is loaded.
     */
    private MusicTitleAdapter mTitleAdapter;

    /**
     * Icon lists are filled once in initData and then handed to mLibraryAdapter.imageIds as they
     * are, not copied.
     */
    private List<Integer> mChildrenSongIconList;

    private List<Integer> mMoreIconList;

    private List<Integer> mDanceIconList;

    private List<Integer> mClassicIconList;

    private List<Integer> mHotIconList;

    /**
     * This is the base class's int-returning hook, not the platform onCreate(Bundle); it only
     * supplies the layout resource for this screen.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_music_library;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mChildrenSongIconList = new ArrayList<>();
        mMoreIconList = new ArrayList<>();
        mDanceIconList = new ArrayList<>();
        mClassicIconList = new ArrayList<>();
        mHotIconList = new ArrayList<>();
        // The back button is handled in onClick, and every other clicked view is passed on to
        // super.onClick.
        mDataBinding.ivMusicLibraryBack.setOnClickListener(this);
        mDataBinding.ivMusicLibraryImport.setOnClickListener(this);
        mDataBinding.rvMusicTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTitleAdapter = new MusicTitleAdapter();
        mDataBinding.rvMusicTitle.setAdapter(mTitleAdapter);
        // Both adapters report to this same activity, and onItemClickCallback tells them apart
        // with instanceof.
        mTitleAdapter.setOnItemClickListener(this);
        mDataBinding.rvMusicLibrary.setLayoutManager(new LinearLayoutManager(mContext));
        mLibraryAdapter = new MusicAdapter();
        mDataBinding.rvMusicLibrary.setAdapter(mLibraryAdapter);
        // Only these two child ids produce child clicks; the MusicAdapter branch of
        // onItemClickCallback ignores any other id.
        mLibraryAdapter.addChildClickViewIds(R.id.ivMusicAppreciate, R.id.ivMusicPractice);
        mLibraryAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // getMusicTitleData marks tab 0 as selected, which matches the hot list loaded below, so
        // the highlight and the content agree at start.
        getMusicTitleData();
        getHotIconData();
        getChildrenSongIconData();
        getClassicIconData();
        getDanceData();
        getMoreData();
        // imageIds is assigned before setNewInstance so the rows bound by the new data already see
        // the matching icons; the tab handler keeps the same order.
        mLibraryAdapter.imageIds = mHotIconList;
        mLibraryAdapter.setNewInstance(MidFileProvider.getHot());
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivMusicLibraryImport) {
            // The picker allows several MIDI documents at once, and request code 100 is matched in
            // onActivityResult.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("audio/midi");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without touching the list.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            // One picked file arrives in getData and several arrive in ClipData. getData is
            // checked first, so if it is set, only that single uri is imported; picking three
            // files leaves getData null and yields a ClipData of three items.
            Uri uri = data.getData();
            List<Uri> uriList = new ArrayList<>();
            if (uri != null) {
                uriList.add(uri);
                handleImportMusicFile(uriList);
            } else {
                ClipData clipData = data.getClipData();
                if (clipData == null) {
                    return;
                }
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uriList.add(item.getUri());
                }
                handleImportMusicFile(uriList);
            }
        }
    }

    /**
     * Shows a progress dialog, then builds beans from the uris in doBackground and receives that
     * list in accept, where the dialog is always dismissed.
     */
    private void handleImportMusicFile(List<Uri> uriList) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<List<MidFileBean>>() {
            @Override
            public void accept(List<MidFileBean> data) {
                dismissDialog();
                // When no uri produced a bean (each failed or had zero tracks), only the dialog
                // closes and the current tab and list stay as they were.
                if (data != null && data.size() > 0) {
                    mDataBinding.emptyView.setVisibility(View.GONE);
                    mDataBinding.rvMusicLibrary.setVisibility(View.VISIBLE);
                    MidImportFileManager.getInstance().addMidFileBeans(data);
                    // Highlights tab 4 and clears imageIds because imported songs carry no cover
                    // list, then shows every imported song held by the manager, not only this
                    // batch.
                    mTitleAdapter.setSelectedPosition(4);
                    mLibraryAdapter.imageIds = null;
                    mLibraryAdapter.setNewInstance(MidImportFileManager.getInstance().getFileBeanList());
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<MidFileBean>> emitter) {
                List<MidFileBean> fileBeanList = new ArrayList<>();
                for (Uri uri : uriList) {
                    MidFileBean fileBean = createFromUri(uri);
                    if (fileBean != null) {
                        fileBeanList.add(fileBean);
                    }
                }
                // The list is emitted even when empty; accept's size check handles that case.
                emitter.onNext(fileBeanList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivMusicLibraryBack) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof MusicTitleAdapter) {
            // The title row is redrawn only when the selection changes, but the song list below is
            // reloaded on every tap, including a tap on the tab already selected.
            if (mTitleAdapter.selectedPosition != position) {
                mTitleAdapter.selectedPosition = position;
                mTitleAdapter.notifyDataSetChanged();
            }
            // The list is made visible first because an earlier visit to tab 4 with no imports may
            // have hidden it behind the empty view.
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.rvMusicLibrary.setVisibility(View.VISIBLE);
            if (position == 0) {
                mLibraryAdapter.imageIds = mHotIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getHot());
            } else if (position == 1) {
                mLibraryAdapter.imageIds = mChildrenSongIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getChildrenSong());
            } else if (position == 2) {
                mLibraryAdapter.imageIds = mClassicIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getClassic());
            } else if (position == 3) {
                mLibraryAdapter.imageIds = mDanceIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getDance());
            } else if (position == 4) {
                mLibraryAdapter.imageIds = null;
                List<MidFileBean> fileBeanList = MidImportFileManager.getInstance().getFileBeanList();
                // With no imported songs, the empty view replaces the list, and the empty data is
                // still set so stale rows from the previous tab disappear.
                if (fileBeanList.size() == 0) {
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.rvMusicLibrary.setVisibility(View.GONE);
                }
                mLibraryAdapter.setNewInstance(fileBeanList);
            } else if (position == 5) {
                mLibraryAdapter.imageIds = mMoreIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getMore());
            }
        } else if (adapter instanceof MusicAdapter) {
            // view is the tapped child button, and its id picks the training mode.
            int id = view.getId();
            PianoSongPlayer.Mode trainMode;
            if (id == R.id.ivMusicAppreciate) {
                trainMode = PianoSongPlayer.Mode.APPRECIATE;
            } else if (id == R.id.ivMusicPractice) {
                trainMode = PianoSongPlayer.Mode.PRACTICE;
            } else {
                return;
            }
            // The whole current list goes along with the tapped position, not just the one song.
            PianoTrainActivity.start(mContext, mLibraryAdapter.getData(), position, trainMode);
        }
    }

    /**
     * Each icon builder appends sixteen drawable ids and never clears its list, so a second call
     * would append another sixteen.
     */
    private void getChildrenSongIconData() {
        mChildrenSongIconList.add(R.drawable.aa0111_9);
        mChildrenSongIconList.add(R.drawable.aa0111_10);
        mChildrenSongIconList.add(R.drawable.aa0111_11);
        mChildrenSongIconList.add(R.drawable.aa0111_12);
        mChildrenSongIconList.add(R.drawable.aa0111_29);
        mChildrenSongIconList.add(R.drawable.aa0111_30);
        mChildrenSongIconList.add(R.drawable.aa0111_15);
        mChildrenSongIconList.add(R.drawable.aa0111_8);
        mChildrenSongIconList.add(R.drawable.aa0111_14);
        mChildrenSongIconList.add(R.drawable.aa0111_23);
        mChildrenSongIconList.add(R.drawable.aa0111_24);
        mChildrenSongIconList.add(R.drawable.aa0111_29);
        mChildrenSongIconList.add(R.drawable.aa0111_25);
        mChildrenSongIconList.add(R.drawable.aa0111_13);
        mChildrenSongIconList.add(R.drawable.aa0111_32);
        mChildrenSongIconList.add(R.drawable.aa0111_33);
    }

    private void getMoreData() {
        mMoreIconList.add(R.drawable.aa0111_38);
        mMoreIconList.add(R.drawable.aa0111_37);
        mMoreIconList.add(R.drawable.aa0111_20);
        mMoreIconList.add(R.drawable.aa0111_4);
        mMoreIconList.add(R.drawable.aa0111_5);
        mMoreIconList.add(R.drawable.aa0111_6);
        mMoreIconList.add(R.drawable.aa0111_7);
        mMoreIconList.add(R.drawable.aa0111_8);
        mMoreIconList.add(R.drawable.aa0111_26);
        mMoreIconList.add(R.drawable.aa0111_27);
        mMoreIconList.add(R.drawable.aa0111_28);
        mMoreIconList.add(R.drawable.aa0111_29);
        mMoreIconList.add(R.drawable.aa0111_30);
        mMoreIconList.add(R.drawable.aa0111_31);
        mMoreIconList.add(R.drawable.aa0111_32);
        mMoreIconList.add(R.drawable.aa0111_33);
    }

    private void getDanceData() {
        mDanceIconList.add(R.drawable.aa0111_26);
        mDanceIconList.add(R.drawable.aa0111_27);
        mDanceIconList.add(R.drawable.aa0111_3);
        mDanceIconList.add(R.drawable.aa0111_4);
        mDanceIconList.add(R.drawable.aa0111_5);
        mDanceIconList.add(R.drawable.aa0111_6);
        mDanceIconList.add(R.drawable.aa0111_7);
        mDanceIconList.add(R.drawable.aa0111_8);
        mDanceIconList.add(R.drawable.aa0111_26);
        mDanceIconList.add(R.drawable.aa0111_27);
        mDanceIconList.add(R.drawable.aa0111_28);
        mDanceIconList.add(R.drawable.aa0111_29);
        mDanceIconList.add(R.drawable.aa0111_30);
        mDanceIconList.add(R.drawable.aa0111_31);
        mDanceIconList.add(R.drawable.aa0111_32);
        mDanceIconList.add(R.drawable.aa0111_33);
    }

    private void getClassicIconData() {
        mClassicIconList.add(R.drawable.aa0111_36);
        mClassicIconList.add(R.drawable.aa0111_37);
        mClassicIconList.add(R.drawable.aa0111_38);
        mClassicIconList.add(R.drawable.aa0111_34);
        mClassicIconList.add(R.drawable.aa0111_5);
        mClassicIconList.add(R.drawable.aa0111_6);
        mClassicIconList.add(R.drawable.aa0111_7);
        mClassicIconList.add(R.drawable.aa0111_8);
        mClassicIconList.add(R.drawable.aa0111_26);
        mClassicIconList.add(R.drawable.aa0111_27);
        mClassicIconList.add(R.drawable.aa0111_28);
        mClassicIconList.add(R.drawable.aa0111_29);
        mClassicIconList.add(R.drawable.aa0111_30);
        mClassicIconList.add(R.drawable.aa0111_31);
        mClassicIconList.add(R.drawable.aa0111_32);
        mClassicIconList.add(R.drawable.aa0111_33);
    }

    private void getHotIconData() {
        mHotIconList.add(R.drawable.aa0111_1);
        mHotIconList.add(R.drawable.aa0111_2);
        mHotIconList.add(R.drawable.aa0111_3);
        mHotIconList.add(R.drawable.aa0111_4);
        mHotIconList.add(R.drawable.aa0111_5);
        mHotIconList.add(R.drawable.aa0111_6);
        mHotIconList.add(R.drawable.aa0111_7);
        mHotIconList.add(R.drawable.aa0111_8);
        mHotIconList.add(R.drawable.aa0111_26);
        mHotIconList.add(R.drawable.aa0111_27);
        mHotIconList.add(R.drawable.aa0111_28);
        mHotIconList.add(R.drawable.aa0111_29);
        mHotIconList.add(R.drawable.aa0111_30);
        mHotIconList.add(R.drawable.aa0111_31);
        mHotIconList.add(R.drawable.aa0111_32);
        mHotIconList.add(R.drawable.aa0111_33);
    }

    /**
     * The order added here fixes the tab indexes: 0 hot, 1 children's songs, 2 classic, 3 dance, 4
     * imported (mine_name), 5 more. onItemClickCallback and setSelectedPosition(4) depend on that
     * order.
     */
    private void getMusicTitleData() {
        ArrayList<String> musicTitleData = new ArrayList<>();
        musicTitleData.add(getString(R.string.piano_hot));
        musicTitleData.add(getString(R.string.piano_er_ge));
        musicTitleData.add(getString(R.string.piano_classic));
        musicTitleData.add(getString(R.string.piano_dance_song));
        musicTitleData.add(getString(R.string.mine_name));
        musicTitleData.add(getString(R.string.more));
        mTitleAdapter.setSelectedPosition(0);
        mTitleAdapter.setList(musicTitleData);
    }

    /**
     * Parses the uri's content as MIDI to validate it, then records only the uri string and a
     * display name; the file itself is not copied.
     */
    private MidFileBean createFromUri(Uri uri) {
        try {
            InputStream ins = getContentResolver().openInputStream(uri);
            MidiFile midiFile;
            try {
                midiFile = new MidiFile(ins);
            } finally {
                // The stream is closed in finally, so it is released even when MidiFile throws
                // while parsing.
                IOUtil.close(ins);
            }
            // A file that parses but has no tracks is rejected with null, and the caller skips it.
            if (midiFile.getTrackCount() <= 0) {
                return null;
            }
            MidFileBean bean = new MidFileBean();
            bean.setFileUriStr(uri.toString());
            File file = UriUtils.uri2FileNoCacheCopy(uri);
            // When the uri can be resolved to a File, its name is used; otherwise UriUtil reads
            // the name from the uri.
            bean.setFileName(file != null ? FileUtils.getFileName(file) : UriUtil.getFileNameByUri(uri));
            return bean;
        } catch (Exception e) {
            // Any failure (unopenable uri, bad MIDI data) is logged and turned into null, so one
            // bad file does not stop the rest of the batch.
            e.printStackTrace();
        }
        return null;
    }
}
