/*
 * Retrofit declaration of a GET to search.php with key, q and format query parameters, parsed into
 * a SearchPlaces list.
 */
package black.com.myapplication.Repositories.searchPlaceRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("search.php")
    Call<List<SearchPlaces>> getSearchPlaces(@Query("key") String key, @Query("q") String query, @Query("format") String searchFormat);

}
