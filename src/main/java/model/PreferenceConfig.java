/*
 * Carries which settings section to show, and its title, between components as a Parcelable. The
 * two strings are written fragment first, then title, and the Parcel constructor reads them in
 * that same order; changing one side alone swaps or corrupts the values.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which settings section PreferenceActivity shows (the fragment's simple class name) and under
 * what title.
 */
public class PreferenceConfig implements Parcelable {
    private final String fragment;
    private final String title;

    public PreferenceConfig(String fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    protected PreferenceConfig(Parcel in) {
        fragment = in.readString();
        title = in.readString();
    }

    public String getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragment);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example when the config travels in
     * an Intent or Bundle.
     */
    public static final Creator<PreferenceConfig> CREATOR = new Creator<PreferenceConfig>() {
        @Override
        public PreferenceConfig createFromParcel(Parcel in) {
            return new PreferenceConfig(in);
        }

        @Override
        public PreferenceConfig[] newArray(int size) {
            return new PreferenceConfig[size];
        }
    };
}
