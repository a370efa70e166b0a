/*
 * Binds the music screen, whose root is a NestedScrollView, to the parent's eight view fields. The
 * ids, one of them from the common API library's R class, map to slots 1 to 8. mapBindings fills a
 * nine-slot array, and the constructor casts each slot into the parent's parameter order. A
 * lock-guarded dirty flag marks pending rebinds, and executeBindings only clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ysm.piano.mobile.R;

public class FragmentMusicBindingImpl extends FragmentMusicBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 uses the common library's container id, and this slot becomes topContainer.
        sViewsWithIds.put(stark.common.api.R.id.container, 1);
        sViewsWithIds.put(R.id.ivMusicSearch, 2);
        sViewsWithIds.put(R.id.ivMusicLibrary, 3);
        sViewsWithIds.put(R.id.tvMusicAppreciateChange, 4);
        sViewsWithIds.put(R.id.rvAppreciate, 5);
        sViewsWithIds.put(R.id.tvMusicHotChange, 6);
        sViewsWithIds.put(R.id.rvHotRecommend, 7);
        sViewsWithIds.put(R.id.container5, 8);
    }

    public long mDirtyFlags = -1L;

    public FragmentMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids. container5 maps to 8, so bindings[8] becomes
        // bottomContainer, the parent's second view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        // ivMusicLibrary (slot 3) comes before ivMusicSearch (slot 2) here because the parent
        // takes libraryIcon first.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1], (RelativeLayout) bindings[8], (ImageView) bindings[3],
                (ImageView) bindings[2], (RecyclerView) bindings[5], (RecyclerView) bindings[7],
                (TextView) bindings[4], (TextView) bindings[6]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the views keep whatever state the screen code gives them.
            mDirtyFlags = 0;
        }
    }
}
