// Stand-in for Play in-app review: the Play Store service it talks to is not here. A request
// answers with a review info, and a launch completes without showing anything.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
