/*
 * Abstract holder for the record list screen's views. The constructor hands the binding component,
 * root and local field count to ViewDataBinding, then stores four view references in final public
 * fields that callers read directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRecordListBinding extends ViewDataBinding {
  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView cleanIcon;

  @NonNull
  public final RecyclerView recordList;

  public ActivityRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noDataText, TextView backText, ImageView cleanIcon, RecyclerView recordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataText = noDataText;
    this.backText = backText;
    this.cleanIcon = cleanIcon;
    this.recordList = recordList;
  }
}
