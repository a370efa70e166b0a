/*
 * Binds a naming dialog, with a title, a StkEditText and cancel and confirm icons under a
 * StkLinearLayout root. Four ids take slots 1 to 4. mapBindings fills a five-slot array, and the
 * constructor casts and reorders those slots for the parent. A dirty flag under the instance lock
 * records pending rebinds, and executeBindings resets it without writing any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.container.StkLinearLayout;

import ysm.piano.mobile.R;

public class DialogRecordBindingImpl extends DialogRecordBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRecordTitle, 1);
        sViewsWithIds.put(R.id.etRecordName, 2);
        sViewsWithIds.put(R.id.ivRecordCancel, 3);
        sViewsWithIds.put(R.id.ivRecordConfirm, 4);
    }

    public long mDirtyFlags = -1L;

    public DialogRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root plus four ids. etRecordName maps to 2, so bindings[2] is cast to
        // StkEditText and passed first.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        // The order 2, 3, 4, 1 puts the edit text first and the title text last, matching the
        // parent's parameters.
        super(bindingComponent, root, 0
            , (StkEditText) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[1]);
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
        // Clearing the flag under the lock keeps hasPendingBindings consistent with threads that
        // call invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
