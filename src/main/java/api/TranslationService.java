/*
 * Declares the suggestion GET on complete/search, with q, client and hl query parameters and the
 * raw reply returned as a String.
 */
package api;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The search-suggestion service: the reply is a JSON array whose second element lists the
 * suggestions for the query.
 */
public interface TranslationService {
    @GET("complete/search")
    Observable<String> getSuggestions(@Query("q") String query, @Query("client") String client, @Query("hl") String language);
}
