/*
 * Declares two Retrofit POST calls that return the raw response body as a String.
 */
package com.renrinex.pmc.promotions.retrofit;

import com.renrinex.pmc.promotions.models.SendPromotionModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Sends areaId in the "token" header and serializes obj as the request body.
     */
    @Headers("Accept: application/json")
    @POST("GetMasterSyncData")
    Call<String> getPromotionsData(@Header("token") String areaId, @Body SendPromotionModel obj);


    /**
     * Sends the token in the X-AUTH-TOKEN header and the id string as the body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("UpdateStatusAfterMasterSync")
    Call<String> sendMasterSyncDataAck(@Header("X-AUTH-TOKEN") String authToken, @Body String accamanoId);
}
