/*
 * Binds the file manager layout to a FileManagerViewModel: the type of viewModel.file decides
 * whether the fab and dirFrame are shown, and viewModel.fileName fills pathText. A full pass also
 * sets list padding from dimension resources. dirtyFlags collects the reasons for a pass: a
 * fileName change from its registration, a new model from setViewModel, or a full pass from
 * invalidateAll. executeBindings consumes these bits under the lock. Only fileName is observed;
 * the file field is read only when a new model arrives or on a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolia.downloader.ui.customview.ThemedSwipeRefreshLayout;

import filemanager.FileInfo;
import filemanager.FileManagerViewModel;

public class FileManagerBinding extends FileManagerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final FrameLayout dirFrame;

  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids fill slots 5 to 11, and slots 0 to 4 are tagged views (root, path text, list,
    // fab, dirFrame), giving 12 slots in mapBindings.
    sViewsWithIds.put(com.garnolia.downloader.R.id.app_bar, 5);
    sViewsWithIds.put(com.garnolia.downloader.R.id.toolbar, 6);
    sViewsWithIds.put(com.garnolia.downloader.R.id.swipe_container, 7);
    sViewsWithIds.put(com.garnolia.downloader.R.id.open_system_filemanager_fab, 8);
    sViewsWithIds.put(com.garnolia.downloader.R.id.bottom_bar, 9);
    sViewsWithIds.put(com.garnolia.downloader.R.id.layout_file_name, 10);
    sViewsWithIds.put(com.garnolia.downloader.R.id.file_name, 11);
  }

  public FileManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FileManagerBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 1
        , (FloatingActionButton) bindings[3]
        , (AppBarLayout) bindings[5]
        , (FrameLayout) bindings[9]
        , (CoordinatorLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (TextInputEditText) bindings[11]
        , (TextInputLayout) bindings[10]
        , (MaterialButton) bindings[8]
        , (ThemedSwipeRefreshLayout) bindings[7]
        , (TextView) bindings[1]
        , (Toolbar) bindings[6]
        );
    // Only the five tagged views have binding tags to clear; views found by id keep their own.
    this.fab.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.recyclerView.setTag(null);
    // The base class has no field for dirFrame, so only this binding holds it; its visibility
    // follows the file type.
    this.dirFrame = (FrameLayout) bindings[4];
    this.dirFrame.setTag(null);
    this.pathText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bits: 0x1 fileName changed, 0x2 model replaced, 0x4 full pass. 0x4 alone also triggers
        // the padding step.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFileName((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFileName(ObservableField<String> ViewModelFileName, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                    dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable FileManagerViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FileInfo viewModelFile = null;
    ObservableField<String> viewModelFileName = null;
    int viewModelType = 0;
    boolean viewModelTypeDir = false;
    boolean viewModelTypeFile = false;
    boolean viewModelTypeFileOrDir = true;
    int fabVisibility = 0;
    int dirFrameVisibility = 0;
    String viewModelFileNameGet = null;
    FileManagerViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

      // 0x6 = new model or full pass. A lone fileName change (0x1) skips this block, so the file
      // type is not read again and the fab and dirFrame keep their visibility.
      if ((dirtyFlags & 0x6L) != 0) {
          // read viewModel.file
          viewModelFile = (viewModel != null) ? viewModel.file : null;

          // With no model or no file, viewModelType stays 0, which matches neither 1 nor 2, so
          // both the fab and dirFrame end up GONE.
          if (viewModelFile != null) {
            // read viewModel.file.type
            viewModelType = viewModelFile.type;
          }

          // read viewModel.file.type == 2
          viewModelTypeDir = (viewModelType) == (2);
          // read viewModel.file.type == 1
          viewModelTypeFile = (viewModelType) == (1);
        if((dirtyFlags & 0x6L) != 0) {
          if(viewModelTypeDir) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
        }
        if((dirtyFlags & 0x6L) != 0) {
          if(viewModelTypeFile) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }

          // read viewModel.file.type == 2 ? View.VISIBLE : View.GONE
          dirFrameVisibility = viewModelTypeDir ? View.VISIBLE : View.GONE;
      }

      if (viewModel != null) {
        // read viewModel.fileName
        viewModelFileName = viewModel.fileName;
      }
      // Moves registration 0 to the current model's fileName. With a null model the registration
      // is dropped and pathText is cleared.
      updateRegistration(0, viewModelFileName);

      if (viewModelFileName != null) {
        // read viewModel.fileName.get()
        viewModelFileNameGet = viewModelFileName.get();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // read viewModel.file.type == 1 || viewModel.file.type == 2
      if (!viewModelTypeFile) {
        viewModelTypeFileOrDir = viewModelTypeDir;
      }
      dirtyFlags |= viewModelTypeFileOrDir ? 0x40L : 0x20L;
      fabVisibility = viewModelTypeFileOrDir ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.fab.setVisibility(fabVisibility);
        this.dirFrame.setVisibility(dirFrameVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Runs only on a full pass, since these values come from resources and not the model. End
      // and bottom padding each equal fab_size plus fab_margin in pixels; for example, dimensions
      // of 56dp and 16dp at density 2.0 would give 144 pixels.
      ViewBindingAdapter.setPaddingEnd(this.recyclerView, this.recyclerView.getResources().getDimension(com.garnolia.downloader.R.dimen.fab_size) + this.recyclerView.getResources().getDimension(com.garnolia.downloader.R.dimen.fab_margin));
      ViewBindingAdapter.setPaddingBottom(this.recyclerView, this.recyclerView.getResources().getDimension(com.garnolia.downloader.R.dimen.fab_size) + this.recyclerView.getResources().getDimension(com.garnolia.downloader.R.dimen.fab_margin));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // This runs for any reason bit, so a lone fileName change (0x1) still refreshes pathText.
      TextViewBindingAdapter.setText(this.pathText, viewModelFileNameGet);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (com.garnolia.downloader.BR.viewModel == variableId) {
      setViewModel((FileManagerViewModel) variable);
      return true;
    }
    return false;
  }
}
