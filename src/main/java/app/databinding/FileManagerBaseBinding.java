/*
 * Holds the views of the file manager screen together with a FileManagerViewModel slot. The views
 * are the app bar, toolbar and path text, the swipe container and list, the fab and system file
 * manager button, and the bottom bar with its file name field. A subclass locates the views,
 * passes them to the constructor and implements setViewModel to store the model and schedule a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolia.downloader.ui.customview.ThemedSwipeRefreshLayout;

import filemanager.FileManagerViewModel;

public abstract class FileManagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * FileManagerBinding assigns fileNameInput and fileNameLayout no bound value, so callers set and
   * read them directly.
   */
  @NonNull
  public final TextInputEditText fileNameInput;

  @NonNull
  public final TextInputLayout fileNameLayout;

  @NonNull
  public final MaterialButton systemFileManagerButton;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final Toolbar toolbar;

  protected FileManagerViewModel viewModel;

  /**
   * toolbar2 is stored in toolbar and every other parameter goes to the field of the same name.
   * _localFieldCount sizes the parent's registration table.
   */
  protected FileManagerBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FloatingActionButton fab, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bottomBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText fileNameInput,
      @NonNull TextInputLayout fileNameLayout,
      @NonNull MaterialButton systemFileManagerButton,
      @NonNull ThemedSwipeRefreshLayout swipeContainer, @NonNull TextView pathText,
      @NonNull Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.fileNameInput = fileNameInput;
    this.fileNameLayout = fileNameLayout;
    this.systemFileManagerButton = systemFileManagerButton;
    this.swipeContainer = swipeContainer;
    this.pathText = pathText;
    this.toolbar = toolbar2;
  }

  public abstract void setViewModel(@Nullable FileManagerViewModel viewModel);
}
