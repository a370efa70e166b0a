/*
 * Binds resource beans into item_hot rows. Glide loads each bean's thumbnail URL into a rounded
 * image, the name fills a text view, and a random count is shown beside it; the one provider
 * registered here serves type 1.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.MathUtil;
import stark.common.basic.view.RoundImageView;
import stark.common.bean.StkResBean;

import ysm.piano.mobile.R;

public class HotAdapter extends StkProviderMultiAdapter<StkResBean> {
    public HotAdapter() {
        super(2);
        addItemProvider(new HotProvider());
    }

    public class HotProvider extends BaseItemProvider<Object> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_hot;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean item = (StkResBean) o;

            RoundImageView ivHotImage = baseViewHolder.getView(R.id.ivHotImage);

            // Glide keeps both the downloaded and the resized image in its disk cache, and
            // thumbnail(0.1f) shows a tenth-size copy first while the full image loads.
            Glide.with(getContext()).load(item.getThumbUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(ivHotImage);

            baseViewHolder.setText(R.id.tvHotName, item.getName());
            // A new random value from 500 to 3000 is drawn on every bind, so a row's count can
            // change when the row is rebound.
            baseViewHolder.setText(R.id.tvHotCount, MathUtil.randomInt(500, 3000) + "");
        }
    }
}
