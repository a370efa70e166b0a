/*
 * Binds resource beans into item_recommend rows. Glide loads each bean's thumbnail URL into a
 * rounded image, and the bean's name fills a text view; all rows use the one provider of type 1.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;
import stark.common.bean.StkResBean;

import ysm.piano.mobile.R;

public class RecommendAdapter extends StkProviderMultiAdapter<StkResBean> {

    public RecommendAdapter() {
        super(3);
        addItemProvider(new RecommendProvider());
    }

    public class RecommendProvider extends BaseItemProvider<Object> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recommend;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean item = (StkResBean) o;

            RoundImageView ivRecommendImage = baseViewHolder.getView(R.id.ivRecommendImage);
            // The disk cache keeps both the downloaded and the resized image, and thumbnail(0.1f)
            // shows a tenth-size version until the full image is ready.
            Glide.with(getContext()).load(item.getThumbUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(ivRecommendImage);
            // The name is set on every bind, so a recycled row always shows the current bean's
            // name.
            baseViewHolder.setText(R.id.tvRecommendName, item.getName());
        }

    }

}
