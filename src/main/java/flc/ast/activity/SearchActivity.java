/*
 * A search runs when the start icon is tapped: the trimmed, lowercased text is matched against
 * each song name, and the matches replace the adapter's list together with a fresh cover list.
 * Tapping a result's practice or appreciate icon opens training on the whole result list at that
 * position. Both static lists are read on every search and never written here.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.midi.lib.model.MidFileBean;
import com.stark.piano.lib.widget.PianoSongPlayer;

import java.util.ArrayList;
import java.util.List;

import flc.ast.BaseAc;
import flc.ast.adapter.MusicAdapter;
import flc.ast.databinding.ActivitySearchBinding;

import ysm.piano.mobile.R;

/**
 * Finds songs of searchMusicList by name and opens one in training; the k-th result shows the k-th
 * cover of searchIconList. MusicFragment sets both lists before starting this screen.
 */
public class SearchActivity extends BaseAc<ActivitySearchBinding> {

    public static List<MidFileBean> searchMusicList;
    public static List<Integer> searchIconList;

    private MusicAdapter mSearchAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mDataBinding.ivSearchBack.setOnClickListener(this);
        mDataBinding.ivSearchStart.setOnClickListener(this);
        mDataBinding.rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchAdapter = new MusicAdapter();
        mDataBinding.rvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.addChildClickViewIds(R.id.ivMusicAppreciate, R.id.ivMusicPractice);
        mSearchAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSearchBack) {
            finish();
            return;
        }
        // Name and key are both lowercased, so matching ignores case: the key "moon" finds
        // "Moonlight".
        String key = mDataBinding.etSearch.getText().toString().trim().toLowerCase();
        if (key.isEmpty()) {
            ToastUtils.showShort(R.string.search_input_tips);
            return;
        }
        List<MidFileBean> result = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (MidFileBean bean : searchMusicList) {
            if (bean.getFileName().toLowerCase().contains(key)) {
                result.add(bean);
                // No covers yet (still loading): the adapter shows its default icon.
                if (!searchIconList.isEmpty()) {
                    // Covers wrap around by match count: with 3 covers and 5 matches the results
                    // get covers 0, 1, 2, 0, 1.
                    icons.add(searchIconList.get(icons.size() % searchIconList.size()));
                }
            }
        }
        // Covers are assigned before setNewInstance replaces the data and refreshes the list.
        mSearchAdapter.imageIds = icons;
        mSearchAdapter.setNewInstance(result);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only child clicks are registered, so view is one of the two icons; anything but the
        // practice icon gives appreciate mode.
        PianoTrainActivity.start(mContext, mSearchAdapter.getData(), position, view.getId() == R.id.ivMusicPractice
                ? PianoSongPlayer.Mode.PRACTICE : PianoSongPlayer.Mode.APPRECIATE);
    }
}
