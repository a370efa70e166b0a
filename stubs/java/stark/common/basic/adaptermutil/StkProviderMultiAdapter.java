// Stand-in for the stark base library's provider adapter: a BRVAH provider adapter whose single provider has item type 1.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    public StkProviderMultiAdapter() {
    }

    /**
     * spanCount is the column count of the grid the rows are meant for; the callers set their own
     * layout managers.
     */
    public StkProviderMultiAdapter(int spanCount) {
    }

    /**
     * Raw type, so that providers declared over Object serve any item type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void addItemProvider(@NonNull BaseItemProvider provider) {
        super.addItemProvider(provider);
    }

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return 1;
    }
}
