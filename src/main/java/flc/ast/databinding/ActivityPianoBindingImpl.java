/*
 * Binds the piano screen's views. sViewsWithIds gives each of eleven view IDs a slot from 1 to 11,
 * mapBindings gathers them from the root into a twelve-slot array with the root at slot 0, and the
 * private constructor casts each slot into the superclass constructor. Nothing is bound by
 * expression, so the rebind cycle only sets and clears mDirtyFlags.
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

import com.stark.piano.lib.widget.PianoKeyBoard;
import com.stark.piano.lib.widget.PianoSeekBar;

import ysm.piano.mobile.R;

public class ActivityPianoBindingImpl extends ActivityPianoBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivPianoBack, 1);
    sViewsWithIds.put(R.id.ivPianoMusicList, 2);
    sViewsWithIds.put(R.id.ivPianoRecordList, 3);
    sViewsWithIds.put(R.id.ivPianoRecordStart, 4);
    sViewsWithIds.put(R.id.llPianoRecord, 5);
    sViewsWithIds.put(R.id.tvPianoRecordTime, 6);
    sViewsWithIds.put(R.id.ivPianoRecordStop, 7);
    sViewsWithIds.put(R.id.ivPianoAdd, 8);
    sViewsWithIds.put(R.id.pianoSeekBar, 9);
    sViewsWithIds.put(R.id.ivPianoReduce, 10);
    sViewsWithIds.put(R.id.pianoKeyBoard, 11);
  }

  public ActivityPianoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ActivityPianoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order. ivPianoAdd from slot 8
    // comes first, ivPianoBack in slot 1 is cast to TextView, and the keyboard, seek bar and
    // record time come from slots 11, 9 and 6.
    super(bindingComponent, root, 0
      , (ImageView) bindings[8]
      , (TextView) bindings[1]
      , (ImageView) bindings[2]
      , (ImageView) bindings[3]
      , (ImageView) bindings[4]
      , (ImageView) bindings[7]
      , (ImageView) bindings[10]
      , (LinearLayout) bindings[5]
      , (PianoKeyBoard) bindings[11]
      , (PianoSeekBar) bindings[9]
      , (TextView) bindings[6]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll sets the dirty flag and schedules a rebind right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Any variable ID is reported as handled without being stored.
    return true;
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
