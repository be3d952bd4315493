package black.com.myapplication.Repositories.searchPlaceRetrofit;

import com.google.gson.annotations.SerializedName;

/**
 * One result of the place-search service's JSON answer. Coordinates come as text.
 */
public class SearchPlaces {

    @SerializedName("display_name")
    private String placeName;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    public String getPlaceName() {
        return placeName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
