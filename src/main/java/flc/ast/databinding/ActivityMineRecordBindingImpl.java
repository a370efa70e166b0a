/*
 * Finds the record screen's views by ID and hands them to the binding's fields. sViewsWithIds
 * gives each view ID a slot, mapBindings fills a slot array from the view tree, and the private
 * constructor casts the slots into the base constructor's parameters. No variables or expressions
 * are declared, so the binding cycle only raises and clears a dirty flag.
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

public class ActivityMineRecordBindingImpl extends ActivityMineRecordBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root view, so the mapped IDs take slots 1 to 5; ivNoData maps to slot 5, which
    // becomes noDataText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivMineRecordBack, 1);
    sViewsWithIds.put(R.id.ivMineRecordClean, 2);
    sViewsWithIds.put(stark.common.api.R.id.container, 3);
    sViewsWithIds.put(R.id.rvMineRecord, 4);
    sViewsWithIds.put(R.id.ivNoData, 5);
  }

  public ActivityMineRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 6 must be one more than the highest slot in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ActivityMineRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[3]
      , (ImageView) bindings[1]
      , (ImageView) bindings[2]
      , (TextView) bindings[5]
      , (RecyclerView) bindings[4]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the flag makes hasPendingBindings report work until executeBindings clears it
        // back to 0.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
