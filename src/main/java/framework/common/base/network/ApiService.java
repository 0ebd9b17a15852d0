package framework.common.base.network;

import com.app.bean.ApiReturn;
import com.app.bean.BankBean;
import com.app.bean.BankCardBean;
import com.app.bean.BonusPointBean;
import com.app.bean.CashLoanBean;
import com.app.bean.ListResultBean;
import com.app.bean.LoginBean;
import com.app.bean.PersonalInfoBean;
import com.app.bean.PersonalInfoContactBean;
import com.app.bean.PersonalInfoEmploymentBean;
import com.app.bean.PersonalInfoScoreBean;
import com.app.bean.ProductBean;
import com.app.bean.ProductDetailBean;
import com.app.bean.ProductRateBean;
import com.app.bean.RecordContactBean;
import com.app.bean.RegionBean;
import com.app.bean.RequiredCatalogBean;
import com.app.bean.UploadedFileBean;
import com.app.bean.UserLoanBean;
import com.vallerel.ui.activity.bonuspoint.BonusPointTask;

import core.business.app.presenter.BonusPointPresenter;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server calls. Paths are relative to the base URL; every reply is an ApiReturn envelope.
 * The signed-in user travels in the X-USERID / X-TOKEN headers the client adds.
 */
public interface ApiService {

    /** body: mobile */
    @POST("api/login")
    Observable<ApiReturn<LoginBean>> login(@Body HashMap<String, String> body);

    @GET("api/personal-info")
    Observable<ApiReturn<PersonalInfoBean>> getPersonalInfo();

    /** Saves the fields given; fields left out keep their stored value. */
    @POST("api/personal-info")
    Observable<ApiReturn<PersonalInfoBean>> savePersonalInfo(@Body HashMap<String, Object> body);

    @GET("api/personal-info/score")
    Observable<ApiReturn<PersonalInfoScoreBean>> getPersonalInfoScore();

    @GET("api/personal-info/catalog")
    Observable<ApiReturn<RequiredCatalogBean>> getRequiredCatalog();

    @GET("api/contacts")
    Observable<ApiReturn<PersonalInfoContactBean>> getContactInfo();

    @POST("api/contacts")
    Observable<ApiReturn<PersonalInfoContactBean>> saveContacts(@Body ArrayList<RecordContactBean> contacts);

    @GET("api/employment")
    Observable<ApiReturn<PersonalInfoEmploymentBean>> getEmploymentInfo();

    @POST("api/employment")
    Observable<ApiReturn<PersonalInfoEmploymentBean>> saveEmploymentInfo(@Body HashMap<String, Object> body);

    @GET("api/files")
    Observable<ApiReturn<UploadedFileBean[]>> getUploadedFiles();

    /** file: the part named "file"; a new upload replaces the user's file of the same type. */
    @Multipart
    @POST("api/files")
    Observable<ApiReturn<UploadedFileBean>> uploadFile(@Part MultipartBody.Part file, @Part("fileType") String fileType);

    /** level: province, city, district or area; parentId is ignored for provinces. */
    @GET("api/regions")
    Observable<ApiReturn<RegionBean[]>> getRegions(@Query("level") String level, @Query("parentId") String parentId);

    @GET("api/banks")
    Observable<ApiReturn<BankBean[]>> getBanks();

    @GET("api/bank-cards")
    Observable<ApiReturn<BankCardBean[]>> getBankCards();

    /** form: bankId, bankAccount, userName, and id when an existing card is edited. */
    @POST("api/bank-cards")
    Observable<ApiReturn<BankCardBean>> saveBankCard(@Body HashMap<String, String> form);

    @DELETE("api/bank-cards/{id}")
    Observable<ApiReturn<Object>> deleteBankCard(@Path("id") String id);

    @GET("api/products")
    Observable<ApiReturn<ProductBean[]>> getProducts();

    @GET("api/products/{productId}")
    Observable<ApiReturn<ProductDetailBean>> getProductDetail(@Path("productId") String productId);

    @GET("api/products/{productId}/rates")
    Observable<ApiReturn<ProductRateBean>> calculateRates(@Path("productId") String productId,
            @Query("amount") BigDecimal amount, @Query("day") int day);

    /** image: one PNG part; a passed check allows one loan application. */
    @Multipart
    @POST("api/face-check")
    Observable<ApiReturn<Object>> checkFace(@Part MultipartBody.Part image);

    /** body: productId, amount, period, unit, totalPaymentAmount, bankCardId */
    @POST("api/loans")
    Observable<ApiReturn<UserLoanBean>> submitLoanApp(@Body HashMap<String, Object> body);

    @GET("api/loans")
    Observable<ApiReturn<UserLoanBean[]>> getUserLoans();

    @POST("api/loans/{transactionId}/repay")
    Observable<ApiReturn<UserLoanBean>> repay(@Path("transactionId") String transactionId);

    @GET("api/bonus/points")
    Observable<ApiReturn<BonusPointBean[]>> getBonusPoints();

    /** data: {"summary":{"totalPoint":"<number>"}} */
    @GET("api/bonus/summary")
    Observable<ApiReturn<BonusPointPresenter.SummaryResponse>> getBonusSummary();

    /** Each seed task with whether the user has done it (stamped). */
    @GET("api/bonus/tasks")
    Observable<ApiReturn<BonusPointTask[]>> getBonusTasks();

    /** page is 1-based; an empty keyword lists all. */
    @GET("api/cash-loans")
    Observable<ApiReturn<ListResultBean<CashLoanBean>>> searchCashLoans(@Query("keyword") String keyword,
            @Query("page") String page, @Query("size") String size);

    @GET("api/cash-loans/{uuid}")
    Observable<ApiReturn<CashLoanBean>> getCashLoanDetail(@Path("uuid") String uuid);
}
