/*
 * Lists recorded audio entries in item_record_list rows. Each row shows the name, the modification
 * time formatted as yyyy-MM-dd HH:mm:ss, and a play icon chosen from the bean's selected flag.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.bean.AudioBean;

import ysm.piano.mobile.R;

public class RecordListAdapter extends StkProviderMultiAdapter<AudioBean> {
    public RecordListAdapter() {
        addItemProvider(new RecordListProvider());
    }

    public class RecordListProvider extends BaseItemProvider<Object> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record_list;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            AudioBean item = (AudioBean) o;

            baseViewHolder.setText(R.id.tvRecordListName, item.getName());
            // seconds to milliseconds
            long time = item.getDateModified() * 1000L;
            // The L suffix keeps the product in long arithmetic, and Date takes milliseconds since
            // the epoch; 1700000000 seconds becomes 1700000000000 ms.
            SimpleDateFormat format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
            baseViewHolder.setText(R.id.tvRecordListDate, format.format(new Date(time)));
            ImageView ivRecordListPlay = baseViewHolder.getView(R.id.ivRecordListPlay);
            // Selected items get icon_zt and all others get icon_bf, so after isSelected is
            // toggled the row must be rebound before its icon changes.
            ivRecordListPlay.setImageResource(item.isSelected() ? R.drawable.icon_zt : R.drawable.icon_bf);
        }

    }

}
