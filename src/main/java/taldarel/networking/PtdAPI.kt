/*
 * Declares the server's REST endpoints for Retrofit. NetworkProvider.ptdApi turns them into a
 * client with a Gson converter and an interceptor that adds the stored bearer token. Each method
 * only builds a Call: nothing is sent until the caller executes or enqueues it, and enqueued
 * callbacks arrive on the main thread. Paths have no leading slash, so they resolve under the
 * configured base URL. Most client data sits under trainers/{trainer}/clients/{client}, so callers
 * need both ids; auth, the me calls, food search and the messenger sit outside that prefix.
 */
package taldarel.networking

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import taldarel.model.Assessment
import taldarel.model.AdherenceChart
import taldarel.model.AdherenceChartPostResult
import taldarel.model.AdminForm
import taldarel.model.AssessmentVideo
import taldarel.model.Dashboard
import taldarel.model.FoodDiaryDrink
import taldarel.model.FoodDiaryEntry
import taldarel.model.FoodDiaryPayload
import taldarel.model.FoodItem
import taldarel.model.FoodItemSearchResults
import taldarel.model.Habit
import taldarel.model.HabitPostResult
import taldarel.model.MessageHistory
import taldarel.model.MessengerChannelContainer
import taldarel.model.MyFitnessPal
import taldarel.model.Program
import taldarel.model.ProgramListItem
import taldarel.model.ProgressPhoto
import taldarel.model.ResultRecord
import taldarel.model.ResultTracking
import taldarel.model.ResultTrackingResponse
import taldarel.model.ResultTrackingPostResult
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEvents
import taldarel.model.Token
import taldarel.model.Trainer
import taldarel.model.UnreadMessageCount
import taldarel.model.User
import taldarel.model.UserImageResponse

/**
 * The annotation names, not the Kotlin parameter names, decide the names sent on the wire.
 */
interface PtdAPI {

    // Authentication and the user

    @FormUrlEncoded
    @POST("auth/login")
    fun login(@Field("email") email: String, @Field("password") password: String, @Field("bundle") bundle: String): Call<Token>

    /**
     * The email is sent form-encoded in the body. ResponseBody leaves the reply unparsed, so only
     * the status and the raw bytes are available.
     */
    @FormUrlEncoded
    @POST("auth/reset-password")
    fun resetPassword(@Field("email") email: String): Call<ResponseBody>

    /**
     * With no body or fields, Retrofit sends an empty POST body; the only credential is the
     * Authorization header the interceptor adds from the stored JWT.
     */
    @POST("auth/refresh")
    fun jwtRefresh(): Call<Token>

    /**
     * No id is passed: the signed-in user is known from the bearer token alone.
     */
    @GET("me")
    fun getUserProfile(): Call<User>

    /**
     * Gson decodes the JSON array into a List, so an empty array gives an empty list.
     */
    @GET("me/trainers")
    fun getTrainers(): Call<List<Trainer>>

    @GET("me/clients")
    fun getClients(): Call<List<User>>

    /**
     * The platform and token are sent as form fields.
     */
    @FormUrlEncoded
    @POST("me/notification-token")
    fun registerNotificationToken(@Field("platform") platform: String, @Field("token") token: String): Call<ResponseBody>

    @Multipart
    @POST("me/profile-image")
    fun uploadProfileImage(@Part file: MultipartBody.Part): Call<UserImageResponse>

    /**
     * Int and Boolean fields go through toString, so completed is sent as true or false.
     */
    @FormUrlEncoded
    @POST("me/app-rating")
    fun saveInAppRating(@Field("rating") rating: Int, @Field("feedback") feedback: String, @Field("completed") completed: Boolean, @Field("app_version") appVersion: String): Call<ResponseBody>

    /**
     * trainer and client fill the placeholders by name, not by position, and both are URL-encoded.
     */
    @GET("trainers/{trainer}/clients/{client}/dashboard")
    fun getDashboard(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<Dashboard>

    // Schedule

    @GET("trainers/{trainer}/clients/{client}/schedule")
    fun getScheduleLite(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<ScheduleEvents>

    @GET("trainers/{trainer}/clients/{client}/schedule/{id}")
    fun getScheduleEvent(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: Int): Call<ScheduleEvent>

    /**
     * date, title and note are form fields; the date is sent exactly as the caller formats the
     * String.
     */
    @FormUrlEncoded
    @POST("trainers/{trainer}/clients/{client}/schedule")
    fun scheduleAddClientEvent(@Path("trainer") trainer: Int, @Path("client") client: Int, @Field("date") date: String, @Field("title") title: String, @Field("note") note: String): Call<ResponseBody>

    /**
     * The state is sent under checked_in_as, the name given in the annotation.
     */
    @FormUrlEncoded
    @POST("trainers/{trainer}/clients/{client}/schedule/{id}/checkin")
    fun scheduleCheckin(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: Int, @Field("checked_in_as") state: String): Call<ResponseBody>

    /**
     * The new date is posted as a form field, while the event keeps its id in the path.
     */
    @FormUrlEncoded
    @POST("trainers/{trainer}/clients/{client}/schedule/{id}/move")
    fun scheduleMoveEvent(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: Int, @Field("date") date: String): Call<ResponseBody>

    /**
     * A DELETE with no body; the result is read from the status of the raw ResponseBody call.
     */
    @DELETE("trainers/{trainer}/clients/{client}/schedule/{id}")
    fun scheduleDeleteClientEvent(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: Int): Call<ResponseBody>

    /**
     * eventId is a String path segment, URL-encoded, unlike the Int ids beside it. The reply is a
     * whole Program, as with getProgram.
     */
    @GET("trainers/{trainer}/clients/{client}/programs/{program}/events/{eventId}")
    fun getProgramForEvent(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("program") program: Int, @Path("eventId") eventId: String): Call<Program>

    // Assessments and coaching

    @GET("trainers/{trainer}/clients/{client}/assessments")
    fun getAssessments(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<Assessment>>

    /**
     * Path values bind by name, so testId fills {testId} even though it is declared before
     * sheetId.
     */
    @GET("trainers/{trainer}/clients/{client}/assessments/{sheetId}/tests/{testId}/video")
    fun getAssessmentsVideo(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("testId") testId: String, @Path("sheetId") sheetId: String): Call<AssessmentVideo>

    /**
     * Uses the same URL as getAssessmentsVideo, posted as multipart with the video as an unnamed
     * part.
     */
    @Multipart
    @POST("trainers/{trainer}/clients/{client}/assessments/{sheetId}/tests/{testId}/video")
    fun uploadAssessmentVideo(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("sheetId") sheetId: String, @Path("testId") testId: String, @Part video: MultipartBody.Part): Call<ResponseBody>

    /**
     * Typed Any, so Gson yields nested maps, lists, strings, Doubles for all numbers, and
     * booleans, which the caller must cast.
     */
    @GET("trainers/{trainer}/clients/{client}/coaching")
    fun coachingFolders(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<Any>

    // Programs and workouts

    @GET("trainers/{trainer}/clients/{client}/programs")
    fun getPrograms(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<ProgramListItem>>

    /**
     * Gson fills results and descriptions exactly as sent; Program.mapResultsToExercises is what
     * passes them on to each workout.
     */
    @GET("trainers/{trainer}/clients/{client}/programs/{program}")
    fun getProgram(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("program") programId: Int): Call<Program>

    /**
     * Gson serializes the ResultRecord as the JSON body. The edit call below PUTs the same shape
     * to the same URL.
     */
    @POST("trainers/{trainer}/clients/{client}/exercises/{exercise}/results")
    fun exerciseResultsAddRecord(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("exercise") exercise: Int, @Body record: ResultRecord): Call<ResultTrackingPostResult>

    @PUT("trainers/{trainer}/clients/{client}/exercises/{exercise}/results")
    fun exerciseResultsEditRecord(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("exercise") exercise: Int, @Body record: ResultRecord): Call<ResultTrackingPostResult>

    /**
     * A DELETE carries no body here, so the record is picked by the date and set_number query
     * parameters.
     */
    @DELETE("trainers/{trainer}/clients/{client}/exercises/{exercise}/results")
    fun exerciseResultsDeleteRecord(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("exercise") exercise: Int, @Query("date") date: String, @Query("set_number") setNumber: Int): Call<ResponseBody>

    /**
     * The video is attached to the exercise itself, not to one result record.
     */
    @Multipart
    @POST("trainers/{trainer}/clients/{client}/exercises/{exercise}/video")
    fun uploadWorkoutVideo(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("exercise") exercise: Int, @Part video: MultipartBody.Part): Call<ResponseBody>

    // Tracking

    @GET("trainers/{trainer}/clients/{client}/food-diary")
    fun getFoodDiary(@Path("trainer") trainer: Int, @Path("client") client: Int, @Query("date") date: String): Call<FoodDiaryPayload>

    /**
     * date is a URL-encoded query parameter; the reply is its own MyFitnessPal type, not a
     * FoodDiaryPayload.
     */
    @GET("trainers/{trainer}/clients/{client}/food-diary/myfitnesspal")
    fun getFoodDiaryMyFitnessPal(@Path("trainer") trainer: Int, @Path("client") client: Int, @Query("date") date: String): Call<MyFitnessPal>

    /**
     * Gson sends the FoodDiaryDrink as the JSON body.
     */
    @POST("trainers/{trainer}/clients/{client}/food-diary/drinks")
    fun saveFoodDiaryDrinks(@Path("trainer") trainer: Int, @Path("client") client: Int, @Body drinks: FoodDiaryDrink): Call<ResponseBody>

    /**
     * Gson writes the entry's Kotlin property names as they are, so date_string stays date_string
     * on the wire.
     */
    @POST("trainers/{trainer}/clients/{client}/food-diary/meals")
    fun addFoodDiaryMeal(@Path("trainer") trainer: Int, @Path("client") client: Int, @Body meal: FoodDiaryEntry): Call<ResponseBody>

    /**
     * The id goes in the path and may also sit inside the body's entry; nothing here checks that
     * the two agree.
     */
    @PUT("trainers/{trainer}/clients/{client}/food-diary/meals/{id}")
    fun editFoodDiaryMeal(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: Int, @Body meal: FoodDiaryEntry): Call<ResponseBody>

    @DELETE("trainers/{trainer}/clients/{client}/food-diary/meals/{id}")
    fun deleteFoodDiaryMeal(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: Int): Call<ResponseBody>

    /**
     * Outside the trainer and client prefix, so only the query string and the bearer token are
     * sent.
     */
    @GET("food-diary/suggestions")
    fun getFoodSuggestions(@Query("query") query: String): Call<List<FoodItem>>

    /**
     * Takes the same query as suggestions, but the reply comes wrapped in FoodItemSearchResults
     * rather than as a bare list.
     */
    @GET("food-diary/search")
    fun searchFoodItems(@Query("query") query: String): Call<FoodItemSearchResults>

    @GET("trainers/{trainer}/clients/{client}/progress-photos")
    fun getProgressPhotos(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<ProgressPhoto>>

    @DELETE("trainers/{trainer}/clients/{client}/progress-photos/{id}")
    fun deleteProgressPhoto(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: Int): Call<ResponseBody>

    /**
     * The placeholder is {user}, bound by name to the user parameter. date and caption go in the
     * query string, not as multipart parts.
     */
    @Multipart
    @POST("trainers/{trainer}/clients/{user}/progress-photos")
    fun uploadProgressPhoto(@Path("trainer") trainer: Int, @Path("user") user: Int, @Query("date") date: String, @Query("caption") caption: String, @Part photo: MultipartBody.Part): Call<ResponseBody>

    @GET("trainers/{trainer}/clients/{client}/forms")
    fun getForms(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<AdminForm>>

    @GET("trainers/{trainer}/clients/{client}/habits")
    fun getHabits(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<Habit>>

    /**
     * A POST with only a query: checked_in_as goes in the URL and the body is empty, unlike
     * scheduleCheckin, which posts it as a form field.
     */
    @POST("trainers/{trainer}/clients/{client}/habits/events/{event}")
    fun habitCheckIn(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("event") eventId: Int, @Query("checked_in_as") state: String): Call<HabitPostResult>

    @GET("trainers/{trainer}/clients/{client}/results-tracking")
    fun getResultsTracking(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<ResultTrackingResponse>

    /**
     * date picks the chart to fetch; saveAdherenceChart posts the whole chart back as JSON.
     */
    @GET("trainers/{trainer}/clients/{client}/adherence-chart")
    fun getAdherenceChart(@Path("trainer") trainer: Int, @Path("client") client: Int, @Query("date") date: String): Call<AdherenceChart>

    @POST("trainers/{trainer}/clients/{client}/adherence-chart")
    fun saveAdherenceChart(@Path("trainer") trainer: Int, @Path("client") client: Int, @Body chart: AdherenceChart): Call<AdherenceChartPostResult>

    /**
     * The tracking item id is a String, while exercise ids are Int.
     */
    @GET("trainers/{trainer}/clients/{client}/results-tracking/{id}")
    fun getResultsTrackingItem(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: String): Call<ResultTracking>

    /**
     * These three calls mirror the exercise result calls: POST adds a record, PUT edits one, and
     * DELETE picks it by date and set_number.
     */
    @POST("trainers/{trainer}/clients/{client}/results-tracking/{id}/results")
    fun resultTrackingItemAddRecord(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: String, @Body record: ResultRecord): Call<ResultTrackingPostResult>

    @PUT("trainers/{trainer}/clients/{client}/results-tracking/{id}/results")
    fun resultTrackingItemEditRecord(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: String, @Body record: ResultRecord): Call<ResultTrackingPostResult>

    @DELETE("trainers/{trainer}/clients/{client}/results-tracking/{id}/results")
    fun resultTrackingItemDeleteRecord(@Path("trainer") trainer: Int, @Path("client") client: Int, @Path("id") id: String, @Query("date") date: String, @Query("set_number") setNumber: Int): Call<ResponseBody>

    // Messenger

    @GET("messenger/unread")
    fun getUnreadMessageCount(): Call<UnreadMessageCount>

    /**
     * The messenger calls carry no trainer or client ids; only the bearer token goes with them.
     */
    @GET("messenger/channels")
    fun getMessengerChannels(): Call<MessengerChannelContainer>

    @GET("messenger/channels/{channel}/history")
    fun getMessengerChannelHistory(@Path("channel") channelId: String): Call<MessageHistory>

    /**
     * gid and mime_type are named RequestBody parts, sent as their own multipart fields beside the
     * unnamed file part.
     */
    @Multipart
    @POST("messenger/channels/{channel}/media")
    fun uploadMessengerMedia(@Path("channel") channelId: String, @Part("gid") gid: RequestBody, @Part("mime_type") mimeType: RequestBody, @Part file: MultipartBody.Part): Call<ResponseBody>
}
