/*
 * Hands out one shared Retrofit for the suggestion calls and builds it again whenever the base URL
 * property changes between calls. Replies come back as plain Strings inside RxJava 3 Observables.
 */
package api;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit client of the suggestion service. Its base URL is the system property
 * "suggestions.base_url"; runs and tests point it at the local stand-in.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "suggestions.base_url";
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getInstance() {
        String url = System.getProperty(BASE_URL_PROPERTY, "https://suggestqueries.google.com/");
        // Example: the first call builds for the default URL. If the property is then set to
        // another URL, the next call builds a fresh instance, and later calls reuse that one.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
