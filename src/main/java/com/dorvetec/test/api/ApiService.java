package com.dorvetec.test.api;

import com.dorvetec.test.model.sound.SongListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The sound server's calls. */
public interface ApiService {
    /** The song categories with their tracks; list is AppConstants.SOUND_LIST_PARAM. */
    @GET("{list}")
    Call<SongListResponse> getSoundList(@Path("list") String list);
}
