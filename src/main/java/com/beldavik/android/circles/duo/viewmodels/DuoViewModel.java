package com.beldavik.android.circles.duo.viewmodels;

import app.util.UserSessionHelper;
import com.beldavik.android.data.models.Frequency;
import app.util.UiExtensionsKt;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.beldavik.android.data.models.Card;
import com.beldavik.android.data.models.CircleInvite;
import com.beldavik.android.data.models.Contact;

import resource.Resource;

import responses.ApiMessage;
import responses.ContributionSummary;
import responses.InviteInfo;
import responses.JoinResponse;

import repository.DuoRepository;

/**
 * Holds the duo circle screen state. The interest flag and periodic amount live in the
 * SavedStateHandle, so they are restored with it. The selected circle is a plain MutableLiveData
 * and starts empty.
 */
public final class DuoViewModel extends ViewModel {
    private final DuoRepository repository;
    private final LiveData<Resource<? extends List<CircleInvite>>> circleInvites;
    private final MutableLiveData<String> userId;
    private final LiveData<List<Contact>> circles;
    private final UserSessionHelper dataSource;
    private final SavedStateHandle savedStateHandle;
    private final LiveData<Boolean> interestEnabled;
    private final MutableLiveData<Card> selectedCircle;

    public DuoViewModel(
        DuoRepository duoRepository,
        SavedStateHandle handle,
        UserSessionHelper customDataSource
    ) {
        Intrinsics.checkNotNullParameter(duoRepository, "duoRepository");
        Intrinsics.checkNotNullParameter(handle, "handle");
        Intrinsics.checkNotNullParameter(customDataSource, "customDataSource");
        repository = duoRepository;
        savedStateHandle = handle;
        dataSource = customDataSource;
        this.userId = new MutableLiveData<>(customDataSource.getUserId());
        // Re-fetches all invites whenever the user id is (re)emitted
        LiveData<Resource<? extends List<CircleInvite>>> invites = Transformations.switchMap(this.userId, (id) -> userInvitesSwitch(DuoViewModel.this, id));
        Intrinsics.checkNotNullExpressionValue(invites,
            "switchMap(userID) {\n        duoRepository.getAllCircleInvites()\n    }");
        this.circleInvites = invites;
        // Loaded once, with the user reference read at construction. refresh() does not reload it.
        this.circles = duoRepository.getCircles(customDataSource.getUserReference());
        // Reads the same key that setInterestEnabled writes, so every set reaches observers. It
        // defaults to true when nothing is saved.
        MutableLiveData<Boolean> livedata = handle.getLiveData("isInterestEnabled", true);
        Intrinsics.checkNotNullExpressionValue(livedata, "handle.getLiveData(\"isInterestEnabled\",true)");
        this.interestEnabled = livedata;
        this.selectedCircle = new MutableLiveData<>(null);
    }

    /**
     * The id is ignored. Every emission of userId, even a repeated one, starts a new
     * getAllCircleInvites call.
     */
    private static final LiveData userInvitesSwitch(DuoViewModel this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.repository.getAllCircleInvites();
    }

    /**
     * A circle must be selected before this call. Its id is read at call time, not captured
     * earlier.
     */
    public final LiveData<Resource<JoinResponse>> acceptInvite(String inviteId) {
        Intrinsics.checkNotNullParameter(inviteId, "inviteId");
        DuoRepository duoRepository = this.repository;
        Card value = this.selectedCircle.getValue();
        Intrinsics.checkNotNull(value);
        return duoRepository.acceptInvite(inviteId, value.getId());
    }

    public final LiveData<Resource<ApiMessage>> getInvite(String inviteId) {
        Intrinsics.checkNotNullParameter(inviteId, "inviteId");
        return this.repository.getInvite(inviteId);
    }

    public final LiveData<Resource<ApiMessage>> inviteUserByEmail(String invitedUserEmail) {
        Intrinsics.checkNotNullParameter(invitedUserEmail, "invitedUserEmail");
        DuoRepository duoRepository = this.repository;
        Card value = this.selectedCircle.getValue();
        Intrinsics.checkNotNull(value);
        String circleId = value.getId();
        String amount = getPeriodicAmount();
        Boolean value2 = this.interestEnabled.getValue();
        Intrinsics.checkNotNull(value2);
        // The flag passed is built from the negation of interestEnabled, so enabled=true gives
        // booleanToBinaryString(false).
        return duoRepository.inviteUserByEmail(invitedUserEmail, circleId, amount,
            UiExtensionsKt.booleanToBinaryString(!value2.booleanValue()));
    }

    public final LiveData<Resource<? extends List<CircleInvite>>> getCircleInvites() {
        return this.circleInvites;
    }

    public final LiveData<List<Contact>> getCircles() {
        return this.circles;
    }

    /**
     * Always asks for "1" with a monthly frequency. The amount comes from saved state and is "0"
     * when never set.
     */
    public final LiveData<Resource<ContributionSummary>> getSummary(String startDate, String endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return this.repository.getSummary(startDate, endDate, "1", Frequency.MONTHLY.toString(),
            getPeriodicAmount());
    }

    /**
     * Never returns null. A missing value becomes "0".
     */
    public final String getPeriodicAmount() {
        String s = (String) this.savedStateHandle.get("periodicAmount");
        return s == null ? "0" : s;
    }

    public final MutableLiveData<Card> getSelectedCircle() {
        return this.selectedCircle;
    }

    public final LiveData<Boolean> getInterestEnabled() {
        return this.interestEnabled;
    }

    /**
     * Sets userId to the value it already holds. LiveData still dispatches, so the switchMap runs
     * again and invites are fetched anew.
     */
    public final void refresh() {
        MutableLiveData<String> mutableLiveData = this.userId;
        mutableLiveData.setValue(mutableLiveData.getValue());
    }

    public final LiveData<Resource<ApiMessage>> getInviteStatus(String inviteId) {
        Intrinsics.checkNotNullParameter(inviteId, "inviteId");
        return this.repository.getInviteStatus(inviteId);
    }

    /**
     * Only the handle is written. The interestEnabled LiveData picks up the change through the
     * shared key.
     */
    public final void setInterestEnabled(boolean isEnabled) {
        this.savedStateHandle.set("isInterestEnabled", Boolean.valueOf(isEnabled));
    }

    public final void setPeriodicAmount(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.savedStateHandle.set("periodicAmount", value);
    }

    public final LiveData<Resource<InviteInfo>> getUserProfile(String username) {
        Intrinsics.checkNotNullParameter(username, "username");
        return this.repository.getUserProfile(username);
    }
}
