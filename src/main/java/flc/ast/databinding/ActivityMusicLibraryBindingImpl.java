/*
 * Wires the music library screen. sViewsWithIds gives each view ID a slot, mapBindings gathers the
 * matching views from the root into a seven-slot array, and the private constructor casts each
 * slot into the superclass constructor. No variables or expressions are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ysm.piano.mobile.R;

public class ActivityMusicLibraryBindingImpl extends ActivityMusicLibraryBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 holds the root layout, so the six IDs here take slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivMusicLibraryBack, 1);
    sViewsWithIds.put(R.id.ivMusicLibraryImport, 2);
    sViewsWithIds.put(stark.common.api.R.id.container, 3);
    sViewsWithIds.put(R.id.rvMusicLibraryTitle, 4);
    sViewsWithIds.put(R.id.rvMusicLibrary, 5);
    sViewsWithIds.put(R.id.ivNoData, 6);
  }

  public ActivityMusicLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ActivityMusicLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order. The list in slot 5 comes before the title list in
    // slot 4, and ivNoData in slot 6 is cast to TextView.
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[3]
      , (ImageView) bindings[1]
      , (ImageView) bindings[2]
      , (TextView) bindings[6]
      , (RecyclerView) bindings[5]
      , (RecyclerView) bindings[4]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
    // Returns true for any variable ID without storing the value.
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
