/*
 * Shows title strings and highlights one of them. selectedPosition names the highlighted row,
 * convert styles each row by comparing its own position with it, and setSelectedPosition moves the
 * highlight and rebinds every row.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import ysm.piano.mobile.R;

public class MusicTitleAdapter extends StkProviderMultiAdapter<String> {

    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    public int selectedPosition = -1;

    public MusicTitleAdapter() {
        super(1);
        addItemProvider(new MusicTitleProvider());
    }


    public class MusicTitleProvider extends BaseItemProvider<Object> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music_title;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            String item = (String) o;

            TextView tvMusicTitleName = baseViewHolder.getView(R.id.tvMusicTitleName);
            tvMusicTitleName.setText(item);
            // Both branches set typeface, text colour and background, so a recycled view never
            // keeps the other state's styling; the selected row's background colour is the
            // unselected rows' text colour.
            if (baseViewHolder.getBindingAdapterPosition() == selectedPosition) {
                tvMusicTitleName.setTypeface(null, Typeface.BOLD);
                tvMusicTitleName.setTextColor(Color.WHITE);
                tvMusicTitleName.setBackgroundColor(Color.parseColor("#11110E"));
            } else {
                tvMusicTitleName.setTypeface(null, Typeface.NORMAL);
                tvMusicTitleName.setTextColor(Color.parseColor("#11110E"));
                tvMusicTitleName.setBackgroundResource(R.drawable.title_selected_bg);
            }
        }
    }

    public void setSelectedPosition(int position) {
        // Assigning the public field directly skips the refresh. Calling this method rebinds all
        // rows, so the old and the new row both restyle, and passing the current value does
        // nothing.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

}
