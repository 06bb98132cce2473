/*
 * Drives a mutual-fund detail screen in which six streams derive from the single "fundID"
 * saved-state entry through switchMap. Changing that id, or setting it again through refresh,
 * refetches the fund, current price, composition, performance, price change and recommendations
 * together. Five of those streams map a null id to an empty source, but recommendedFunds passes it
 * straight to the repository. getPriceHistory builds a new derived stream on each call for the
 * given day count, while fetchCurrentPrice and fetchFundDetails issue one-off requests outside the
 * streams. saveCustomData and getCustomData store and read strings by id through the session
 * helper.
 */
package com.beldavik.android.mutualfunds.details.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.beldavik.android.data.models.FundPrice;
import com.beldavik.android.data.models.MutualFund;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import repositories.MutualFundRepository;

import resource.Resource;

import retrofit2.Response;

import app.util.EmptyLiveData;
import app.util.UserSessionHelper;

public final class MutualFundViewModel extends ViewModel {
    @NotNull
    private final MutualFundRepository mutualFundRepository;
    @NotNull
    private final MutableLiveData<String> fundId;
    @NotNull
    private final LiveData<Resource<? extends MutualFund>> fund;
    @NotNull
    private final UserSessionHelper customDataSource;
    @NotNull
    private final LiveData<Resource<FundPrice>> currentPrice;
    @NotNull
    private final LiveData<Resource<JsonObject>> fundComposition;
    @NotNull
    private final LiveData<Resource<JsonArray>> fundPerformance;
    @NotNull
    private final LiveData<Resource<JsonObject>> priceChange;
    @NotNull
    private final LiveData<Resource<? extends List<MutualFund>>> recommendedFunds;
    private final SavedStateHandle savedStateHandle;

    public MutualFundViewModel(@NotNull SavedStateHandle handle, @NotNull MutualFundRepository mutualFundRepository, @NotNull UserSessionHelper customDataSource) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        Intrinsics.checkNotNullParameter(mutualFundRepository, "mutualFundRepository");
        Intrinsics.checkNotNullParameter(customDataSource, "customDataSource");
        this.mutualFundRepository = mutualFundRepository;
        this.customDataSource = customDataSource;
        this.savedStateHandle = handle;
        // Backed by the saved state, so an id supplied in the handle, or set later through
        // getFundIdLiveData, feeds every derived stream below.
        this.fundId = this.savedStateHandle.getLiveData("fundID");

        // switchMap re-subscribes only while the result has an active observer, so the repository
        // is called when fundId changes during observation, not for streams nobody observes.
        LiveData<Resource<? extends MutualFund>> switchMap = Transformations.switchMap(
                this.fundId,it -> {
                    if(it == null){
                        return EmptyLiveData.FACTORY.create();
                    }else{
                        return mutualFundRepository.fetchFund(it);
                    }

        });
        this.fund = switchMap;




        // Kept separate from fetchCurrentPrice: this stream follows the id automatically, the
        // method makes a single request.
        LiveData<Resource<FundPrice>> switchMap2 = Transformations.switchMap(
                this.fundId, it-> {
                    if(it == null){
                        return EmptyLiveData.FACTORY.create();
                    }else{
                        return mutualFundRepository.fetchCurrentFundPrice(it);
                    }
        });
        this.currentPrice = switchMap2;

        this.fundComposition = Transformations.switchMap(
                this.fundId,it -> {
            if(it == null){
                return EmptyLiveData.FACTORY.create();
            }else{
                return mutualFundRepository.fetchFundComposition(it);
            }
        });

        this.fundPerformance= Transformations.switchMap(
                this.fundId,it -> {
                    if(it == null){
                        return EmptyLiveData.FACTORY.create();
                    }else{
                        return mutualFundRepository.fetchFundPerformance(it);
                    }
                }
        );

        this.priceChange = Transformations.switchMap(
                this.fundId,it -> {
                    if(it == null){
                        return EmptyLiveData.FACTORY.create();
                    }else{
                        return mutualFundRepository.fetchFundPriceChange(it);
                    }
                }
        );

        // No null guard here, so a null fundId reaches fetchRecommendedFunds.
        this.recommendedFunds = Transformations.switchMap(
                this.fundId,it -> mutualFundRepository.fetchRecommendedFunds(it)
        );


    }

    public final void refresh() {
        // Re-setting the current id, even unchanged, makes every switchMap swap in a new
        // repository source and fetch again; with no id nothing is refetched.
        String it = (String) this.fundId.getValue();
        if (it != null) {
            MutableLiveData<String> fundIdLiveData = getFundIdLiveData();
            fundIdLiveData.setValue(it);
        }
    }

    public final void saveCustomData(@NotNull String id, @NotNull String data) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        // Storage is delegated to the session helper; a later getCustomData with the same id reads
        // the value back through it.
        this.customDataSource.insertItem(id, data);
    }

    @NotNull
    public final LiveData<Resource<FundPrice>> fetchCurrentPrice() {
        MutualFundRepository mutualFundRepository = this.mutualFundRepository;
        // Throws if no fund id has been set yet; the returned LiveData is independent of
        // currentPrice.
        String value = this.fundId.getValue();
        Intrinsics.checkNotNull(value);
        return mutualFundRepository.fetchCurrentFundPrice(value);
    }

    @Nullable
    public final Object fetchFundDetails(@Nullable String id, @NotNull Continuation<? super Response<FundPrice>> continuation) {
        // Uses the Kotlin suspend calling convention: the continuation receives the response, and
        // the returned Object is either the result or a marker that the call suspended; id is
        // passed through even when null.
        return mutualFundRepository.fetchFundDetails(id, continuation);
    }

    @NotNull
    public final LiveData<Resource<? extends MutualFund>> getFund() {
        return this.fund;
    }

    @NotNull
    public final LiveData<Resource<JsonObject>> getFundComposition() {
        return this.fundComposition;
    }

    @NotNull
    public final MutableLiveData<String> getFundIdLiveData() {
        // The mutable id is exposed so screens can choose the fund; writing to it drives all
        // derived streams at once.
        return this.fundId;
    }

    @NotNull
    public final LiveData<Resource<JsonArray>> getFundPerformance() {
        return this.fundPerformance;
    }

    @NotNull
    public final LiveData<Resource<FundPrice>> getCurrentPrice() {
        return this.currentPrice;
    }

    @NotNull
    public final LiveData<Resource<JsonObject>> getPriceChange() {
        return this.priceChange;
    }

    @NotNull
    public final LiveData<Resource<? extends List<FundPrice>>> getPriceHistory(final int days) {

        // Each call creates a fresh switchMap with days captured, so callers should keep the
        // returned LiveData; calling again gives a separate stream that fetches again.
        LiveData<Resource<? extends List<FundPrice>>> switchMap = Transformations.switchMap(
                this.fundId,it -> {
                    if(it == null){
                        return EmptyLiveData.FACTORY.create();
                    }else{
                        return mutualFundRepository.getFundPriceHistory(it,days);
                    }
                }
        );
        // The long string is only the label used if switchMap returned null.
        Intrinsics.checkNotNullExpressionValue(switchMap, "switchMap(fundId) {\n        if(it == null){\n            AbsentLiveData.create()\n        }else{\n            mutualFundRepository.getFundPriceHistory(it,days)\n        }\n    }");
        return switchMap;
    }

    // When bit 0 of mask is set, days was omitted and defaults to 30.
    public static LiveData getPriceHistory$default(MutualFundViewModel mutualFundViewModel, int days, int mask, Object handler) {
        if ((mask & 1) != 0) {
            days = 30;
        }
        // For example, getPriceHistory$default(vm, 7, 1, null) ignores 7 and requests 30 days,
        // while a mask of 0 keeps 7.
        return mutualFundViewModel.getPriceHistory(days);
    }

    @NotNull
    public final LiveData<Resource<? extends List<MutualFund>>> getRecommendedFunds() {
        return this.recommendedFunds;
    }

    @Nullable
    public final String getCustomData(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Returns whatever the session helper holds for id, which may be null.
        return this.customDataSource.getItem(id);
    }
}
