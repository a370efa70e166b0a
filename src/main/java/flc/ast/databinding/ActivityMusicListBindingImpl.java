/*
 * Connects the music list layout to ActivityMusicListBinding's fields. Each mapped view ID gets a
 * slot, mapBindings gathers the views into a six-slot array, and the private constructor casts the
 * slots into the base fields. With no variables bound, the rebind cycle only sets and clears
 * mDirtyFlags.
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

public class ActivityMusicListBindingImpl extends ActivityMusicListBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivMusicListBack, 1);
    sViewsWithIds.put(R.id.ivMusicListImport, 2);
    sViewsWithIds.put(R.id.rvMusicListTitle, 3);
    sViewsWithIds.put(R.id.rvMusicList, 4);
    sViewsWithIds.put(R.id.ivNoData, 5);
  }

  public ActivityMusicListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 6 covers the root in slot 0 plus slots 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ActivityMusicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // rvMusicListTitle sits in slot 3 and becomes titleList, while rvMusicList in slot 4 becomes
    // musicList. ivMusicListBack in slot 1 and ivNoData in slot 5 are both cast to TextView.
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      , (ImageView) bindings[2]
      , (TextView) bindings[5]
      , (RecyclerView) bindings[4]
      , (RecyclerView) bindings[3]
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is all a rebind does, and after it hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
