/*
 * Declares the card endpoints as Retrofit methods: a paged list by category and page, a single
 * card by id, and two form-encoded POSTs that report a share or a view of a card and return a
 * Boolean.
 */
package com.soldezo.islamiccards.api.services;

import com.soldezo.islamiccards.api.RetrofitCall;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.api.models.PaginatedResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardService {


    /**
     * The page is sent as given; CardsActivity starts it at 1 and raises it after each successful
     * load.
     */
    @GET("card/index")
    RetrofitCall<PaginatedResponse<Card>> getCards(@Query("category_id") int categoryId, @Query("page") int page);



    @GET("card/get-card")
    RetrofitCall<Card> getCard(@Query("id") int id);




    @FormUrlEncoded
    @POST("card/share-card")
    RetrofitCall<Boolean> shareCard(@Field("card_id") int cardId);

    @FormUrlEncoded
    @POST("card/view-card")
    RetrofitCall<Boolean> viewCard(@Field("card_id") int cardId);

}
