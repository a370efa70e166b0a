/*
 * Connects the piano training screen's layout to typed view references. A static table gives
 * eleven view ids their array slots. The constructor has the data binding library walk the
 * inflated tree into a twelve-slot array, then casts those slots and passes them to the parent
 * constructor in its parameter order. A single dirty flag, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, which writes nothing
 * to the views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.piano.lib.widget.PianoSeekBar;
import com.stark.piano.lib.widget.PianoSongPlayer;

import ysm.piano.mobile.R;

public class ActivityPianoTrainBindingImpl extends ActivityPianoTrainBinding  {

    /**
     * Id-to-slot table read by mapBindings. Slot 0 is kept for the root, so the ids take slots 1
     * to 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPianoTrainBack, 1);
        sViewsWithIds.put(R.id.ivPianoTrainMode, 2);
        sViewsWithIds.put(R.id.ivPianoTrainStart, 3);
        sViewsWithIds.put(R.id.llPianoTrain, 4);
        sViewsWithIds.put(R.id.tvPianoTrainTime, 5);
        sViewsWithIds.put(R.id.ivPianoTrainStop, 6);
        sViewsWithIds.put(R.id.ivPianoTrainAdd, 7);
        sViewsWithIds.put(R.id.pianoSeekBar, 8);
        sViewsWithIds.put(R.id.ivPianoTrainReduce, 9);
        sViewsWithIds.put(R.id.pbProgress, 10);
        sViewsWithIds.put(R.id.pianoSongPlayer, 11);
    }

    /**
     * Starts nonzero, so a rebind counts as pending from the moment the object exists.
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ActivityPianoTrainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is the 11 mapped ids plus the root at index 0. For example,
        // tvPianoTrainTime maps to 5, so that view lands in bindings[5] and is passed last as a
        // TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityPianoTrainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7], (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[9],
                (ImageView) bindings[3], (ImageView) bindings[6], (LinearLayout) bindings[4],
                (ProgressBar) bindings[10], (PianoSeekBar) bindings[8], (PianoSongPlayer) bindings[11],
                (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind as soon as the views are wired.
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
            mDirtyFlags = 0;
        }
    }
}
