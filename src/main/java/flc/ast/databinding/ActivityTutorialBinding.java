/*
 * Abstract holder for the tutorial screen's views. It forwards the binding component, root and
 * local field count to ViewDataBinding and keeps five view references, including a
 * SmartRefreshLayout and a RecyclerView, in final public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tutorialList;

  @NonNull
  public final TextView titleText;

  /**
   * Each view is stored exactly as received, so a subclass must pass them in this parameter order.
   */
  public ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView backIcon, SmartRefreshLayout refreshLayout,
      RecyclerView tutorialList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.refreshLayout = refreshLayout;
    this.tutorialList = tutorialList;
    this.titleText = titleText;
  }
}
