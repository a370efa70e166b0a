/*
 * Lists MIDI file entries in item_music rows, each with an image, the file name and a random
 * count. The image comes from imageIds by row position when that list has entries, and from one
 * default drawable otherwise.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.midi.lib.model.MidFileBean;

import java.util.List;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.MathUtil;

import ysm.piano.mobile.R;

public class MusicAdapter extends StkProviderMultiAdapter<MidFileBean> {

    /**
     * 图片
     */
    public List<Integer> imageIds;


    public MusicAdapter() {
        addItemProvider(new MusicProvider());
    }

    public class MusicProvider extends BaseItemProvider<Object> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            MidFileBean item = (MidFileBean) o;

            // A null or empty imageIds gives every row icon_yy2. A non-empty list must cover every
            // position, because row 4 reads imageIds.get(4).
            baseViewHolder.setImageResource(R.id.ivMusicImage,
                    imageIds == null || imageIds.size() == 0 ? R.drawable.icon_yy2 : imageIds.get(baseViewHolder.getBindingAdapterPosition()));
            baseViewHolder.setText(R.id.tvMusicName, item.getFileName());
            baseViewHolder.setText(R.id.tvMusicCount, MathUtil.randomInt(500, 3000) + "");
        }

    }

}
