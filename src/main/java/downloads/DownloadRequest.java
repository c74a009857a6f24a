/*
 * A single-field Parcelable, so the url can travel as an intent extra; the parcel holds only that
 * string.
 */
package downloads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the add-download screen starts from ("init_params"): the url to fetch.
 */
public class DownloadRequest implements Parcelable {
    public String url;

    public DownloadRequest() {
    }

    protected DownloadRequest(Parcel in) {
        // Reads and writes must stay in the same order; here that is just the url, which may be
        // null.
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadRequest> CREATOR = new Creator<DownloadRequest>() {
        @Override
        public DownloadRequest createFromParcel(Parcel in) {
            return new DownloadRequest(in);
        }

        @Override
        public DownloadRequest[] newArray(int size) {
            return new DownloadRequest[size];
        }
    };
}
