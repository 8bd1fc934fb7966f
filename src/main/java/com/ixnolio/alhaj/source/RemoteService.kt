/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. Each method returns an unexecuted Call that the caller runs with execute or
 * enqueue. The response body is converted into the declared model or response type. Relative paths
 * resolve against the base URL set where Retrofit is built, while full URLs and @Url arguments go
 * to the address given. Several endpoints come in two forms, one sending a token field and one
 * without it.
 */
package com.ixnolio.alhaj.source

import com.ixnolio.alhaj.model.Attraction
import com.ixnolio.alhaj.model.Content
import com.ixnolio.alhaj.model.Docrine
import com.ixnolio.alhaj.model.Dua
import com.ixnolio.alhaj.model.Health
import com.ixnolio.alhaj.model.LostItem
import com.ixnolio.alhaj.model.OfficeBranch
import com.ixnolio.alhaj.model.ReligiousQuestion
import com.ixnolio.alhaj.model.Ritual
import com.ixnolio.alhaj.model.RitualType
import com.ixnolio.alhaj.model.Tip
import com.ixnolio.alhaj.model.Ziara
import com.ixnolio.alhaj.response.CompaniesResponse
import com.ixnolio.alhaj.response.CompanyRatingResponse
import com.ixnolio.alhaj.response.ContactUsResponse
import com.ixnolio.alhaj.response.DirectionResponses
import com.ixnolio.alhaj.response.ExchangeSettingsResponse
import com.ixnolio.alhaj.response.HajjDayResponse
import com.ixnolio.alhaj.response.HotelsResponse
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.LoginResponse
import com.ixnolio.alhaj.response.NewsResponse
import com.ixnolio.alhaj.response.NotificationResponse
import com.ixnolio.alhaj.response.NotificationsResponse
import com.ixnolio.alhaj.response.Response
import com.ixnolio.alhaj.response.RitualBordersResponse
import com.ixnolio.alhaj.response.VisaStateResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RemoteService {

    //أذكار

    @GET("rituals")
    fun getRituals(@Query("type") id: Long): Call<ListResponse<Ritual>>

    /**
     * A POST with no parameters, so the request carries an empty body.
     */
    @POST("list_duas")
    fun duas(): Call<ListResponse<Dua>>


    //زيارات
    @POST("list_ziaras")
    fun ziaras(): Call<ListResponse<Ziara>>

    // السفر
    @POST("list_tips")
    fun tips(): Call<ListResponse<Tip>>


    // *الدليل السلوكي* //
    @GET("ritual_types")
    fun loadDocrine(): Call<ListResponse<Docrine>>


    // نصائح صحية هنا//

    @GET("health_tips")
    fun health(): Call<ListResponse<Health>>

    //*الاماكن الدينية*/
    @FormUrlEncoded
    @POST("list_attractions")
    fun getAttractions(@Field("type") type: Int): Call<ListResponse<Attraction>>

    /**
     * Returns a single settings object rather than a ListResponse wrapper.
     */
    @GET("exchange_settings")
    fun exchangeSettings(): Call<ExchangeSettingsResponse>

    /**
     * The type goes into the query string; type 2, for example, requests ritual_borders?type=2.
     */
    @GET("ritual_borders")
    fun getRitualBorders(@Query("type") type: Int): Call<RitualBordersResponse>

    @GET("contactus")
    fun getContactus(): Call<ContactUsResponse>



    // ******مواعيد رمي الجمرات
    @GET
    fun getHajjDay(@Url url: String): Call<HajjDayResponse>

    //  ************مواعيد دفع المخيمات //
    @GET
    fun getDirection(@Url url: String): Call<DirectionResponses>

    //مكاتب اخرى
    @GET("https://hajj.gov.iq/branchs/api/get_all_branches")
    fun officeBranches(): Call<ListResponse<OfficeBranch>>

    // ********* تفاصيل الفندق****
    @GET("list_hotels")
    fun getHotels(@Query("type") type: Int): Call<HotelsResponse>

    //***** **اسئلة شرعية

    @GET("religious_questions/{id}")
    fun religiousQuestion(@Path("id") id: Int): Call<ListResponse<ReligiousQuestion>>

    /**
     * Sent as multipart/form-data to a full URL, so the base URL does not apply. Each argument
     * must already be a built MultipartBody.Part, and the files list adds one part per element,
     * none when it is empty.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("https://hajj.gov.iq/complaints/view/store")
    fun addComplaint(
        @Part companyName: MultipartBody.Part,
        @Part phoneNumber: MultipartBody.Part,
        @Part address: MultipartBody.Part,
        @Part details: MultipartBody.Part,
        @Part recaptchaToken: MultipartBody.Part,
        @Part files: List<MultipartBody.Part>
    ): Call<Response>

    //  ************** شركات الحج************
    @GET("list_companies")
    fun companies(): Call<CompaniesResponse>

    //    *********التصنيفات**********//
    @POST("list_ritualTypes")
    fun ritualTypes(): Call<ListResponse<RitualType>>



    /**
     * Pages through news by page number, and the No-Version header is added as a fixed header to
     * each request.
     */
    @GET("list_news")
    @Headers("No-Version: true")
    fun getContents(@Query("page") page: Int): Call<NewsResponse>

    /**
     * Uses the same path as getContents with an added catId query; catId 3 and page 1, for
     * example, give list_news?catId=3&page=1.
     */
    @GET("list_news") // category id
    @Headers("No-Version: true")
    fun getCatContents(@Query("catId") catId: Int, @Query("page") page: Int): Call<NewsResponse>

    @GET("get_post")
    @Headers("No-Version: true")
    fun getContent(@Query("id") id: Int): Call<Content>

    /**
     * The response body is declared as a plain String, so the converters set on Retrofit must be
     * able to produce one.
     */
    @GET("add_view")
    @Headers("No-Version: true")
    fun addView(@Query("id") id: Int): Call<String>

    //اشعارات حملة إعمار المسافرين وتبليغات
    @GET("list_notifications")
    fun getNotifications(@Query("page") page: Int, @Query("type") type: Int): Call<NotificationsResponse>

    /**
     * A form-encoded POST to the same path as the GET overload above, adding the token as a field;
     * Kotlin tells the two apart by the extra leading String parameter.
     */
    @FormUrlEncoded
    @POST("list_notifications")
    fun getNotifications(@Field("token") token: String, @Field("page") page: Int, @Field("type") type: Int): Call<NotificationsResponse>

    @FormUrlEncoded
    @POST("get_notification")
    fun getNotification(@Field("id") id: Int): Call<NotificationResponse>

    /**
     * Same as the overload above, with the token added as a first form field.
     */
    @FormUrlEncoded
    @POST("get_notification")
    fun getNotification(@Field("token") token: String, @Field("id") id: Int): Call<NotificationResponse>

    @FormUrlEncoded
    @POST("logout")
    fun logout(@Field("token") token: String): Call<Response>

    @FormUrlEncoded
    @POST("hajFound")
    fun hajFound(@Field("token") token: String, @Field("id") id: Int): Call<Response>

    /**
     * The Float rating is written in its text form in the form body, so 4.5 becomes rating=4.5
     * next to the token and company id.
     */
    @FormUrlEncoded
    @POST("companyRating")
    fun sendCompanyRating(@Field("token") token: String, @Field("rating") rating: Float,
                          @Field("id") companyId: Int
    ): Call<CompanyRatingResponse>

    /**
     * The fully qualified type is the same Response class imported above.
     */
    @GET("lostsString")
    fun loadLostsString(): Call<com.ixnolio.alhaj.response.Response>

    /**
     * The coordinates travel as strings, so the caller decides how they are formatted.
     */
    @FormUrlEncoded
    @POST("anonymous_lost")
    fun sendLocation(@Field("name") name: String,
                     @Field("details") details: String, @Field("longitude") longitude: String,
                     @Field("latitude") latitude: String, @Field("token") token: String
    ): Call<com.ixnolio.alhaj.response.Response>

    @FormUrlEncoded
    @POST("list_lost")
    fun getLostItems(@Field("token") token: String): Call<ListResponse<LostItem>>

    @FormUrlEncoded
    @POST("sendCampaignerNotification")
    fun sendNotification(@Field("token") token: String, @Field("text") text: String, @Field("notificationLang") nootificationLang: String): Call<com.ixnolio.alhaj.response.Response>

    @FormUrlEncoded
    @POST("reLogin")
    fun reLogin(@Field("token") token: String, @Field("fcmToken") fcmToken: String): Call<LoginResponse>

    /**
     * The parameter named token is sent under the form field passport_number.
     */
    @FormUrlEncoded
    @POST("visa_state")
    fun getVisaState(@Field("passport_number") token: String): Call<VisaStateResponse>



    /**
     * The type is sent as an integer form field along with the passport number and password.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("passport_number") number: String, @Field("password") password: String, @Field("type") type: Int): Call<LoginResponse>


}
