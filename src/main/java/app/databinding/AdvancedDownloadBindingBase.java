/*
 * Holds the view handles and view-model slot of a generated data-binding class. The constructor
 * receives already-inflated widgets and keeps them in public final fields, so callers reach each
 * view directly after inflation. localFieldCount is passed to ViewDataBinding as the number of
 * observable fields the subclass will register. A subclass must implement setViewModel to store a
 * DownloadActionHandler and schedule rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolia.downloader.ui.customview.FixHintTextInputEditText;

import handler.DownloadActionHandler;

/**
 * Stores references only; rebinding and observation come from ViewDataBinding and the subclass.
 */
public abstract class AdvancedDownloadBindingBase extends ViewDataBinding {
    public final MaterialButton addUserAgentButton;
    public final MaterialButton advancedButton;
    public final FixHintTextInputEditText linkEdit;
    public final TextView checksumTitle;
    public final ImageButton folderChooserButton;
    public final LinearLayout afterFetchLayout;
    public final TextView nameTitle;
    public final TextInputEditText userAgentEdit;
    public final TextView savePathTitle;
    public final ImageButton removeUserAgentButton;
    public final TextView freeSpaceText;
    public final ContentLoadingProgressBar fetchProgress;
    public final TextInputLayout linkLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout savePathLayout;
    public final TextInputLayout descriptionLayout;
    public final TextInputLayout refererLayout;
    public final TextInputEditText refererEdit;
    public final TextView checksumEdit;
    public final ContentLoadingProgressBar storageProgressBar;
    public final TextInputEditText piecesEdit;
    public final TextView piecesLabel;
    public final CheckBox checksumCheckBox;
    public final TextInputEditText maxSpeedEdit;
    public final TextView partialSupportWarning;
    public final ContentLoadingProgressBar downloadProgress;
    public final CheckBox partialSupportCheckBox;
    public final ImageButton addRefererButton;
    public final TextView userAgentTitle;
    /**
     * Protected so the subclass setter can assign it; it stays null until setViewModel is called.
     */
    protected DownloadActionHandler viewModel;

    /**
     * The parameter order differs from the field declaration order (folderChooserButton comes
     * before checksumTitle), so a subclass must pass its arguments in this parameter order.
     * Swapping two arguments of the same type, such as two TextInputLayouts, compiles but binds
     * the wrong widget.
     */
    protected AdvancedDownloadBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton addUserAgentButton, MaterialButton advancedButton, FixHintTextInputEditText linkEdit, ImageButton folderChooserButton, TextView checksumTitle, LinearLayout afterFetchLayout, TextView nameTitle, TextInputEditText userAgentEdit, TextView savePathTitle, ImageButton removeUserAgentButton, TextView freeSpaceText, ContentLoadingProgressBar fetchProgress, TextInputLayout linkLayout, TextInputLayout nameLayout, TextInputLayout savePathLayout, TextInputLayout descriptionLayout, TextInputLayout refererLayout, TextInputEditText refererEdit, TextView checksumEdit, ContentLoadingProgressBar storageProgressBar, TextInputEditText piecesEdit, TextView piecesLabel, CheckBox checksumCheckBox, TextInputEditText maxSpeedEdit, TextView partialSupportWarning, ContentLoadingProgressBar downloadProgress, CheckBox partialSupportCheckBox, ImageButton addRefererButton, TextView userAgentTitle) {
        super(bindingComponent, root, localFieldCount);
        this.addUserAgentButton = addUserAgentButton;
        this.advancedButton = advancedButton;
        this.linkEdit = linkEdit;
        this.folderChooserButton = folderChooserButton;
        this.checksumTitle = checksumTitle;
        this.afterFetchLayout = afterFetchLayout;
        this.nameTitle = nameTitle;
        this.userAgentEdit = userAgentEdit;
        this.savePathTitle = savePathTitle;
        this.removeUserAgentButton = removeUserAgentButton;
        this.freeSpaceText = freeSpaceText;
        this.fetchProgress = fetchProgress;
        this.linkLayout = linkLayout;
        this.nameLayout = nameLayout;
        this.savePathLayout = savePathLayout;
        this.descriptionLayout = descriptionLayout;
        this.refererLayout = refererLayout;
        this.refererEdit = refererEdit;
        this.checksumEdit = checksumEdit;
        this.storageProgressBar = storageProgressBar;
        this.piecesEdit = piecesEdit;
        this.piecesLabel = piecesLabel;
        this.checksumCheckBox = checksumCheckBox;
        this.maxSpeedEdit = maxSpeedEdit;
        this.partialSupportWarning = partialSupportWarning;
        this.downloadProgress = downloadProgress;
        this.partialSupportCheckBox = partialSupportCheckBox;
        this.addRefererButton = addRefererButton;
        this.userAgentTitle = userAgentTitle;
    }

    /**
     * Implementations store the handler and request a rebind so bound views pick up its values.
     */
    public abstract void setViewModel(DownloadActionHandler variable);
}
