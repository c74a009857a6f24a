/*
 * A data binding class with no variables: it maps the layout's views once in the constructor, and
 * its binding methods do nothing. mapBindings walks the root and fills a six-slot array, using
 * sViewsWithIds to place each button by its id. The private constructor then casts each slot to
 * its field.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Settings section list binding: the five section buttons by id in slots 1 to 5, the root
 * LinearLayout in slot 0.
 */
public class FragmentSettingBinding extends ViewDataBinding {
  /**
   * No included layouts are mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garnolia.downloader.R.id.button_appearance, 1);
    sViewsWithIds.put(com.garnolia.downloader.R.id.button_behavior, 2);
    sViewsWithIds.put(com.garnolia.downloader.R.id.button_storage, 3);
    sViewsWithIds.put(com.garnolia.downloader.R.id.button_browser, 4);
    sViewsWithIds.put(com.garnolia.downloader.R.id.button_limitations, 5);
  }

  @NonNull
  public final Button buttonAppearance;
  @NonNull
  public final Button buttonBehavior;
  @NonNull
  public final Button buttonStorage;
  @NonNull
  public final Button buttonBrowser;
  @NonNull
  public final Button buttonLimitations;
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, the root plus the five buttons in the id table, and it must grow with
    // that table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSettingBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.buttonAppearance = (Button) bindings[1];
    this.buttonBehavior = (Button) bindings[2];
    this.buttonStorage = (Button) bindings[3];
    this.buttonBrowser = (Button) bindings[4];
    this.buttonLimitations = (Button) bindings[5];
    // The root's tag is cleared, then setRootTag stores this binding on the root view so it can be
    // found again from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // There are no bound expressions, so nothing is ever pending, and setVariable accepts no
    // variable.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
