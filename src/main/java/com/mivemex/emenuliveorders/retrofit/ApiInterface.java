/*
 * Declares the Retrofit contract for the app's backend, with each method mapped to one HTTP
 * request. A Retrofit instance turns the interface into an implementation whose methods return
 * unexecuted Call objects. Calling a method only builds the request: nothing is sent until the
 * caller runs execute() or enqueue(), and each Call runs once. Each argument's annotation decides
 * whether it becomes a path segment, query parameter, form-encoded field or serialized JSON body,
 * and the annotation key, not the Java parameter name, is what the server receives. Replies come
 * back as raw Gson trees (JsonObject or JsonArray) or as typed model classes.
 */
package com.mivemex.emenuliveorders.retrofit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.models.promo_code.UpdatePromoCodeParameter;
import com.mivemex.emenuliveorders.models.promo_code.UpdatePromoCodeResponse;
import com.mivemex.emenuliveorders.models.promo_code.rest.CreatePromoCodeParameter;
import com.mivemex.emenuliveorders.models.update_product.UpateProductResponse;
import com.mivemex.emenuliveorders.models.update_product.UpdatePraductParameter;
import com.mivemex.emenuliveorders.models.update_product.active_model.ProductActiveParameter;
import com.mivemex.emenuliveorders.models.update_product.active_model.ProductActiveResponse;
import com.mivemex.emenuliveorders.models.update_product.front_status.ProductFrontStatusParameter;
import com.mivemex.emenuliveorders.models.update_product.front_status.ProductFrontStatusResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * Slash-prefixed paths below resolve from the host root instead, and the two styles agree only
     * when the base URL has no path part. The explicit Content-Type header goes with a JsonObject
     * body that the converter serializes.
     */
    @Headers("Content-Type: application/json")
    @POST("auth/resetforgotPassword")
    Call<JsonObject> changePasswordApi(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST("users/SendOTPForgotPassword")
    Call<JsonObject> forgotApi(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST("users/forgotpasswordverifyotp")
    Call<JsonObject> otpVerifyApi(@Body JsonObject params);

    @FormUrlEncoded

    @POST("/adminLogin")
    Call<JsonObject> loginApi(

            @Field("email") String email,
            @Field("password") String password,
            @Field("direction") String direction,
            @Field("device_id") String device_id
    );

    /**
     * All three ids are plain form fields. An empty string is still sent as an empty value, while
     * null drops the key entirely.
     */
    @FormUrlEncoded
    @POST("/promocode/GetPromocodeList")
    Call<JsonObject> GetPromoCode(

            @Field("kitchenid") String kitchenid,
            @Field("kitchenareaid") String kitchenareaid,
            @Field("promocodeid") String promocodeid
    );

    @FormUrlEncoded
    @POST("/promocodes/deletepromocodebyid")
    Call<JsonObject> deletepromocode(
            @Field("promocodeid") String promocodeid
    );

    /**
     * Query values are appended to /kitchens in declaration order, and a null argument omits that
     * parameter rather than sending the text null.
     */
    @GET("/kitchens")
    Call<JsonArray> getKitchenList(@Query("placeId") String placeId, @Query("user_id") String user_id,
                                   @Query("user_type") String user_type);


    @GET("/kitchens?placeId=true")
    Call<JsonArray> getEditPromoCodekitchens(@Query("user_id") String user_id,
                                             @Query("user_type") String user_type);

    /**
     * The kitchen id fills the {Kitchen} segment and is URL-encoded, so an id of 12 yields
     * /kitchens/12/area. A null id makes Retrofit throw while building the request.
     */
    @GET("/kitchens/{Kitchen}/area")
    Call<JsonArray> getBranchList(@Path("Kitchen") String kitchenID);

    @FormUrlEncoded
    @POST("/promocode/SetPromoCodeStatus")
    Call<JsonObject> SetPromoCodeStatus(
            @Field("id") String id,
            @Field("status") String status
    );

    /**
     * The fixed current=true stays in the URL and the four query values follow it. The reply is
     * read as a top-level JSON array.
     */
    @GET("/kitchens/preview/menuitems?current=true")
    Call<JsonArray> getMenuItemList(@Query("user_type") String user_type, @Query("user_id") String user_id,
                                    @Query("id") String id, @Query("area_id") String area_id);

    /**
     * This hits the same endpoint as getMenuCategoryAdmin but also sends id. The admin variant
     * sends only user_type, user_id and area_id.
     */
    @GET("/kitchens/menu/category?current=true")
    Call<JsonArray> getMenuCategorySubAdmin(@Query("user_type") String user_type, @Query("user_id") String user_id,
                                            @Query("id") String id, @Query("area_id") String area_id);

    @GET("/kitchens/menu/category?current=true")
    Call<JsonArray> getMenuCategoryAdmin(@Query("user_type") String user_type, @Query("user_id") String user_id,
                                         @Query("area_id") String area_id);

    @GET("/menuitems/getMenuItemCatg/{kitchenId}")
    Call<JsonArray> getMenuItemCatg(@Path("kitchenId") String kitchenId);


    /**
     * Typed body and response: ProductActiveParameter is serialized to JSON by the converter and
     * the reply is parsed into ProductActiveResponse, so both classes must match the server's
     * field names.
     */
    @POST("/instoke/update/active")
    Call<ProductActiveResponse> ProductActiveStatusUpdateApi(@Body ProductActiveParameter parameter);


    /**
     * The body is typed, but the reply is left as a raw JsonObject for the caller to read.
     */
    @POST("/promocode/CreatePromocode")
    Call<JsonObject> CreatePromoCodeApi(@Body CreatePromoCodeParameter parameter);

    @POST("/promocode/updatePromocode")
    Call<UpdatePromoCodeResponse> UpdatePromocode(@Body UpdatePromoCodeParameter parameter);

    /**
     * The image travels as a data URL string inside a form field, so the whole encoded image is in
     * the request body. Height and width are sent as strings.
     */
    @FormUrlEncoded
    @POST("/menuitems/upload/dataURL")
    Call<JsonObject> dataURLUpload(

            @Field("dataURL") String dataURL,
            @Field("height") String height,
            @Field("width") String width
    );

    /**
     * PUT with both a JSON body and a path id. ProductId fills the last segment, e.g. id 55
     * targets /kitchens/preview/menuitems/55.
     */
    @PUT("/kitchens/preview/menuitems/{ProductId}")
    Call<UpateProductResponse> UpdateItemApi(
            @Body UpdatePraductParameter parameter,
            @Path("ProductId") String ProductId
    );

    /**
     * Relative path without a leading slash, so it is resolved against the base URL's path like
     * the auth endpoints above.
     */
    @POST("kitchens/menu/menuDisableForFrontEnd")
    Call<ProductFrontStatusResponse> ProductFrontStatusUpdateApi(@Body ProductFrontStatusParameter parameter);


    /**
     * isshutdown is a string, so the caller picks its exact text. Branch shutdown is keyed by
     * kitchenareaid, while the whole-kitchen call below uses kitchenid on a separate endpoint.
     */
    @FormUrlEncoded
    @POST("/kitchen/shutdownkitchenbranch")
    Call<JsonObject> BranchStatusUpdateApi(
            @Field("kitchenareaid") String kitchenareaid,
            @Field("isshutdown") String isshutdown
    );

    @FormUrlEncoded
    @POST("/kitchen/shutdownkitchen")
    Call<JsonObject> RestorantStatusUpdateApi(
            @Field("kitchenid") String kitchenid,
            @Field("isshutdown") String isshutdown
    );

    @FormUrlEncoded
    @POST("/kitchens/menu/categoryDisableForFrontEnd")
    Call<JsonObject> CategoryStatusUpdateApi(@Field("id") String id, @Field("status") String status);

    /**
     * Every filter is a form field in a POST body, and the reply is parsed as a JSON array of
     * orders.
     */
    @FormUrlEncoded
    @POST("/orders/MobileAdminOrderList")
    Call<JsonArray> OrderHistoryApi(
            @Field("user_type") String user_type,
            @Field("kitchen_id") String kitchen_id,
            @Field("kitchen_areas_id") String kitchen_areas_id,
            @Field("searchby") String searchby,
            @Field("selectdate") String selectdate,
            @Field("isDelivered") String isDelivered
    );

    /**
     * Hits the same getLiveOrders resource as getLiveOrdersAccept, but with a leading slash. The
     * two resolve to the same URL only when the base URL has no path part.
     */
    @FormUrlEncoded
    @POST("/orders/getLiveOrders")
    Call<JsonObject> getLiveOrders(
            @Field("orderid") String orderId,
            @Field("user_type") String user_type,
            @Field("userIdfrom") String userIdfrom,
            @Field("kitchen_id") String kitchen_id,
            @Field("LoggedUserID") String LoggedUserId,
            @Field("kitchen_areas_id") String kitchen_areas_id,
            @Field("userDate") String userDate,
            @Field("userTime") String userTime,
            @Field("userTimeZone") String userTimeZone,
            @Field("isadminapp") String isadminapp
    );

    /**
     * The Java parameter admin_order_accepted_by is sent under the key LoggedUserID. Compared with
     * getLiveOrders, this variant adds subadmin_id and platform and does not send isadminapp.
     */
    @FormUrlEncoded

    @POST("orders/getLiveOrders")
    Call<JsonObject> getLiveOrdersAccept(
            @Field("user_type") String user_type,
            @Field("userIdfrom") String userIdfrom,
            @Field("kitchen_id") String kitchen_id,
            @Field("subadmin_id") String subadmin_id,
            @Field("LoggedUserID") String admin_order_accepted_by,
            @Field("kitchen_areas_id") String kitchen_areas_id,
            @Field("userDate") String userDate,
            @Field("userTime") String userTime,
            @Field("userTimeZone") String userTimeZone,
            @Field("platform") String platform,
            @Field("orderid") String orderid
    );

    /**
     * A single query value. With a null name, Retrofit requests /setting with no query string.
     */
    @GET("/setting")
    Call<JsonObject> getSplash(
            @Query("name") String name

    );

    /**
     * Converts to a fixed USD target, e.g. price 250 and userCurrency INR give
     * /currencyConversion/250/INR/USD?token=..., with both path values URL-encoded.
     */
    @GET("/currencyConversion/{price}/{userCurrency}/USD")
    Call<JsonObject> getCurrencyChnage(@Path("price") String price, @Path("userCurrency") String userCurrency,
                                       @Query("token") String token
    );
    /**
     * Both ids are form fields in the body of a POST, and the profile reply is read as a
     * JsonObject.
     */
    @FormUrlEncoded
    @POST("/AdminApp/UserProfile")
    Call<JsonObject> getProfileData(
            @Field("userid") String userid,
            @Field("kitchenid") String kitchenid

    );

    /**
     * Relative path again, resolved against the base URL's path. pageKey and token are query
     * parameters.
     */
    @GET("pageContent")
    Call<JsonObject> getHelp(
            @Query("pageKey") String pageKey,

            @Query("token") String token

    );
    /**
     * Mixes URL and body: userId and token go in the query string, while lat, lng, date, userType
     * and the value passed as myMission (sent under key for) are form fields.
     */
    @FormUrlEncoded
    @POST("/dashboardData/foruser")
    Call<JsonObject> dashboardApi(
            @Query("userId") String userId,
            @Query("token") String token,
            @Field("lat") String lat,



            @Field("lng") String lng,

            @Field("date") String date,
            @Field("userType") String userType,
            @Field("for") String myMission

    );


    /**
     * token rides in the query string and every payout detail is a separate form field. The
     * isAcount, isPhonePe, isGooglePay and isPaytm flags are strings, and any null field is left
     * out of the body.
     */
    @FormUrlEncoded
    @POST("wallet/requestForWithdrawal")
    Call<JsonObject> getWithdrow(

            @Query("token") String token,

            @Field("isAcount") String isAcount,

            @Field("accountnumber") String accountnumber,

            @Field("bankname") String bankname,

            @Field("ifsc_code") String ifsc_code,
            @Field("isPhonePe") String isPhonePe,
            @Field("isGooglePay") String isGooglePay,
            @Field("isPaytm") String isPaytm,
            @Field("phonepe_number") String phonepe_number,
            @Field("googlepay_number") String googlepay_number,
            @Field("paytm_number") String paytm_number,
            @Field("userId") String userId,
            @Field("amount") String amount,
            @Field("classIds") String classIds


    );

    @GET("/user/checkChatStatus?")
    Call<JsonObject> getChatBlock(

            @Query("fromUserId") String fromUserId,

            @Query("toUserId") String toUserId,

            @Query("token") String token


    );
    /**
     * The firebase token, user id and user type are sent as form fields. Key UserType is
     * capitalized exactly as written.
     */
    @POST("/logout")
    @FormUrlEncoded
    Call<JsonObject> getLogout(
            @Field("firebaseToken")String firebaseToken
            , @Field("userId")String userId
            , @Field("UserType") String UserType);

    @POST("/userrequest/add")
    Call<JsonObject> addRequest(@Query("token") String token,
                                @Body JsonObject data
    );
    /**
     * Field keys are case-sensitive and sent as written: Amount and PaymentDate start upper case,
     * while originalAmountFrom does not. token goes in the URL.
     */
    @POST("/add/Wallet/TransactionDetail")
    @FormUrlEncoded
    Call<JsonObject> getPayAmount(
           @Query("token") String token,
           @Field("PaymentFromUserId")String PaymentFromUserId
            ,@Field("PaymentToUserId")String PaymentToUserId
            ,@Field("PaymentType")String PaymentType
            ,@Field("PaymentForTeachingid")String PaymentForTeachingid
            ,@Field("Amount")String Amount
            ,@Field("PaymentDate")String PaymentDate
            ,@Field("originalAmountFrom")String originalAmountFrom
    );


    /**
     * Relative path without a leading slash. Payment details are form fields and token is a query
     * parameter.
     */
    @POST("payment/payToTeacher")
    @FormUrlEncoded
    Call<JsonObject> getPaymentApi(
            @Query("token")String token,
            @Field("transactionId")String transactionId
            ,@Field("mode")String mode
            ,@Field("studentId")String studentId
            ,@Field("paidAmount")String paidAmount
            ,@Field("requestId")String requestId
            ,@Field("retrievalAmount")String retrievalAmount
    );
    /**
     * userId and token go in the URL, and only currentdate is in the form body.
     */
    @FormUrlEncoded
    @POST("/user/notification")
    Call<JsonObject> getNotification(
            @Query("userId") String userId,

            @Query("token") String token,


            @Field("currentdate") String currentdate

    );

    /**
     * Every value, including Amount and payment_status, is a string that reaches the server
     * exactly as the caller formats it.
     */
    @POST("/mission/payment")
    @FormUrlEncoded
    Call<JsonObject> missionPayment(@Query("token")String token,
                                    @Field("UserId")String UserId
    ,@Field("transaction_id")String transaction_id,
                                    @Field("payment_status")String payment_status,
                                    @Field("payment_date")String payment_date,
                                    @Field("Amount")String Amount,
                                    @Field("paymentForId")String paymentForId,
        @Field("paymentFor")String paymentFor
    );

    /**
     * applyAsDiscipleService and applyAsMasterService both POST to /mission/accept. They differ
     * only in the first field key, JoinAsDisicpleId versus JoinAsMasterId, so the server tells
     * them apart by which key is present.
     */
    @FormUrlEncoded
    @POST("/mission/accept")
    Call<JsonObject> applyAsDiscipleService(@Query("token")String token,@Field("JoinAsDisicpleId")String JoinAsDisicpleId, @Field("MissionId")String MissionId, @Field("createdOn")String createdOn,
                                            @Field("isPaid")String isPaid, @Field("missionname")String missionname, @Field("username")String username,
                                            @Field("useremail")String useremail,@Field("survey_number")String survey_number,@Field("type")String type);
    @FormUrlEncoded
    @POST("/mission/accept")
    Call<JsonObject> applyAsMasterService(@Query("token")String token,@Field("JoinAsMasterId")String JoinAsMasterId, @Field("MissionId")String MissionId, @Field("createdOn")String createdOn,
                                          @Field("isPaid")String isPaid, @Field("missionname")String missionname, @Field("username")String username,
                                          @Field("useremail")String useremail,@Field("survey_number")String survey_number,@Field("type")String type);
    /**
     * Two path segments plus status and four descriptive query values, e.g. studentId 3 and
     * userRequestJoinId 9 give /userrequest/discipleormaster/acceptdecline/3/9?status=....
     */
    @GET("/userrequest/discipleormaster/acceptdecline/{studentId}/{userRequestJoinId}")
    Call<JsonObject> getStudentApplied(@Path("studentId") String studentId
            , @Path("userRequestJoinId")String userRequestJoinId, @Query("status") String status
            , @Query("token")String token
            , @Query("username")String username
            ,@Query("requestusername")String requestusername
            ,@Query("skillname")String skillname
            ,@Query("requestuseremail")String requestuseremail

    );

    @PUT("/mission/accept")
    Call<JsonObject> getMissionMasterList( @Query("MissionId") String MissionId, @Query("SearchByField") String SearchByField, @Query("token") String token);

    /**
     * Same three query keys as getMissionMasterList, sent with a GET to a separate path.
     */
    @GET("/mission/accept/notassigned/disciple")
    Call<JsonObject> getMissionStudentList(@Query("MissionId") String MissionId, @Query("SearchByField") String SearchByField, @Query("token") String token);

    /**
     * Shares its endpoint with getMissionMyMasterList. This variant sends MissionId and
     * SearchByField, while that one sends missionId in lower camel case and no SearchByField; keys
     * reach the server exactly as written.
     */
    @GET("/mission/discipleormaster/forUser?")
    Call<JsonObject> getMissionMyStudentList(@Query("userId") String userId, @Query("MissionId") String MissionId, @Query("SearchByField") String SearchByField, @Query("token") String token);

    @GET("/mission/discipleormaster/forUser?")
    Call<JsonObject>  getMissionMyMasterList(@Query("userId") String userId, @Query("missionId") String missionId, @Query("token") String token);

    @GET("mission/detail/forUser")
    Call<JsonObject> getMissionDetails(
            @Query("id") String id , @Query("userId") String userId, @Query("token") String token


    );

    /**
     * type, userId and token are query parameters, while the coordinates and date go in the form
     * body.
     */
    @FormUrlEncoded
    @POST("/mapData/foruser")
    Call<JsonObject> getMapMissionList(
            @Query("userId") String userId,
           @Query("type") String type,
            @Query("token") String token,
            @Field("lat") String lat,
            @Field("lng") String lng,

            @Field("date") String date

    );

    /**
     * userId fills the path segment and userType picks the skill set through the query string.
     */
    @GET("/user/learningOrTeachingSkill/{userId}")
    Call<JsonObject> getSuggestedSkills(
            @Path("userId") String userId,
            @Query("userType") String userType,
            @Query("token") String token

    );

    @GET("/userrequest/getUserClassesByRating")
    Call<JsonObject> getReviews(
            @Query("userId") String userId,
            @Query("token") String token

    );

    /**
     * Same path as getSuggestedSkills, but as a form POST that adds a category field in the body.
     */
    @FormUrlEncoded
    @POST("/user/learningOrTeachingSkill/{userId}")
    Call<JsonObject> getSuggestedSkillDashboard(
            @Path("userId") String userId,
            @Query("userType") String userType,
            @Query("token") String token,
            @Field("category") String category

    );

    /**
     * requestType in the query selects the kind of request listed. currentDate is the only body
     * field.
     */
    @FormUrlEncoded
    @POST("/userrequest/pendingorprocessing")
    Call<JsonObject> getRequest(
            @Query("requestType") String requestType,
            @Query("userId") String userId,
            @Query("token") String token,
            @Field("currentDate") String currentDate

    );

    @GET("/wallet/class/students?")
    Call<JsonObject> getStudentWalletData(
            @Query("classId") String classId,
            @Query("token") String token

    );

    @GET("/userrequest/Detail")
    Call<JsonObject> getTeacherDetails(
            @Query("requestId") String requestId,
            @Query("userId") String userId,
            @Query("token") String token

    );
    @GET("/userrequest/getUserClassById")
    Call<JsonObject> getClassData(
            @Query("classId") String classId,
            @Query("token") String token


    );
    @GET("/wallet")
    Call<JsonObject> getWalletData(
            @Query("id") String id,
            @Query("token") String token

    );
    /**
     * Same endpoint and signature as getMyStudent. The for query value, taken from the forname
     * parameter, decides which list the server returns.
     */
    @FormUrlEncoded
    @POST("/user/discipleOrMaster")
    Call<JsonObject> getMyTeacher(
            @Query("userId") String userId,
            @Query("for") String forname,
            @Query("token") String token,
            @Field("currentdate") String currentDate

    );
    /**
     * token is in the query and the rest are form fields. The skillId and shortDescription
     * parameters are sent under SkillId and ShortDescription.
     */
    @FormUrlEncoded
    @POST("/userrequest/Apply")
    Call<JsonObject> getTeacherApply(
            @Query("token") String token,

            @Field("userRequestId") String userRequestId,

            @Field("SkillId") String skillId,
            @Field("ShortDescription") String shortDescription,

            @Field("TypeOfRequest") String TypeOfRequest,

            @Field("userId") String userId
            
            


    );


    @GET("/userrequest/getUserClassRatings?")
    Call<JsonObject> getStudentReviews(
            @Query("userId") String userId,
            @Query("requestId") String requestId,
            @Query("token") String token

    );

    /**
     * All three values are query parameters on a GET, so nothing is sent in a body.
     */
    @GET("/usercategory?")
    Call<JsonObject> getUserSkill(
            @Query("userId") String userId,
            @Query("userType") String userType,
            @Query("token") String token

    );
    /**
     * Every search input, including lat and lng as strings, is a query parameter. Null ones are
     * left out of the URL.
     */
    @GET("/search/global?")
    Call<JsonObject> getSearch(
            @Query("keyword") String keyword,
            @Query("token") String token,
            @Query("userType") String userType,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("userId") String userId

    );

    @FormUrlEncoded
    @POST("/user/discipleOrMaster")
    Call<JsonObject> getMyStudent(
            @Query("userId") String userId,
            @Query("for") String forname,
            @Query("token") String token,
            @Field("currentdate") String currentDate

    );


    /**
     * token in the query and userId plus email as form fields.
     */
    @FormUrlEncoded
    @POST("/user/sendSubscriptionMail")
    Call<JsonObject> getSubscription(
            @Query("token") String token,

            @Field("userId") String userId,

            @Field("email") String email


    );
}
