package com.dorvetec.test.api;

import android.os.Handler;
import android.os.Looper;

import com.dorvetec.test.util.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the sound server at the remote settings' base_url. Callbacks run on the main
 * thread, as Retrofit does on a device (it only detects Android on Dalvik, so not under Robolectric).
 */
public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
