/*
 * Renders MIDI file entries as item_music_list rows with an image and the file name. The image is
 * picked by row position from imageIds, or is a default drawable when that list is null or empty.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.midi.lib.model.MidFileBean;

import java.util.List;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import ysm.piano.mobile.R;

public class MusicListAdapter extends StkProviderMultiAdapter<MidFileBean> {

    /**
     * 图片
     */
    public List<Integer> imageIds;


    public MusicListAdapter() {
        addItemProvider(new MusicListProvider());
    }

    public class MusicListProvider extends BaseItemProvider<Object> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music_list;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            MidFileBean item = (MidFileBean) o;

            // When imageIds is null or empty, every row shows icon_yy2. Otherwise the list is read
            // at the row's position, so it needs an entry for each item.
            baseViewHolder.setImageResource(R.id.ivMusicListImage,
                    imageIds == null || imageIds.size() == 0 ? R.drawable.icon_yy2 : imageIds.get(baseViewHolder.getBindingAdapterPosition()));
            baseViewHolder.setText(R.id.tvMusicListName, item.getFileName());
        }
    }

}
