/*
 * Binds a menu dialog of four text options rooted in a StkLinearLayout. The rename, share, delete
 * and cancel ids take slots 1 to 4. mapBindings fills a five-slot array, and the constructor
 * reorders those slots into the parent's parameter order. A synchronized dirty flag tracks pending
 * rebinds, and executeBindings only resets it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;

import ysm.piano.mobile.R;

public class DialogMoreBindingImpl extends DialogMoreBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMoreRename, 1);
        sViewsWithIds.put(R.id.tvMoreShare, 2);
        sViewsWithIds.put(R.id.tvMoreDelete, 3);
        sViewsWithIds.put(R.id.tvMoreCancel, 4);
    }

    public long mDirtyFlags = -1L;

    public DialogMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids. tvMoreCancel maps to 4, so bindings[4] is the first
        // TextView passed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        // Slots are passed as 4, 3, 1, 2, meaning the cancel, delete, rename and share ids, to
        // follow the parent's parameter order rather than the table's order.
        super(bindingComponent, root, 0
            , (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        ((StkLinearLayout) bindings[0]).setTag(null);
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
        // Only clears the flag; no view values are written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
