/*
 * Keeps a scrollable download-options form and a DownloadFormViewModel in sync in both directions.
 * The constructor maps the inflated views, clears their binding tags and marks everything dirty.
 * Changes on the form data and on three view-model observables arrive through onFieldChange, which
 * sets bits in dirtyFlags. The framework later calls executeBindings, which pushes only the
 * changed values into the views. Edits in the text fields and check boxes flow back through the
 * InverseBindingListener fields, which write into viewModel.formData, and every read or write of
 * dirtyFlags happens under the binding's own monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.customview.ExpansionHeader;
import com.garnolia.downloader.ui.customview.FixHintTextInputEditText;

import binding.SizeTextBindingAdapter;
import model.DownloadFormData;
import model.DownloadFormViewModel;

import net.cachapa.expandablelayout.ExpandableLayout;

import adapters.CheckedBindingAdapter;
import adapters.ProgressBindingAdapter;
import adapters.TextBindingAdapter;

/**
 * Binding with four observed local fields, numbered 0 to 3 in onFieldChange, over a bindings array
 * of 37 views. Slot 0 is the root scroll view, the tagged views fill slots 1 to 17, and id-only
 * views fill slots 18 to 36.
 */
public class AdvancedDownloadBinding extends AbstractDownloadOptionsBinding {

    /**
     * The layout passes no included layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the view ids of views that carry an id but no binding expression to their fixed slots
     * (18 to 36) in the array built by mapBindings. The constructor reads those slots by the same
     * numbers, so both must change together.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_link, 18);
        viewsWithIds.put(R.id.fetch_progress, 19);
        viewsWithIds.put(R.id.layout_name, 20);
        viewsWithIds.put(R.id.layout_save_path, 21);
        viewsWithIds.put(R.id.folder_chooser_button, 22);
        viewsWithIds.put(R.id.after_fetch_layout, 23);
        viewsWithIds.put(R.id.partial_support_warning, 24);
        viewsWithIds.put(R.id.partial_support_warning_img, 25);
        viewsWithIds.put(R.id.expansion_header, 26);
        viewsWithIds.put(R.id.advanced_layout, 27);
        viewsWithIds.put(R.id.layout_description, 28);
        viewsWithIds.put(R.id.pieces_number, 29);
        viewsWithIds.put(R.id.user_agent_title, 30);
        viewsWithIds.put(R.id.user_agent, 31);
        viewsWithIds.put(R.id.add_user_agent, 32);
        viewsWithIds.put(R.id.checksum_title, 33);
        viewsWithIds.put(R.id.layout_checksum, 34);
        viewsWithIds.put(R.id.referer_title, 35);
        viewsWithIds.put(R.id.layout_referer, 36);
    }

    /**
     * Two-way callback for fileNameInput: reads its current text and stores it in the form data
     * through setFileName. It does nothing while no view model or form data is set, so an edit
     * made before setViewModel is not kept. It is attached only on a full rebind (bit 0x40000).
     */
    private InverseBindingListener urlListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String ss = TextBindingAdapter.getTextString(fileNameInput);
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setFileName(ss);
                }
            }
        }
    };
    /**
     * Two-way callback for urlInput: copies its text into the form data through setUrl, and skips
     * the write when the view model or its form data is null.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String ss = TextBindingAdapter.getTextString(urlInput);
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setUrl(ss);
                }
            }
        }
    };
    /**
     * Two-way callback for passwordInput: copies its text into the form data through setPassword,
     * with the same null checks as the other listeners.
     */
    private InverseBindingListener savePathListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String ss = TextBindingAdapter.getTextString(passwordInput);
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setPassword(ss);
                }
            }
        }
    };
    /**
     * Two-way callback for usernameInput: copies its text into the form data through setUsername,
     * and skips the write when the view model or form data is missing.
     */
    private InverseBindingListener checksumListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String ss = TextBindingAdapter.getTextString(usernameInput);
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setUsername(ss);
                }
            }
        }
    };
    /**
     * Two-way callback for proxyInput: copies its text into the form data through setReferer.
     * proxyInput also gets its hint from the referer strings during the full rebind.
     */
    private InverseBindingListener refererListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String ss = TextBindingAdapter.getTextString(proxyInput);
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setReferer(ss);
                }
            }
        }
    };
    /**
     * Two-way callback for resumeCheckBox: stores its checked state through setResume whenever the
     * box is toggled.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = resumeCheckBox.isChecked();
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setResume(newValue);
                }
            }
        }
    };
    /**
     * Two-way callback for overwriteCheckBox: stores its checked state through setOverwrite.
     */
    private InverseBindingListener partialSupportListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = overwriteCheckBox.isChecked();
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setOverwrite(newValue);
                }
            }
        }
    };
    /**
     * Two-way callback for sslCheckBox: stores its checked state through setSslEnabled, whether or
     * not the box is currently visible.
     */
    private InverseBindingListener checksumCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = sslCheckBox.isChecked();
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setSslEnabled(newValue);
                }
            }
        }
    };
    /**
     * Two-way callback for wifiOnlyCheckBox: stores its checked state through setWifiOnly.
     */
    private InverseBindingListener maxSpeedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = wifiOnlyCheckBox.isChecked();
            DownloadFormViewModel viewModel = AdvancedDownloadBinding.this.viewModel;
            if (viewModel != null) {
                DownloadFormData f = viewModel.formData;
                if (f != null) {
                    f.setWifiOnly(newValue);
                }
            }
        }
    };
    // each bit marks a part of the layout that has to be rebound
    private long dirtyFlags = -1;

    /**
     * Root view of the layout, taken from slot 0. It is kept here rather than in the base class,
     * and is used only to clear its tag.
     */
    private final NestedScrollView rootScrollView;

    /**
     * Inflation entry point: mapBindings walks root once and fills an array of 37 views, using the
     * binding tags and viewsWithIds to decide which slot each view lands in.
     */
    public AdvancedDownloadBinding(DataBindingComponent b, View root) {
        this(b, root, ViewDataBinding.mapBindings(b, root, 37, includes, viewsWithIds));
    }

    private AdvancedDownloadBinding(DataBindingComponent b, View root, Object[] bindings) {
        // The 4 is the number of observed local fields (form data, buttonsVisible,
        // sslCheckBoxVisible, speedSteps). Each view is cast to its widget type, so a layout whose
        // slots hold other widgets throws ClassCastException here.
        super(b, root, 4, (ImageButton) bindings[32], (ExpandableLayout) bindings[27], (LinearLayout) bindings[23],
                (FixHintTextInputEditText) bindings[14], (ImageButton) bindings[15], (TextView) bindings[33],
                (TextInputEditText) bindings[11], (ExpansionHeader) bindings[26],
                (ContentLoadingProgressBar) bindings[19], (ImageButton) bindings[22], (TextView) bindings[5],
                (TextInputLayout) bindings[34], (TextInputLayout) bindings[28], (TextInputLayout) bindings[18],
                (TextInputLayout) bindings[20], (TextInputLayout) bindings[36], (TextInputLayout) bindings[21],
                (TextInputEditText) bindings[1], (TextInputEditText) bindings[3], (RelativeLayout) bindings[24],
                (ImageView) bindings[25], (TextView) bindings[29], (AppCompatSeekBar) bindings[12],
                (TextInputEditText) bindings[13], (FixHintTextInputEditText) bindings[16],
                (ImageButton) bindings[17], (TextView) bindings[35], (CheckBox) bindings[8], (CheckBox) bindings[7],
                (TextInputEditText) bindings[4], (TextView) bindings[6], (CheckBox) bindings[9],
                (CheckBox) bindings[10], (ImageButton) bindings[2], (Spinner) bindings[31],
                (TextView) bindings[30]);
        // Clears the binding tags set at inflation on every view that has binding expressions, so
        // their tags are free again after mapping.
        this.fileNameInput.setTag(null);
        this.clearButton.setTag(null);
        this.urlInput.setTag(null);
        this.statusText.setTag(null);
        this.passwordInput.setTag(null);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.usernameInput.setTag(null);
        this.speedSeekBar.setTag(null);
        this.maxSpeedInput.setTag(null);
        this.proxyInput.setTag(null);
        this.proxyButton.setTag(null);
        this.resumeCheckBox.setTag(null);
        this.overwriteCheckBox.setTag(null);
        this.timeoutInput.setTag(null);
        this.retryLabel.setTag(null);
        this.sslCheckBox.setTag(null);
        this.wifiOnlyCheckBox.setTag(null);
        this.folderButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit and requests a rebind, so the first executeBindings fills every
        // view and attaches all the listeners.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange slot 2. fieldId 0 means the ObservableBoolean's value changed;
     * it sets bit 0x4, so the next pass recomputes sslCheckBox visibility. Any other id returns
     * false, which asks for no rebind.
     */
    private boolean onChangeViewModelSslCheckBoxVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through slot 3. A change of the ObservableInt sets bit 0x8, which in executeBindings
     * recomputes only the seek bar maximum.
     */
    private boolean onChangeViewModelSpeedSteps(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each property id reported by the form data to its own dirty bit. Id 0 (whole object
     * changed) sets 0x1, which every form-data mask in executeBindings contains, so all form
     * fields are re-read. For example, id 11 sets 0x8000, and the mask 0x48011 then refreshes both
     * the seek bar and the max-speed text. Unknown ids return false and leave the flags unchanged.
     */
    private boolean onChangeFormData(DownloadFormData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                this.dirtyFlags |= 0x200;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlags |= 0x400;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.dirtyFlags |= 0x800;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through slot 1. A change of buttonsVisible sets bit 0x2, which re-applies the
     * visibility of the clear, proxy and folder buttons.
     */
    private boolean onChangeViewModelButtonsVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is pending. After construction the flags hold 0x40000, so a
            // new binding reports pending work until its first executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Every mask in executeBindings
            // contains 0x40000, so the next pass rewrites every view and reattaches the listeners.
            this.dirtyFlags = 0x40000;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateRegistration in executeBindings: 0 form
        // data, 1 buttonsVisible, 2 sslCheckBoxVisible, 3 speedSteps. Returning true tells the
        // framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFormData((DownloadFormData) object, fieldId);
            case 1:
                return onChangeViewModelButtonsVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelSslCheckBoxVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSpeedSteps((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(DownloadFormViewModel variable) {
        // Bit 0x10 is part of every value mask in executeBindings, though not the listener mask.
        // Setting it makes the next pass re-read the form data and all three observables and move
        // their registrations to the new view model.
        this.viewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags under the lock, then computes values only for the dirty groups
     * and finally writes each view whose mask matches. A change that arrives after the copy sets
     * fresh bits and requests another pass, so it is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on a single view model even if
        // setViewModel runs meanwhile.
        DownloadFormViewModel viewModel = this.viewModel;
        String formDataPassword;
        int speedProgress;
        int buttonsVisibility;
        int speedSeekBarMax;
        String formDataFileName;
        String formDataTimeout;
        boolean formDataOverwrite;
        boolean formDataWifiOnly;
        String formDataUsername;
        long formDataDownloadSize;
        boolean formDataSslEnabled;
        long formDataStorageFreeSpace;
        String formDataUrl;
        boolean formDataResume;
        String formDataReferer;
        String speedText;
        int sslCheckBoxVisibility;
        // Bits 0 to 18 are all the dirty bits. When none is set nothing is read, and the defaults
        // in the final else feed no view, because every write below also needs one of these bits.
        if ((dirtyFlags & 0x7FFFF) != 0) {
            // True for any form-data bit, the view-model bit or the full-rebind bit. The three
            // observable-only bits 0x2, 0x4 and 0x8 alone skip reading the form data.
            if ((dirtyFlags & 0x7FFF1) != 0) {
                DownloadFormData formData;
                if (viewModel != null) {
                    formData = viewModel.formData;
                } else {
                    formData = null;
                }
                // Moves the slot-0 listener onto the current form data, or drops it when the form
                // data is null, so later property changes reach onChangeFormData.
                updateRegistration(0, formData);
                // Each getter runs only when its own bit, the view-model bit, the whole-object bit
                // or the full-rebind bit is set. With null form data, strings become null, flags
                // false and sizes 0.
                formDataPassword = (dirtyFlags & 0x40031) != 0 && formData != null ? formData.getPassword() : null;
                if ((dirtyFlags & 0x50011) != 0 && formData != null) {
                    formDataFileName = formData.getFileName();
                } else {
                    formDataFileName = null;
                }
                if ((dirtyFlags & 0x40091) != 0 && formData != null) {
                    formDataTimeout = formData.getTimeout();
                } else {
                    formDataTimeout = null;
                }
                if ((dirtyFlags & 0x40411) != 0 && formData != null) {
                    formDataOverwrite = formData.isOverwrite();
                } else {
                    formDataOverwrite = false;
                }
                if ((dirtyFlags & 0x42011) != 0 && formData != null) {
                    formDataWifiOnly = formData.isWifiOnly();
                } else {
                    formDataWifiOnly = false;
                }
                if ((dirtyFlags & 0x40051) != 0 && formData != null) {
                    formDataUsername = formData.getUsername();
                } else {
                    formDataUsername = null;
                }
                if ((dirtyFlags & 0x40211) != 0 && formData != null) {
                    formDataDownloadSize = formData.getDownloadSize();
                } else {
                    formDataDownloadSize = 0;
                }
                if ((dirtyFlags & 0x41011) != 0 && formData != null) {
                    formDataSslEnabled = formData.isSslEnabled();
                } else {
                    formDataSslEnabled = false;
                }
                if ((dirtyFlags & 0x40111) != 0 && formData != null) {
                    formDataStorageFreeSpace = formData.getStorageFreeSpace();
                } else {
                    formDataStorageFreeSpace = 0;
                }
                if ((dirtyFlags & 0x44011) != 0 && formData != null) {
                    formDataUrl = formData.getUrl();
                } else {
                    formDataUrl = null;
                }
                if ((dirtyFlags & 0x40811) != 0 && formData != null) {
                    formDataResume = formData.isResume();
                } else {
                    formDataResume = false;
                }
                if ((dirtyFlags & 0x60011) != 0 && formData != null) {
                    formDataReferer = formData.getReferer();
                } else {
                    formDataReferer = null;
                }
                // For example, a max speed of 5 gives the text "5" and seek bar progress 4. With
                // no form data the text is "0" and the progress is -1.
                if ((dirtyFlags & 0x48011) != 0) {
                    if (formData != null) {
                        speedProgress = formData.getMaxSpeed();
                    } else {
                        speedProgress = 0;
                    }
                    speedText = String.valueOf(speedProgress);
                    // the seek bar position is one less than the shown value
                    speedProgress--;
                } else {
                    speedText = null;
                    speedProgress = 0;
                }
            } else {
                // Only observable bits are dirty here. These form defaults feed no view, because
                // each form-data write's mask needs a form, view-model or full-rebind bit.
                formDataDownloadSize = 0;
                formDataStorageFreeSpace = 0;
                formDataPassword = null;
                formDataFileName = null;
                formDataTimeout = null;
                formDataUsername = null;
                formDataUrl = null;
                formDataReferer = null;
                speedText = null;
                speedProgress = 0;
                formDataOverwrite = false;
                formDataWifiOnly = false;
                formDataSslEnabled = false;
                formDataResume = false;
            }
            // The buttons depend on the buttonsVisible observable, on a new view model or on a
            // full rebind.
            long buttonsDirtyFlags = dirtyFlags & 0x40012;
            // Starts as GONE and becomes VISIBLE only when the observable exists and is true.
            sslCheckBoxVisibility = View.GONE;
            if (buttonsDirtyFlags != 0) {
                ObservableBoolean buttonsVisible;
                if (viewModel != null) {
                    buttonsVisible = viewModel.buttonsVisible;
                } else {
                    buttonsVisible = null;
                }
                // Registers slot 1 on the current observable, or clears the slot when the view
                // model is missing.
                updateRegistration(1, buttonsVisible);
                boolean showButtons;
                if (buttonsVisible != null) {
                    showButtons = buttonsVisible.get();
                } else {
                    showButtons = false;
                }
                if (buttonsDirtyFlags != 0) {
                    dirtyFlags |= showButtons ? 0x400000 : 0x200000;
                }
                // A false or missing observable hides all three buttons with GONE, so they also
                // take no layout space.
                if (!showButtons) {
                    buttonsVisibility = View.GONE;
                } else {
                    buttonsVisibility = View.VISIBLE;
                }
            } else {
                buttonsVisibility = View.VISIBLE;
            }
            // SSL check box visibility depends on its observable, on a new view model or on a full
            // rebind.
            long sslDirtyFlags = dirtyFlags & 0x40014;
            if (sslDirtyFlags != 0) {
                ObservableBoolean sslCheckBoxVisible;
                if (viewModel != null) {
                    sslCheckBoxVisible = viewModel.sslCheckBoxVisible;
                } else {
                    sslCheckBoxVisible = null;
                }
                // Registers slot 2 so later value changes reach
                // onChangeViewModelSslCheckBoxVisible.
                updateRegistration(2, sslCheckBoxVisible);
                boolean showSslCheckBox;
                if (sslCheckBoxVisible != null) {
                    showSslCheckBox = sslCheckBoxVisible.get();
                } else {
                    showSslCheckBox = false;
                }
                if (sslDirtyFlags != 0) {
                    dirtyFlags |= showSslCheckBox ? 0x100000 : 0x80000;
                }
                if (showSslCheckBox) {
                    sslCheckBoxVisibility = View.VISIBLE;
                }
            } else {
                sslCheckBoxVisibility = View.VISIBLE;
            }
            // The seek bar maximum is recomputed when speedSteps changes, the view model changes
            // or a full rebind runs.
            if ((dirtyFlags & 0x40018) != 0) {
                ObservableInt speedSteps;
                if (viewModel != null) {
                    speedSteps = viewModel.speedSteps;
                } else {
                    speedSteps = null;
                }
                // Registers slot 3 so later value changes reach onChangeViewModelSpeedSteps.
                updateRegistration(3, speedSteps);
                // Seek bar positions run from 0 to steps minus 1. For example, 10 steps gives a
                // max of 9; a missing observable gives -1.
                speedSeekBarMax = (speedSteps != null ? speedSteps.get() : 0) - 1;
            } else {
                speedSeekBarMax = 0;
            }
        } else {
            formDataDownloadSize = 0;
            formDataStorageFreeSpace = 0;
            formDataPassword = null;
            formDataUsername = null;
            formDataFileName = null;
            formDataTimeout = null;
            formDataUrl = null;
            formDataReferer = null;
            speedText = null;
            speedSeekBarMax = 0;
            speedProgress = 0;
            formDataSslEnabled = false;
            buttonsVisibility = View.VISIBLE;
            formDataOverwrite = false;
            formDataWifiOnly = false;
            formDataResume = false;
            sslCheckBoxVisibility = View.VISIBLE;
        }
        // Writes the file name only when bit 0x10000, the whole-object bit, the view-model bit or
        // the full-rebind bit is set.
        if ((dirtyFlags & 0x50011) != 0) {
            TextBindingAdapter.setText(fileNameInput, formDataFileName);
        }
        if ((dirtyFlags & 0x40000) != 0) {
            // Runs only on a full rebind, so each watcher and checked listener is attached once
            // rather than on every value change. Later edits report through the matching
            // InverseBindingListener above.
            TextBindingAdapter.setTextWatcher(fileNameInput, null, null, null, urlListener);
            TextBindingAdapter.setTextWatcher(urlInput, null, null, null, nameListener);
            TextBindingAdapter.setTextWatcher(passwordInput, null, null, null, savePathListener);
            TextBindingAdapter.setTextWatcher(usernameInput, null, null, null, checksumListener);
            // Builds the hint from the referer_description format string, with the referer string
            // as its single argument.
            this.proxyInput.setHint(this.proxyInput.getResources().getString(R.string.referer_description, new Object[]{this.proxyInput.getResources().getString(R.string.referer)}));
            TextBindingAdapter.setTextWatcher(proxyInput, null, null, null, refererListener);
            CheckedBindingAdapter.setListeners(resumeCheckBox, null, checkedListener);
            CheckedBindingAdapter.setListeners(overwriteCheckBox, null, partialSupportListener);
            CheckedBindingAdapter.setListeners(sslCheckBox, null, checksumCheckListener);
            CheckedBindingAdapter.setListeners(wifiOnlyCheckBox, null, maxSpeedListener);
        }
        if ((dirtyFlags & 0x40012) != 0) {
            // The three buttons always share one visibility value.
            this.clearButton.setVisibility(buttonsVisibility);
            this.proxyButton.setVisibility(buttonsVisibility);
            this.folderButton.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0x44011) != 0) {
            // The same form-data mask that read the URL also gates its write, so a skipped read
            // never writes null into the field.
            TextBindingAdapter.setText(urlInput, formDataUrl);
        }
        if ((dirtyFlags & 0x40111) != 0) {
            TextView statusTextView = statusText;
            // Shows the free storage space in statusText, passing the raw byte count and the
            // storage_free_space label to SizeTextBindingAdapter.
            SizeTextBindingAdapter.setSizeText(statusTextView, formDataStorageFreeSpace, statusTextView.getResources().getString(R.string.storage_free_space));
        }
        if ((dirtyFlags & 0x40031) != 0) {
            TextBindingAdapter.setText(passwordInput, formDataPassword);
        }
        if ((dirtyFlags & 0x40051) != 0) {
            TextBindingAdapter.setText(usernameInput, formDataUsername);
        }
        if ((dirtyFlags & 0x48011) != 0) {
            // Progress and text share bit 0x8000, so the seek bar position and the shown max speed
            // change together.
            ProgressBindingAdapter.setProgress(speedSeekBar, speedProgress);
            TextBindingAdapter.setText(maxSpeedInput, speedText);
        }
        if ((dirtyFlags & 0x40018) != 0) {
            // The maximum is written separately under bit 0x8, so a change of speedSteps alone
            // leaves progress and text untouched.
            speedSeekBar.setMax(speedSeekBarMax);
        }
        if ((dirtyFlags & 0x60011) != 0) {
            TextBindingAdapter.setText(proxyInput, formDataReferer);
        }
        if ((dirtyFlags & 0x40811) != 0) {
            // The resume box's checked state comes from the form data under bit 0x800, while its
            // listener writes back through setResume.
            CheckedBindingAdapter.setChecked(resumeCheckBox, formDataResume);
        }
        if ((dirtyFlags & 0x40411) != 0) {
            CheckedBindingAdapter.setChecked(overwriteCheckBox, formDataOverwrite);
        }
        if ((dirtyFlags & 0x40091) != 0) {
            TextBindingAdapter.setText(timeoutInput, formDataTimeout);
        }
        if ((dirtyFlags & 0x40211) != 0) {
            TextView retryLabelView = retryLabel;
            // Shows the download size in retryLabel, passing the value and the download_size label
            // to SizeTextBindingAdapter.
            SizeTextBindingAdapter.setSizeText(retryLabelView, formDataDownloadSize, retryLabelView.getResources().getString(R.string.download_size));
        }
        if ((dirtyFlags & 0x40014) != 0) {
            // Visibility and checked state of sslCheckBox are driven by different bits: 0x4 here
            // and 0x1000 below.
            sslCheckBox.setVisibility(sslCheckBoxVisibility);
        }
        if ((dirtyFlags & 0x41011) != 0) {
            CheckedBindingAdapter.setChecked(sslCheckBox, formDataSslEnabled);
        }
        if ((dirtyFlags & 0x42011) != 0) {
            // The Wi-Fi-only box is driven by bit 0x2000 and written back through
            // maxSpeedListener.
            CheckedBindingAdapter.setChecked(wifiOnlyCheckBox, formDataWifiOnly);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic entry used with BR ids: only BR.viewModel is accepted, and any other id returns
        // false and is ignored. An object of another type throws ClassCastException.
        if (com.garnolia.downloader.BR.viewModel == variableId) {
            setViewModel((DownloadFormViewModel) variable);
            return true;
        }
        return false;
    }
}
