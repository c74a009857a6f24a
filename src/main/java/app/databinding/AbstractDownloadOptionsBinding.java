/*
 * Declares the layout binding for a download form. It holds final references to the form's views,
 * passed in once by a subclass constructor, plus a protected view-model slot. Callers reach the
 * URL, file name, folder, credential, proxy, speed, timeout and checkbox widgets through these
 * public fields instead of looking them up. How the model is applied to the views is left to the
 * subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolia.downloader.ui.customview.ExpansionHeader;
import com.garnolia.downloader.ui.customview.FixHintTextInputEditText;

import model.DownloadFormViewModel;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract, so only a subclass that implements setViewModel can be instantiated. Every view field
 * is final and set once by the constructor, so views cannot be swapped after binding.
 */
public abstract class AbstractDownloadOptionsBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final ExpandableLayout advancedOptions;
    public final LinearLayout optionsContainer;
    public final FixHintTextInputEditText fileNameInput;
    public final ImageButton clearButton;
    public final TextView fileNameError;
    public final TextInputEditText urlInput;
    public final ExpansionHeader optionsHeader;
    public final ContentLoadingProgressBar loadingBar;
    public final ImageButton refreshButton;
    public final TextView statusText;
    public final TextInputLayout urlLayout;
    public final TextInputLayout fileNameLayout;
    public final TextInputLayout folderLayout;
    public final TextInputLayout sizeLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout timeoutLayout;
    public final TextInputEditText passwordInput;
    public final TextInputEditText usernameInput;
    public final RelativeLayout headerLayout;
    public final ImageView previewImage;
    public final TextView previewTitle;
    public final TextInputEditText maxSpeedInput;
    public final FixHintTextInputEditText proxyInput;
    public final ImageButton proxyButton;
    public final TextView proxyLabel;
    public final CheckBox resumeCheckBox;
    public final CheckBox overwriteCheckBox;
    public final TextInputEditText timeoutInput;
    public final TextView retryLabel;
    public final CheckBox sslCheckBox;
    public final CheckBox wifiOnlyCheckBox;
    public final ImageButton folderButton;
    public final Spinner folderSpinner;
    public final TextView unitLabel;
    public final AppCompatSeekBar speedSeekBar;
    /**
     * Unlike the views, this is protected and non-final so subclasses can replace it after
     * construction. It starts as null.
     */
    protected DownloadFormViewModel viewModel;

    /**
     * Parameter order differs from field order: the seek bar arrives between textView3 and
     * textInputEditText4, so a subclass must pass arguments in exactly this sequence. A mismatched
     * type fails to compile, but two swapped TextInputEditText or TextView arguments compile
     * silently and land in the wrong fields. The first three arguments go to ViewDataBinding
     * unchanged, and no view is checked for null.
     */
    protected AbstractDownloadOptionsBinding(Object obj, View view, int i, ImageButton imageButton, ExpandableLayout expandableLayout, LinearLayout linearLayout, FixHintTextInputEditText fixHintTextInputEditText, ImageButton imageButton2, TextView textView, TextInputEditText textInputEditText, ExpansionHeader expansionHeader, ContentLoadingProgressBar contentLoadingProgressBar, ImageButton imageButton3, TextView textView2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, TextInputLayout textInputLayout5, TextInputLayout textInputLayout6, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, RelativeLayout relativeLayout, ImageView imageView, TextView textView3, AppCompatSeekBar appCompatSeekBar, TextInputEditText textInputEditText4, FixHintTextInputEditText fixHintTextInputEditText2, ImageButton imageButton4, TextView textView4, CheckBox checkBox, CheckBox checkBox2, TextInputEditText textInputEditText5, TextView textView5, CheckBox checkBox3, CheckBox checkBox4, ImageButton imageButton5, Spinner spinner, TextView textView6) {
        super(obj, view, i);
        this.backButton = imageButton;
        this.advancedOptions = expandableLayout;
        this.optionsContainer = linearLayout;
        this.fileNameInput = fixHintTextInputEditText;
        this.clearButton = imageButton2;
        this.fileNameError = textView;
        this.urlInput = textInputEditText;
        this.optionsHeader = expansionHeader;
        this.loadingBar = contentLoadingProgressBar;
        this.refreshButton = imageButton3;
        this.statusText = textView2;
        this.urlLayout = textInputLayout;
        this.fileNameLayout = textInputLayout2;
        this.folderLayout = textInputLayout3;
        this.sizeLayout = textInputLayout4;
        this.passwordLayout = textInputLayout5;
        this.timeoutLayout = textInputLayout6;
        this.passwordInput = textInputEditText2;
        this.usernameInput = textInputEditText3;
        this.headerLayout = relativeLayout;
        this.previewImage = imageView;
        this.previewTitle = textView3;
        this.speedSeekBar = appCompatSeekBar;
        this.maxSpeedInput = textInputEditText4;
        this.proxyInput = fixHintTextInputEditText2;
        this.proxyButton = imageButton4;
        this.proxyLabel = textView4;
        this.resumeCheckBox = checkBox;
        this.overwriteCheckBox = checkBox2;
        this.timeoutInput = textInputEditText5;
        this.retryLabel = textView5;
        this.sslCheckBox = checkBox3;
        this.wifiOnlyCheckBox = checkBox4;
        this.folderButton = imageButton5;
        this.folderSpinner = spinner;
        this.unitLabel = textView6;
    }

    /**
     * Each subclass decides how a new model is stored and applied; ProgressBinding's counterpart,
     * for example, saves the model, marks a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(DownloadFormViewModel downloadFormViewModel);
}
