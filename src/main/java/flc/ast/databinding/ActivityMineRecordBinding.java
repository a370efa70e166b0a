/*
 * Declares typed view handles for a screen with back and clean buttons, a no-data text and a
 * record list. A subclass locates the views and passes them to the constructor, which stores them
 * in final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMineRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView cleanButton;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView recordList;

  public ActivityMineRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ImageView backButton, ImageView cleanButton, TextView noDataText,
      RecyclerView recordList) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cleanButton = cleanButton;
    this.noDataText = noDataText;
    this.recordList = recordList;
  }
}
