/*
 * Shows a song library split into six categories chosen from a title list, and lets the user
 * import MIDI files as their own category. initView must run before initData, because initData
 * fills the icon lists and adapters that initView creates. A category tap swaps both the song list
 * and its matching icon list into the grid adapter. Import reads the picked URIs in the background
 * and keeps only files that parse with at least one track, then switches to the imported category
 * at title index 4. Long-press deletion is allowed only while that imported list is shown, as
 * tracked by hasCanLongClick.
 */
package flc.ast.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.midi.lib.mid.MidiFile;
import com.stark.midi.lib.model.MidFileBean;
import com.stark.midi.lib.model.MidFileProvider;
import com.stark.midi.lib.model.MidImportFileManager;
import com.stark.piano.lib.widget.PianoSongPlayer;

import flc.ast.BaseAc;
import flc.ast.adapter.MusicListAdapter;
import flc.ast.adapter.MusicTitleAdapter;
import flc.ast.databinding.ActivityMusicListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import callback.RecordDeleteListener;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

import ysm.piano.mobile.R;

public class MusicListActivity extends BaseAc<ActivityMusicListBinding> {
    /**
     * Per-category icon resource ids, handed to the grid adapter as imageIds next to the matching
     * song list; each holds sixteen entries.
     */
    private List<Integer> mClassicIconList;
    private List<Integer> mDanceIconList;
    private List<Integer> mChildrenSongIconList;
    private List<Integer> mHotIconList;
    private List<Integer> mMoreIconList;
    /**
     * Grid adapter whose data and imageIds are replaced together on every category switch;
     * imported songs run with imageIds set to null.
     */
    public MusicListAdapter mLibraryAdapter;
    private MusicTitleAdapter mTitleAdapter;
    /**
     * True only while the grid shows imported files (title index 4), so long-press delete never
     * fires on built-in catalogue songs.
     */
    private boolean hasCanLongClick;

    /**
     * Needs the adapters and empty icon lists from initView. Starts on the hot category to match
     * title selection 0 set in getMusicTitleData.
     */
    @Override
    public void initData() {
        getMusicTitleData();
        getHotIconData();
        getChildrenSongIconData();
        getClassicIconData();
        getDanceData();
        getMoreData();
        mLibraryAdapter.imageIds = mHotIconList;
        mLibraryAdapter.setNewInstance(MidFileProvider.getHot());
    }

    @Override
    public void initView() {
        // Starts false because the first list shown is the hot catalogue, not imported files.
        hasCanLongClick = false;
        mHotIconList = new ArrayList<>();
        mChildrenSongIconList = new ArrayList<>();
        mMoreIconList = new ArrayList<>();
        mDanceIconList = new ArrayList<>();
        mClassicIconList = new ArrayList<>();

        mDataBinding.backButton.setOnClickListener(this);
        mDataBinding.importButton.setOnClickListener(this);

        mDataBinding.titleList.setLayoutManager(new LinearLayoutManager(mContext));
        mTitleAdapter = new MusicTitleAdapter();
        mDataBinding.titleList.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(this);

        // Two-column grid of songs; the two child buttons registered below start appreciate or
        // practice mode.
        mDataBinding.musicList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mLibraryAdapter = new MusicListAdapter();
        mDataBinding.musicList.setAdapter(mLibraryAdapter);
        mLibraryAdapter.addChildClickViewIds(R.id.ivMusicListAppreciate, R.id.ivMusicListPractice);
        mLibraryAdapter.setOnItemChildClickListener(this);
        mLibraryAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Outside the imported category, the long press does nothing. Inside it, the
                // pressed position goes to RecordDeleteListener through a confirm dialog.
                if (hasCanLongClick) {
                    GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(MusicListActivity.this)
                        .content(getString(R.string.sure_del_this_record))
                        .rightBtnTextColor(Color.BLUE)
                        .rightBtnListener(new RecordDeleteListener(MusicListActivity.this, position))
                        .build();
                    dialog.show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        // Opens the system document picker for MIDI files with multiple selection allowed; the
        // result comes back through onActivityResult with request code 100.
        if (view.getId() == R.id.ivMusicListImport) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("audio/midi");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onClick(View view) {
        // Back closes this screen; every other click goes to the base class, which routes it on to
        // onClickCallback.
        if (view.getId() == R.id.ivMusicListBack) {
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the list unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 100) {
            // One picked file arrives in getData(); several arrive in getClipData() with getData()
            // null, so both paths build the same URI list.
            if (data == null) return;
            Uri uri = data.getData();
            List<Uri> uriList = new ArrayList<>();
            // 单选
            if (uri != null) {
                uriList.add(uri);
                handleImportMusicFile(uriList);
            } else {
                // 多选
                ClipData clipData = data.getClipData();
                // Neither a URI nor ClipData means nothing to import.
                if (clipData == null) return;
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uriList.add(item.getUri());
                }
                handleImportMusicFile(uriList);
            }
        }
    }

    /**
     * Parses every URI off the UI path behind a progress dialog. Failed files are dropped, so
     * three picks with one bad file yield two beans.
     */
    private void handleImportMusicFile(List<Uri> uriList) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<List<MidFileBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MidFileBean>> emitter) {
                List<MidFileBean> list = new ArrayList<>();
                for (Uri uri : uriList) {
                    // 可能格式错误，或不支持。
                    MidFileBean bean = createFromUri(uri);
                    if (bean != null) {
                        list.add(bean);
                    }
                }
                // Emits the list even when empty, so the dialog is always dismissed.
                emitter.onNext(list);
            }

            @Override
            public void accept(List<MidFileBean> beanList) {
                dismissDialog();
                // With no valid file the dialog closes and the current category stays as it was.
                if (beanList != null && beanList.size() > 0) {
                    // Long-press delete is enabled because the imported list is shown now.
                    hasCanLongClick = true;
                    mDataBinding.noDataText.setVisibility(View.GONE);
                    mDataBinding.musicList.setVisibility(View.VISIBLE);
                    // Merges the new beans into the shared import manager, then shows the
                    // manager's full list, earlier imports included, not just this batch.
                    MidImportFileManager.getInstance().addMidFileBeans(beanList);
                    // Marks "mine" (index 4) in the title list so the highlight matches the grid
                    // content.
                    mTitleAdapter.setSelectedPosition(4);
                    // Imported songs have no catalogue icons, so the icon list is cleared.
                    mLibraryAdapter.imageIds = null;
                    mLibraryAdapter.setNewInstance(MidImportFileManager.getInstance().getFileBeanList());
                }
            }
        });
    }

    /**
     * Returns null for any file that cannot be opened or parsed or that has zero tracks. Any
     * exception is caught, so one bad file never aborts the whole import.
     */
    private MidFileBean createFromUri(Uri uri) {
        try {
            // 先解析文件，没有音轨的文件不加载。
            InputStream fileInputStream = getContentResolver().openInputStream(uri);
            MidiFile midiFile;
            try {
                midiFile = new MidiFile(fileInputStream);
            } finally {
                // Closes the stream in finally, so it is released even when parsing throws.
                IOUtil.close(fileInputStream);
            }
            int trackCount = midiFile.getTrackCount();
            // A file that parses but holds no track is refused.
            if (trackCount <= 0) {
                return null;
            }

            MidFileBean midFileBean = new MidFileBean();
            // Keeps the content URI string, so the song can be reopened later through the
            // resolver.
            midFileBean.setFileUriStr(uri.toString());
            File file = UriUtils.uri2FileNoCacheCopy(uri);
            // Takes the name from a local File when the URI maps to one, else asks the URI itself
            // for a display name.
            midFileBean.setFileName(file != null
                ? FileUtils.getFileName(file)
                : UriUtil.getFileNameByUri(uri));
            return midFileBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof MusicTitleAdapter) {
            // Redraws only when the highlight moves, yet the list below is still reloaded even for
            // the already-selected title.
            if (mTitleAdapter.selectedPosition != position) {
                mTitleAdapter.selectedPosition = position;
                mTitleAdapter.notifyDataSetChanged();
            }
        } else if (adapter instanceof MusicListAdapter) {
            int id = view.getId();
            // The view id tells which child button was tapped. The whole current list and position
            // go to PianoTrainActivity, so it can move to neighbouring songs in the same category.
            if (id == R.id.ivMusicListAppreciate) {
                PianoTrainActivity.start(mContext,
                    mLibraryAdapter.getData(),
                    position,
                    PianoSongPlayer.Mode.APPRECIATE);
            } else if (id == R.id.ivMusicListPractice) {
                PianoTrainActivity.start(mContext,
                    mLibraryAdapter.getData(),
                    position,
                    PianoSongPlayer.Mode.PRACTICE);
            }
            // Song taps return here so the catalogue switch below runs only for title taps.
            return;
        } else {
            return;
        }
        // Each switch first shows the grid and disables long press; only case 4 turns deletion
        // back on or shows the empty text.
        mDataBinding.noDataText.setVisibility(View.GONE);
        mDataBinding.musicList.setVisibility(View.VISIBLE);
        hasCanLongClick = false;
        // Cases follow the title order in getMusicTitleData: 0 hot, 1 children's songs, 2 classic,
        // 3 dance, 4 imported, 5 more. Any other position leaves the grid as it was.
        switch (position) {
            case 0:
                mLibraryAdapter.imageIds = mHotIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getHot());
                break;
            case 1:
                mLibraryAdapter.imageIds = mChildrenSongIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getChildrenSong());
                break;
            case 2:
                mLibraryAdapter.imageIds = mClassicIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getClassic());
                break;
            case 3:
                mLibraryAdapter.imageIds = mDanceIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getDance());
                break;
            case 4:
                hasCanLongClick = true;
                mLibraryAdapter.imageIds = null;
                List<MidFileBean> beans = MidImportFileManager.getInstance().getFileBeanList();
                // With no imported files, the "no data" text replaces the grid, but the empty list
                // is still set so no stale catalogue songs stay behind.
                if (beans.size() == 0) {
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                    mDataBinding.musicList.setVisibility(View.GONE);
                }
                mLibraryAdapter.setNewInstance(beans);
                break;
            case 5:
                mLibraryAdapter.imageIds = mMoreIconList;
                mLibraryAdapter.setNewInstance(MidFileProvider.getMore());
                break;
        }
    }

    /**
     * Fills the children's-song icons by position against MidFileProvider.getChildrenSong(); a
     * resource id may appear more than once.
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

    /**
     * Hot-category icons, set as imageIds beside MidFileProvider.getHot() both at start-up and for
     * title index 0.
     */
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
     * Icons for the "more" category, used with MidFileProvider.getMore() at title index 5.
     */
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

    /**
     * Dance-category icons for title index 3; several ids repeat within the list.
     */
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

    /**
     * Classic-category icons for title index 2, paired with MidFileProvider.getClassic().
     */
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

    /**
     * Title order sets the positions the switch in onItemClickCallback relies on; reordering here
     * without reordering the cases shows the wrong songs.
     */
    private void getMusicTitleData() {
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add(getString(R.string.piano_hot));
        mTitleList.add(getString(R.string.piano_er_ge));
        mTitleList.add(getString(R.string.piano_classic));
        mTitleList.add(getString(R.string.piano_dance_song));
        mTitleList.add(getString(R.string.mine_name));
        mTitleList.add(getString(R.string.more));
        // Selection is set before the list, so index 0 is highlighted on the first draw, matching
        // the hot songs loaded in initData.
        mTitleAdapter.setSelectedPosition(0);
        mTitleAdapter.setList(mTitleList);
    }

    /**
     * Gives the base class the layout resource it inflates into mDataBinding.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_music_list;
    }
}
