/*
 * Holds the detail pane's title as LiveData so the screen can observe its changes.
 */
package model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The settings screen's state: the title of the section in the detail pane.
 */
public class SettingsViewModel extends ViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
}
