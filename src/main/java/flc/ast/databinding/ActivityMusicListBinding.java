/*
 * Holds the music list screen's views as final typed fields: a back text, an import button, a
 * no-data text, the music list and the title list. A subclass finds the views and passes them to
 * the constructor in that order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMusicListBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView importButton;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final RecyclerView titleList;

  public ActivityMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, ImageView importButton, TextView noDataText, RecyclerView musicList,
      RecyclerView titleList) {
    // The base class is set up with the component, the root and the local field count before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.importButton = importButton;
    this.noDataText = noDataText;
    this.musicList = musicList;
    this.titleList = titleList;
  }
}
