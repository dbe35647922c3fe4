/*
 * Declares the server endpoints as a Retrofit interface that HttpRequest turns into calls. Every
 * endpoint uses POST but sends all values as @Query parameters, so they travel in the URL query
 * string with no request body. Paths are relative to the Retrofit base URL and end in .json. Each
 * method returns Call<String>, so the raw reply text reaches HttpRequest, which pulls out code,
 * msg and data.
 */
package com.lannora.poverty.relief.request;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestService {

    /**
     * Sends the phone number along with a device serial under the query name device_sn.
     */
    @POST("Login/login.json")
    Call<String> login(@Query("phone") String phone,@Query("device_sn") String def_dev_sn);

    @POST("Login/login_out.json")
    Call<String> login_out(@Query("phone") String phone);

    /**
     * Both values go in the query string, so photo is expected to be a short reference such as a
     * path returned by the image upload, not file bytes.
     */
    @POST("Login/login_update.json")
    Call<String> update_photo(@Query("id") String id, @Query("photo") String photo);

    @POST("Message/message_list.json")
    Call<String> message_list(@Query("leader_id") String leader_id);

    @POST("Call/call_list.json")
    Call<String> call_list(@Query("leader_id") String leader_id);

    @POST("Sign/sign_list.json")
    Call<String> sign_list(@Query("leader_id") String leader_id);

    /**
     * Ten query parameters; Retrofit maps them by position, so callers must pass sign_imgs before
     * sign_content and sign_time.
     */
    @POST("Sign/sign_add.json")
    Call<String> sign_add(@Query("leader_name") String leader_name, @Query("work_units") String work_units, @Query("sign_id") String sign_id,
                          @Query("leader_id") String leader_id, @Query("sign_address") String sign_address, @Query("sign_imgs") String sign_imgs,
                          @Query("sign_content") String sign_content,@Query("sign_time") String sign_time, @Query("sign_title") String sign_title, @Query("sign_type") String sign_type);

    /**
     * images is sent as a single string; any multi-image encoding is decided by the caller.
     */
    @POST("Sign/sign_images.json")
    Call<String> sign_images(@Query("leader_id") String leader_id, @Query("images") String images);

    /**
     * Lists by leader_id, while the detail endpoints after it all key on basic_id.
     */
    @POST("Poverty/poverty_list.json")
    Call<String> poverty_list(@Query("leader_id") String leader_id);

    @POST("Poverty/poverty_info.json")
    Call<String> poverty_info(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_family.json")
    Call<String> poverty_family(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_income.json")
    Call<String> poverty_income(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_life.json")
    Call<String> poverty_life(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_relocation.json")
    Call<String> poverty_relocation(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_measures.json")
    Call<String> poverty_measures(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_results.json")
    Call<String> poverty_results(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_plan.json")
    Call<String> poverty_plan(@Query("basic_id") String basic_id);

    @POST("Poverty/poverty_work.json")
    Call<String> poverty_work(@Query("basic_id") String basic_id);

    /**
     * The four quarter values are sent as separate strings alongside the year they belong to.
     */
    @POST("Work/work_add.json")
    Call<String> work_add(@Query("basic_id") String basic_id, @Query("helper") String helper, @Query("help_time") String help_time, @Query("help_unit") String help_unit, @Query("help_year") String help_year,
                          @Query("one_quarter") String one_quarter, @Query("two_quarter") String two_quarter, @Query("three_quarter") String three_quarter, @Query("four_quarter") String four_quarter);

}
