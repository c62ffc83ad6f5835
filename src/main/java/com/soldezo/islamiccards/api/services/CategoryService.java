/*
 * Retrofit declarations for two GET endpoints, "category/index" and "category/laha", each
 * returning a full category list with no paging.
 */
package com.soldezo.islamiccards.api.services;

import com.soldezo.islamiccards.api.RetrofitCall;
import com.soldezo.islamiccards.api.models.Category;

import java.util.ArrayList;

import retrofit2.http.GET;

public interface CategoryService {


    @GET("category/index")
    RetrofitCall<ArrayList<Category>> getCategories();

    @GET("category/laha")
    RetrofitCall<ArrayList<Category>> getLahaCategories();
}
