/*
 * Abstract holder for the music screen's views. The constructor hands the binding component, root
 * and local field count to ViewDataBinding. It then stores eight view references as final public
 * fields: two RelativeLayout containers, a library icon, a search icon, two RecyclerViews and two
 * text views that sit beside those lists.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMusicBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageView libraryIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView appreciateList;

  @NonNull
  public final RecyclerView hotRecommendList;

  @NonNull
  public final TextView appreciateChangeText;

  @NonNull
  public final TextView hotChangeText;

  /**
   * Views arrive positionally and are stored unchanged, so a subclass must match this exact order.
   * The two RelativeLayouts, the two ImageViews, the two RecyclerViews and the two TextViews each
   * share a type, so swapping the two views of a pair would still compile.
   */
  public FragmentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topContainer, RelativeLayout bottomContainer, ImageView libraryIcon,
      ImageView searchIcon, RecyclerView appreciateList, RecyclerView hotRecommendList,
      TextView appreciateChangeText, TextView hotChangeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.libraryIcon = libraryIcon;
    this.searchIcon = searchIcon;
    this.appreciateList = appreciateList;
    this.hotRecommendList = hotRecommendList;
    this.appreciateChangeText = appreciateChangeText;
    this.hotChangeText = hotChangeText;
  }
}
