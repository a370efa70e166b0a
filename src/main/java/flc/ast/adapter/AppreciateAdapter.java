/*
 * Shows MIDI file entries as item_appreciate rows. Each row gets the drawable from imageIds at its
 * adapter position and the entry's file name, and the single provider handles every row.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.midi.lib.model.MidFileBean;

import java.util.List;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import ysm.piano.mobile.R;

public class AppreciateAdapter extends StkProviderMultiAdapter<MidFileBean> {


    /**
     * 图片
     */
    public List<Integer> imageIds;

    public AppreciateAdapter() {
        super(1);
        addItemProvider(new AppreciateProvider());
    }

    public class AppreciateProvider extends BaseItemProvider<Object> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_appreciate;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            MidFileBean item = (MidFileBean) o;

            // The image is read at the row's position, so imageIds must be assigned and hold an
            // entry for each item before rows bind; row 3 reads imageIds.get(3).
            baseViewHolder.setImageResource(R.id.ivAppreciateImage, imageIds.get(baseViewHolder.getBindingAdapterPosition()));
            baseViewHolder.setText(R.id.tvAppreciateName, item.getFileName());
        }
    }

}
