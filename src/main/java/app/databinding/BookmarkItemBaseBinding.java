/*
 * Holds the three views of a bookmark row, nameText, urlText and menuButton, once a subclass has
 * located them and passed them in. The row declares no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BookmarkItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView urlText;

  /**
   * Passes the local field count up unchanged; the row binding passes 0 because it observes
   * nothing.
   */
  protected BookmarkItemBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageButton menuButton, @NonNull TextView nameText,
      @NonNull TextView urlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.nameText = nameText;
    this.urlText = urlText;
  }
}
