/*
 * Abstract holder for the music library screen's six views; a subclass passes them in through the
 * constructor, which stores each in a final field. Two pairs of parameters share a type (the two
 * icons, the two lists), so a swapped argument still compiles and the caller's order must match
 * this list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the music library's views in the order ActivityMusicLibraryBindingImpl passes them.
 */
public abstract class ActivityMusicLibraryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout event1Container;

  @NonNull
  public final ImageView ivMusicLibraryBack;

  @NonNull
  public final ImageView ivMusicLibraryImport;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView rvMusicLibrary;

  @NonNull
  public final RecyclerView rvMusicTitle;

  public ActivityMusicLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout event1Container, ImageView ivMusicLibraryBack, ImageView ivMusicLibraryImport,
      TextView emptyView, RecyclerView rvMusicLibrary, RecyclerView rvMusicTitle) {
    // _localFieldCount is handed unchanged to ViewDataBinding as the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.event1Container = event1Container;
    this.ivMusicLibraryBack = ivMusicLibraryBack;
    this.ivMusicLibraryImport = ivMusicLibraryImport;
    this.emptyView = emptyView;
    this.rvMusicLibrary = rvMusicLibrary;
    this.rvMusicTitle = rvMusicTitle;
  }
}
