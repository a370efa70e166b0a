/*
 * Abstract holder for the piano screen's views. It passes the binding component, root and local
 * field count to ViewDataBinding. It then stores seven references as final public fields: two
 * RelativeLayout containers, a title text view, start and add icons, a song RecyclerView and a
 * time text view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPianoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final RecyclerView songList;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters are stored positionally. topContainer and bottomContainer, startIcon and addIcon,
   * and titleText and timeText each share a type, so a subclass must keep this order.
   */
  public FragmentPianoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topContainer, RelativeLayout bottomContainer, TextView titleText,
      ImageView startIcon, ImageView addIcon, RecyclerView songList, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.titleText = titleText;
    this.startIcon = startIcon;
    this.addIcon = addIcon;
    this.songList = songList;
    this.timeText = timeText;
  }
}
