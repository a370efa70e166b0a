/*
 * Takes activity_search's back icon, search field, start icon and result list by id once at
 * construction. mapBindings fills an array by each id's slot and the private constructor casts
 * each slot to its field type; the binding hooks do nothing since the layout observes nothing.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ysm.piano.mobile.R;

/**
 * Binding for activity_search. The layout binds no variables, so it only looks up its views once.
 */
public class ActivitySearchBinding extends ViewDataBinding {

    /**
     * Slots run 1 to 4, so the array is sized 5 and slot 0 stays unused.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivSearchBack, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.ivSearchStart, 3);
        sViewsWithIds.put(R.id.rvSearch, 4);
    }

    @NonNull
    public final ImageView ivSearchBack;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearchStart;

    @NonNull
    public final RecyclerView rvSearch;

    public ActivitySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0: no observable fields are tracked.
        super(bindingComponent, root, 0);
        ivSearchBack = (ImageView) bindings[1];
        etSearch = (EditText) bindings[2];
        ivSearchStart = (ImageView) bindings[3];
        rvSearch = (RecyclerView) bindings[4];
        // The root's layout tag is cleared before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Never reports pending work, since executeBindings is empty.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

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
