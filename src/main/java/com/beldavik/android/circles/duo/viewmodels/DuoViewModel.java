/*
 * Holds the state of a duo savings flow and turns it into repository calls. The state is a
 * selected circle (Card), a periodic amount string and an interest flag, and the last two live in
 * the SavedStateHandle. circleInvites is switch-mapped from userId, so refresh() re-emitting the
 * same id fetches the invites again, and getInviteStatus derives its value from that same stream.
 * Contacts are fetched once, at construction, with the session's auth token. A circle must be
 * selected before acceptInvite or inviteUserByEmail is called, because both dereference
 * selectedCircle at call time.
 */
package com.beldavik.android.circles.duo.viewmodels;

import app.util.UserSessionHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.beldavik.android.data.models.Card;
import com.beldavik.android.data.models.Contact;
import com.beldavik.android.data.models.DuoInvite;
import com.beldavik.android.data.models.DuoPlan;
import com.beldavik.android.data.models.InterestRateResponse;
import com.beldavik.android.data.network.models.ResolvedUser;

import resource.Resource;

import app.repository.DuoRepository;

public final class DuoViewModel extends ViewModel {
    private final DuoRepository repository;
    private final LiveData<Resource<List<DuoInvite>>> circleInvites;
    /**
     * Seeded once from the session and only used as a trigger for circleInvites; its value never
     * changes after construction.
     */
    private final MutableLiveData<String> userId;
    private final LiveData<List<Contact>> circles;
    private final UserSessionHelper dataSource;
    private final SavedStateHandle savedStateHandle;
    private final LiveData<Boolean> interestEnabled;
    /**
     * Starts null and is set by callers through getSelectedCircle(); Intrinsics.checkNotNull
     * throws NullPointerException if a send or accept runs while it is still null.
     */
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
        LiveData<Resource<List<DuoInvite>>> invites = Transformations.switchMap(this.userId, (id) -> userInvitesSwitch(DuoViewModel.this, id));
        Intrinsics.checkNotNullExpressionValue(invites,
            "switchMap(userID) {\n        duoRepository.getDuoInvites()\n    }");
        this.circleInvites = invites;
        // Runs once per ViewModel; refresh() does not repeat this fetch, so contact changes appear
        // only in a new instance.
        this.circles = duoRepository.fetchAllContacts(customDataSource.getAuthToken());
        // The default of true applies only when the key is absent, and setInterestEnabled writes
        // the same key, so observers of this LiveData see each change.
        MutableLiveData<Boolean> livedata = handle.getLiveData("isInterestEnabled", true);
        Intrinsics.checkNotNullExpressionValue(livedata, "handle.getLiveData(\"isInterestEnabled\",true)");
        this.interestEnabled = livedata;
        this.selectedCircle = new MutableLiveData<>(null);
    }

    /**
     * The id is ignored. Every emission of userId, even a repeated one, starts a new
     * getDuoInvites call.
     */
    private static final LiveData<Resource<List<DuoInvite>>> userInvitesSwitch(DuoViewModel this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.repository.getDuoInvites();
    }

    /**
     * A circle must be selected before this call. Its id is read at call time, not captured
     * earlier. The amount is the invite's periodic amount in kobo.
     */
    public final LiveData<Resource<DuoPlan>> acceptInvite(String inviteId, double amount) {
        Intrinsics.checkNotNullParameter(inviteId, "inviteId");
        DuoRepository duoRepository = this.repository;
        Card value = this.selectedCircle.getValue();
        Intrinsics.checkNotNull(value);
        // The fourth argument is always passed as null here.
        return duoRepository.acceptDuoInvite(inviteId, value.getId(), amount, null);
    }

    /** Declines the invite. */
    public final LiveData<Resource<Object>> getInvite(String inviteId) {
        Intrinsics.checkNotNullParameter(inviteId, "inviteId");
        return this.repository.cancelDuoInvite(inviteId);
    }

    public final LiveData<Resource<DuoInvite>> inviteUserByEmail(String invitedUserEmail) {
        Intrinsics.checkNotNullParameter(invitedUserEmail, "invitedUserEmail");
        DuoRepository duoRepository = this.repository;
        Card value = this.selectedCircle.getValue();
        Intrinsics.checkNotNull(value);
        String circleId = value.getId();
        // Falls back to "0" when nothing was stored; text that Double.parseDouble cannot read,
        // such as "1,000", throws NumberFormatException below, while "2500" is sent as 250000.0.
        String amount = getPeriodicAmount();
        // With the saved-state default of true, an untouched toggle sends the invite with the
        // interest-free flag false.
        Boolean value2 = this.interestEnabled.getValue();
        Intrinsics.checkNotNull(value2);
        // The interest-free flag is the negation of interestEnabled. The amount is kept in naira
        // and sent in kobo.
        return duoRepository.sendDuoInvites(invitedUserEmail, circleId, Double.parseDouble(amount) * 100,
            !value2.booleanValue(), null);
    }

    public final LiveData<Resource<List<DuoInvite>>> getCircleInvites() {
        return this.circleInvites;
    }

    public final LiveData<List<Contact>> getCircles() {
        return this.circles;
    }

    /**
     * The interest rates for a plan running from startDate to endDate.
     */
    public final LiveData<Resource<InterestRateResponse>> getSummary(String startDate, String endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        // Both dates are passed through as given, with no parsing or ordering check.
        return this.repository.getDuoPlanRates(startDate, endDate);
    }

    public final String getPeriodicAmount() {
        // The cast assumes a String under this key; setPeriodicAmount is the only writer shown.
        String s = (String) this.savedStateHandle.get("periodicAmount");
        return s == null ? "0" : s;
    }

    public final MutableLiveData<Card> getSelectedCircle() {
        return this.selectedCircle;
    }

    public final LiveData<Boolean> getInterestEnabled() {
        return this.interestEnabled;
    }

    public final void refresh() {
        MutableLiveData<String> mutableLiveData = this.userId;
        // LiveData.setValue dispatches even an unchanged value, which re-runs the switchMap; it
        // must be called on the main thread.
        mutableLiveData.setValue(mutableLiveData.getValue());
    }

    /** The status of the invite with this id among the user's invites (null while not listed). */
    public final LiveData<String> getInviteStatus(String inviteId) {
        Intrinsics.checkNotNullParameter(inviteId, "inviteId");
        // Re-evaluated on every circleInvites emission; while data is null, as in a loading or
        // error resource, the result is null, and the first invite with a matching id wins.
        return Transformations.map(this.circleInvites, (resource) -> {
            List<DuoInvite> invites = resource.getData();
            if (invites != null) for (DuoInvite invite : invites) if (invite.getId().equals(inviteId)) return invite.getStatus();
            return null;
        });
    }

    public final void setInterestEnabled(boolean isEnabled) {
        // Goes through the handle so the value survives saved-state restore and reaches
        // interestEnabled's observers.
        this.savedStateHandle.set("isInterestEnabled", Boolean.valueOf(isEnabled));
    }

    public final void setPeriodicAmount(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Stored unvalidated; parsing happens only in inviteUserByEmail.
        this.savedStateHandle.set("periodicAmount", value);
    }

    public final LiveData<Resource<ResolvedUser>> getUserProfile(String username) {
        Intrinsics.checkNotNullParameter(username, "username");
        return this.repository.validateUserName(username);
    }
}
