/*
 * Builds one Retrofit service on first use through getInstance and fetches the wallpaper list as a
 * WallpaperResponse decoded by Gson. An absolute url passed to a call replaces the fixed base url.
 */
package com.lannetor.helloneighboroverwatch.api;

import com.lannetor.helloneighboroverwatch.model.WallpaperResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class ApiClient {
    private static ApiClient instance;

    interface Service {
        @GET
        Call<WallpaperResponse> getWallpapers(@Url String url);
    }

    private final Service service = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Service.class);

    public static ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    /**
     * The system property wallpapers.url, when set, is fetched in place of the given url.
     */
    public Call<WallpaperResponse> getWallpapers(String url) {
        // The system property wins over the argument. The tests set it to a local server.
        return service.getWallpapers(System.getProperty("wallpapers.url", url));
    }
}
