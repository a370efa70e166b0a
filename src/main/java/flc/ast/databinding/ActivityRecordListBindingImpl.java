/*
 * Binds the record list layout to typed fields. Four ids are mapped to slots 1 to 4, and
 * mapBindings fills a five-slot array with the root at index 0. The constructor casts those slots
 * into the parent's fields in its parameter order. A synchronized dirty flag drives
 * hasPendingBindings, while executeBindings only clears that flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ysm.piano.mobile.R;

public class ActivityRecordListBindingImpl extends ActivityRecordListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRecordListBack, 1);
        sViewsWithIds.put(R.id.ivRecordListClean, 2);
        sViewsWithIds.put(R.id.rvRecordList, 3);
        sViewsWithIds.put(R.id.ivNoData, 4);
    }

    public long mDirtyFlags = -1L;

    public ActivityRecordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root plus four ids. ivRecordListClean maps to 2, so bindings[2]
        // becomes the ImageView passed third to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4], (TextView) bindings[1], (ImageView) bindings[2],
                (RecyclerView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's layout tag is cleared just above. setRootTag then records this binding on the
        // root view so the binding can be found from that view later.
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
        // Stores nothing and returns true for any variable id.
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
            mDirtyFlags = 0;
        }
    }
}
