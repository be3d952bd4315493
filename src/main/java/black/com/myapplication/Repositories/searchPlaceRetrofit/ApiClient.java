package black.com.myapplication.Repositories.searchPlaceRetrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the place-search service. The system property "placeSearchUrl" replaces the
 * default base URL, so runs and tests can point it at a server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL = "https://us1.locationiq.com/v1/";

    public static Retrofit getApiClient() {
        // Callbacks run on the main thread, where the dialogs and toasts they show belong.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("placeSearchUrl", BASE_URL))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
