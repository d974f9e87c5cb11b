package com.melreren.asifali.entityadminapp.network;

import android.os.Handler;
import android.os.Looper;

import com.melreren.asifali.GlobalConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the JSON API on GlobalConstants.BASE_URL. Callbacks run on the main
 * looper.
 */
public class ApiNetwork {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(GlobalConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
