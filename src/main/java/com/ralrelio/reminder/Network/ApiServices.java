/*
 * Declares the Retrofit endpoints the app calls to log in, register, change or reset a password,
 * and to list, add, update and delete categories, subcategories and reminders. Each method only
 * builds a Call<ResponseBody>. Nothing is sent until the caller runs execute or enqueue, and the
 * caller reads and parses the raw body. Paths have no leading slash, so they resolve beneath the
 * base URL's own path.
 */
package com.ralrelio.reminder.Network;

import com.ralrelio.reminder.Model.CategoryModel;
import com.ralrelio.reminder.Model.ChangePasswordModel;
import com.ralrelio.reminder.Model.RegistrationModel;
import com.ralrelio.reminder.Model.ReminderModel;
import com.ralrelio.reminder.Model.SaveCategoryModel;
import com.ralrelio.reminder.Model.SaveReminderModel;
import com.ralrelio.reminder.Model.SaveSubCategoryModel;
import com.ralrelio.reminder.Model.SubCategoryModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServices {

    /**
     * Username and password go as query parameters, so they travel in the request URL while the
     * POST body stays empty.
     */
    @POST("api/UserLogin")
    Call<ResponseBody> login(@Query("username") String username, @Query("password") String password);

    @POST("api/CatagoryList")
    Call<ResponseBody> getCategoryList(@Query("Uid") Integer uid);

    @POST("api/SubCatagoryList")
    Call<ResponseBody> getSubCategoryList(@Query("Uid") Integer uid);

    @GET("api/GetSubCatagory")
    Call<ResponseBody> SubCategoryList(@Query("CategoryID") Integer categoryId);

    /**
     * Retrofit leaves out any query parameter whose argument is null, so a null category or date
     * drops that filter; date strings are sent exactly as given.
     */
    @GET("api/ReminderReport")
    Call<ResponseBody> ReminderReport(@Query("Uid") Integer Uid, @Query("categoryid") Integer categoryid, @Query("FromDate") String FromDate, @Query("ToDate") String ToDate);

    @GET("api/ReminderList")
    Call<ResponseBody> getReminder(@Query("userid") Integer userid);

    @POST("api/AddReminder")
    Call<ResponseBody> saveReminder(@Body SaveReminderModel body);

    @POST("api/AddCatagory")
    Call<ResponseBody> saveCategory(@Body SaveCategoryModel body);

    @POST("api/AddSubCatagory")
    Call<ResponseBody> saveSubCategory(@Body SaveSubCategoryModel body);

    @POST("api/UpdateReminder")
    Call<ResponseBody> updateReminder(@Body ReminderModel body);

    /**
     * The record's id goes in the query while the edited fields go in the body, serialized by the
     * Retrofit instance's converter.
     */
    @POST("api/UpdateSubCatagory")
    Call<ResponseBody> updateSubCategory(@Query("id") Integer id, @Body SubCategoryModel body);

    @POST("api/UpdateCatagoryDetail")
    Call<ResponseBody> updateCategory(@Query("id") Integer id, @Body CategoryModel body);

    @POST("api/DeleteReminder")
    Call<ResponseBody> deleteReminder(@Query("Id") Integer id);

    @POST("api/DeleteCatagoryDetail")
    Call<ResponseBody> DeleteCategory(@Query("Cid") Integer id);

    @POST("api/DeleteSubCatagory")
    Call<ResponseBody> DeleteSubCategory(@Query("SubCid") Integer id);

    @POST("api/ChangePassword")
    Call<ResponseBody> ChangePassword(@Body ChangePasswordModel body);

    @POST("api/ForgotPass")
    Call<ResponseBody> ForgetPassword(@Query("usermail") String usermail);

    @POST("api/RegisterUser")
    Call<ResponseBody> RegisterUser(@Body RegistrationModel registrationModel);

}
