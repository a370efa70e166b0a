/*
 * Binds resource beans into item_tutorial rows. Glide loads the thumbnail URL into a rounded
 * image, and the bean's name and description fill two text views; one provider of type 1 serves
 * every row.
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

public class TutorialAdapter extends StkProviderMultiAdapter<StkResBean> {
    public TutorialAdapter() {
        super(2);
        addItemProvider(new TutorialProvider());
    }

    public class TutorialProvider extends BaseItemProvider<Object> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tutorial;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean item = (StkResBean) o;

            RoundImageView ivTutorialImage = baseViewHolder.getView(R.id.ivTutorialImage);

            // Both the original and the resized image are cached on disk, and a tenth-size
            // thumbnail is shown first while the full image loads.
            Glide.with(getContext()).load(item.getThumbUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(ivTutorialImage);

            baseViewHolder.setText(R.id.tvTutorialName, item.getName());
            // Name and description are both set on every bind, so a recycled row never shows the
            // previous bean's text.
            baseViewHolder.setText(R.id.tvTutorialDesc, item.getDesc());
        }

    }

}
