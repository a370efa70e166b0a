/*
 * Binds the practice result dialog, whose root is a StkLinearLayout. tvPracticeScore,
 * ivPracticeAgain and ivPracticeNext take slots 1 to 3. mapBindings fills a four-slot array that
 * the constructor reorders into the parent's fields. A lock-guarded dirty flag marks pending
 * rebinds, and executeBindings clears it without touching the views.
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

import stark.common.basic.view.container.StkLinearLayout;

import ysm.piano.mobile.R;

public class DialogPracticeBindingImpl extends DialogPracticeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPracticeScore, 1);
        sViewsWithIds.put(R.id.ivPracticeAgain, 2);
        sViewsWithIds.put(R.id.ivPracticeNext, 3);
    }

    public long mDirtyFlags = -1L;

    public DialogPracticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids. tvPracticeScore maps to 1, and since the parent
        // takes the score text last, bindings[1] is passed third.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogPracticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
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
                // Nonzero, including the initial -1, counts as pending.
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
            mDirtyFlags = 0;
        }
    }
}
