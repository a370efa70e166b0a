/*
 * Builds a music home screen with a horizontal featured row and a hot recommendation list, each
 * paired with cover images. initData starts two loads: one collects 36 drawable ids into
 * mImageIconList, and the other concatenates the MidFileProvider song categories into
 * mAllMusicList and then fills both rows by random selection. The change links redraw a row from
 * the loaded lists, the search button hands both lists to SearchActivity, and tapping a song opens
 * PianoTrainActivity in appreciate or practice mode.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.midi.lib.model.MidFileBean;
import com.stark.midi.lib.model.MidFileProvider;
import com.stark.piano.lib.widget.PianoSongPlayer;

import flc.ast.activity.MusicLibraryActivity;
import flc.ast.activity.PianoTrainActivity;
import flc.ast.activity.SearchActivity;
import flc.ast.adapter.AppreciateAdapter;
import flc.ast.adapter.MusicAdapter;
import flc.ast.databinding.FragmentMusicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MathUtil;
import stark.common.basic.utils.RandomUtil;
import stark.common.basic.utils.RxUtil;

import ysm.piano.mobile.R;

public class MusicFragment extends BaseNoModelFragment<FragmentMusicBinding> {

    /**
     * Every song from all categories, filled once by getMusicData and also read by SearchActivity
     * through a shared reference.
     */
    private List<MidFileBean> mAllMusicList;
    /**
     * Drawable resource ids used as cover images, filled once by getIconData and shared with
     * SearchActivity.
     */
    private List<Integer> mImageIconList;

    private AppreciateAdapter mAppreciateAdapter;
    private MusicAdapter mMusicAdapter;

    /**
     * Needs both lists to be non-empty, since get(index) on an empty list throws. A random index
     * from 0 to size-1 picks an item, which RandomUtil.randomGetItems takes with a count of 5, and
     * the same is done for the images. imageIds is assigned before setNewInstance so that the
     * refreshed rows bind with the new images.
     */
    private void getAppreciateData() {
        int index = MathUtil.randomInt(0, mAllMusicList.size() - 1);
        List<MidFileBean> tmp1 = RandomUtil.randomGetItems(mAllMusicList, mAllMusicList.get(index), 5);

        int index2 = MathUtil.randomInt(0, mImageIconList.size() - 1);
        List<Integer> tmp2 = RandomUtil.randomGetItems(mImageIconList, mImageIconList.get(index2), 5);
        mAppreciateAdapter.imageIds = tmp2;
        mAppreciateAdapter.setNewInstance(tmp1);
    }

    /**
     * Same selection as getAppreciateData but with a count of 1, feeding the hot recommendation
     * list.
     */
    private void getHotData() {
        int index = MathUtil.randomInt(0, mAllMusicList.size() - 1);
        List<MidFileBean> tmp1 = RandomUtil.randomGetItems(mAllMusicList, mAllMusicList.get(index), 1);

        int index2 = MathUtil.randomInt(0, mImageIconList.size() - 1);
        List<Integer> tmp2 = RandomUtil.randomGetItems(mImageIconList, mImageIconList.get(index2), 1);
        mMusicAdapter.imageIds = tmp2;
        mMusicAdapter.setNewInstance(tmp1);
    }

    private void getIconData() {
        // The id list is built locally in doBackground and emitted once, so mImageIconList is
        // changed only in accept.
        RxUtil.create(new RxUtil.Callback<List<Integer>>() {
            @Override
            public void doBackground(ObservableEmitter<List<Integer>> emitter) {
                List<Integer> tmp = new ArrayList<>();
                tmp.add(R.drawable.aa0111_1);
                tmp.add(R.drawable.aa0111_2);
                tmp.add(R.drawable.aa0111_3);
                tmp.add(R.drawable.aa0111_4);
                tmp.add(R.drawable.aa0111_5);
                tmp.add(R.drawable.aa0111_6);
                tmp.add(R.drawable.aa0111_7);
                tmp.add(R.drawable.aa0111_8);
                tmp.add(R.drawable.aa0111_9);
                tmp.add(R.drawable.aa0111_10);
                tmp.add(R.drawable.aa0111_11);
                tmp.add(R.drawable.aa0111_12);
                tmp.add(R.drawable.aa0111_13);
                tmp.add(R.drawable.aa0111_14);
                tmp.add(R.drawable.aa0111_15);
                tmp.add(R.drawable.aa0111_16);
                tmp.add(R.drawable.aa0111_17);
                tmp.add(R.drawable.aa0111_18);
                tmp.add(R.drawable.aa0111_19);
                tmp.add(R.drawable.aa0111_20);
                tmp.add(R.drawable.aa0111_23);
                tmp.add(R.drawable.aa0111_24);
                tmp.add(R.drawable.aa0111_25);
                tmp.add(R.drawable.aa0111_26);
                tmp.add(R.drawable.aa0111_27);
                tmp.add(R.drawable.aa0111_28);
                tmp.add(R.drawable.aa0111_29);
                tmp.add(R.drawable.aa0111_30);
                tmp.add(R.drawable.aa0111_31);
                tmp.add(R.drawable.aa0111_32);
                tmp.add(R.drawable.aa0111_33);
                tmp.add(R.drawable.aa0111_34);
                tmp.add(R.drawable.aa0111_35);
                tmp.add(R.drawable.aa0111_36);
                tmp.add(R.drawable.aa0111_37);
                tmp.add(R.drawable.aa0111_38);

                emitter.onNext(tmp);
            }

            @Override
            public void accept(List<Integer> data) {
                // addAll appends to the existing list object rather than replacing it, so a
                // reference already handed to SearchActivity sees the ids.
                mImageIconList.addAll(data);
            }
        });
    }

    private void getMusicData() {
        RxUtil.create(new RxUtil.Callback<List<MidFileBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MidFileBean>> emitter) {
                // Categories are appended in a fixed order (hot, classic, children's songs, dance,
                // more), and songs that appear in more than one category are kept each time.
                List<MidFileBean> tmp = new ArrayList<>();
                tmp.addAll(MidFileProvider.getHot());
                tmp.addAll(MidFileProvider.getClassic());
                tmp.addAll(MidFileProvider.getChildrenSong());
                tmp.addAll(MidFileProvider.getDance());
                tmp.addAll(MidFileProvider.getMore());

                emitter.onNext(tmp);
            }

            @Override
            public void accept(List<MidFileBean> midFileBeanList) {
                // Both rows are filled only after the songs arrive; they also read mImageIconList,
                // which the separate icon load fills.
                mAllMusicList.addAll(midFileBeanList);
                getAppreciateData();
                getHotData();
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_music;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.topContainer);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.bottomContainer);
        // The lists are created here, before initData loads into them, and stay empty until the
        // loads finish, which onClick checks.
        mAllMusicList = new ArrayList<>();
        mImageIconList = new ArrayList<>();

        mDataBinding.searchIcon.setOnClickListener(this);
        mDataBinding.libraryIcon.setOnClickListener(this);
        mDataBinding.appreciateChangeText.setOnClickListener(this);
        mDataBinding.hotChangeText.setOnClickListener(this);

        // Appreciate rows scroll horizontally and report whole-item clicks; hot rows use the
        // default vertical layout and report clicks only on the two registered child views.
        mDataBinding.appreciateList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAppreciateAdapter = new AppreciateAdapter();
        mDataBinding.appreciateList.setAdapter(mAppreciateAdapter);
        mAppreciateAdapter.setOnItemClickListener(this);

        mDataBinding.hotRecommendList.setLayoutManager(new LinearLayoutManager(mContext));
        mMusicAdapter = new MusicAdapter();
        mDataBinding.hotRecommendList.setAdapter(mMusicAdapter);
        mMusicAdapter.addChildClickViewIds(R.id.ivMusicAppreciate, R.id.ivMusicPractice);
        mMusicAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        getIconData();
        getMusicData();
    }

    @Override
    public void onClickCallback(View view) {
        Class<?> target;
        // Only the search and library ids open a screen; any other id returns without starting
        // anything.
        switch (view.getId()) {
            case R.id.ivMusicSearch:
                target = SearchActivity.class;
                // The static fields receive the fragment's own list objects, not copies, so
                // SearchActivity sees the same data, including items added later.
                SearchActivity.searchIconList = mImageIconList;
                SearchActivity.searchMusicList = mAllMusicList;
                break;
            case R.id.ivMusicLibrary:
                target = MusicLibraryActivity.class;
                break;
            default:
                return;
        }
        startActivity(target);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMusicAppreciateChange:
                // Reselects at random from the loaded data; clicked before loading ends, there is
                // nothing to pick yet and the load fills the rows itself.
                if (!mAllMusicList.isEmpty() && !mImageIconList.isEmpty()) {
                    getAppreciateData();
                }
                break;
            case R.id.tvMusicHotChange:
                if (!mAllMusicList.isEmpty() && !mImageIconList.isEmpty()) {
                    getHotData();
                }
                break;
            default:
                // Ids not handled here, including search and library, are passed to the base
                // class's onClick.
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        List<MidFileBean> data;
        // Mode defaults to APPRECIATE and changes only for the practice icon in a hot row.
        PianoSongPlayer.Mode type = PianoSongPlayer.Mode.APPRECIATE;
        if (adapter instanceof AppreciateAdapter) {
            data = mAppreciateAdapter.getData();
        } else if (adapter instanceof MusicAdapter) {
            // Child clicks in the hot list are told apart by view id; any other child view ends
            // the method without opening anything.
            switch (view.getId()) {
                case R.id.ivMusicAppreciate:
                    data = mMusicAdapter.getData();
                    break;
                case R.id.ivMusicPractice:
                    data = mMusicAdapter.getData();
                    type = PianoSongPlayer.Mode.PRACTICE;
                    break;
                default:
                    return;
            }
        } else {
            return;
        }
        // The whole row list and the tapped position are passed together. For example, tapping the
        // third featured song sends all five songs with position 2 in APPRECIATE mode.
        PianoTrainActivity.start(mContext, data, position, type);
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
