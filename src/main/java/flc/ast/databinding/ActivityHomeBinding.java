/*
 * Takes the five views of activity_home by id once at construction and exposes them as final
 * fields. mapBindings walks the root and fills an array by the slot each id is given; the private
 * constructor casts each slot to its field type. Every binding hook is a no-op, because the layout
 * observes and binds nothing.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.piano.mobile.R;

/**
 * Binding for activity_home. The layout binds no variables, so it only looks up its views once.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Slots start at 1, so mapBindings is asked for 6 entries and slot 0 is never read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flHomeContainer, 1);
        sViewsWithIds.put(R.id.tvHomePiano, 2);
        sViewsWithIds.put(R.id.tvHomeMine, 3);
        sViewsWithIds.put(R.id.tvHomeNovice, 4);
        sViewsWithIds.put(R.id.tvHomeAdvanced, 5);
    }

    @NonNull
    public final FrameLayout flHomeContainer;

    @NonNull
    public final TextView tvHomePiano;

    @NonNull
    public final TextView tvHomeMine;

    @NonNull
    public final TextView tvHomeNovice;

    @NonNull
    public final TextView tvHomeAdvanced;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        flHomeContainer = (FrameLayout) bindings[1];
        tvHomePiano = (TextView) bindings[2];
        tvHomeMine = (TextView) bindings[3];
        tvHomeNovice = (TextView) bindings[4];
        tvHomeAdvanced = (TextView) bindings[5];
        // Clears the root's layout tag, then setRootTag stores this binding on the root so it can
        // be found from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returning false tells callers that no variable id is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
