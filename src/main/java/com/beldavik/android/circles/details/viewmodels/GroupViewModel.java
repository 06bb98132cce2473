/*
 * Keeps the state of one group's detail screens, keyed by a group id held in the SavedStateHandle
 * under "planGroupID". Members, the plan group and withdrawals are switchMapped from that id, so
 * each new value of the id, or the same value set again by refresh, starts new repository fetches.
 * The other getters are one-shot calls that read the current id when called and return a fresh
 * LiveData each time. The loading and saving flags, the refreshing flag and the selected UserBank
 * are plain UI state kept beside them.
 */
package com.beldavik.android.circles.details.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Objects;

import models.CircleExperience;
import models.Member;
import com.beldavik.android.data.models.UserBank;
import models.WithdrawalRecord;

import resource.Resource;

import responses.ApiMessage;
import responses.MemberRecord;

import app.repository.GroupRepository;

public final class GroupViewModel extends ViewModel {
    private final SavedStateHandle savedState;
    private final GroupRepository groupRepository;
    private final MutableLiveData<String> groupId;
    private final LiveData<Resource<List<Member>>> members;
    private final LiveData<Resource<CircleExperience>> planGroup;
    private final LiveData<Resource<List<WithdrawalRecord>>> withdrawals;
    private final MutableLiveData<Boolean> isLoading, isSaving;


    private UserBank selectedPlan;
    private boolean isRefreshing;

    public GroupViewModel(SavedStateHandle handle, GroupRepository groupRepository) {

        this.savedState = handle;
        this.groupRepository = groupRepository;

        // The MutableLiveData comes from the handle, so a value set on it is written into the
        // saved state under the same key that the switchMaps below observe.
        groupId = handle.getLiveData("planGroupID");
        // On each emission of groupId, fetchAllMembers is called with that id, and switchMap drops
        // the LiveData of the previous id.
        members = Transformations.switchMap(groupId, groupRepository::fetchAllMembers);
        planGroup = Transformations.switchMap(groupId, it ->
                groupRepository.fetchPlanGroup(it)
        );
        withdrawals = Transformations.switchMap(groupId, groupRepository::getPlanGroupWithdrawal);

        // Both flags start with a null value, so observers receive null before any true or false
        // and must handle it.
        isLoading = new MutableLiveData<>(null);
        isSaving = new MutableLiveData<>(null);

    }


    /**
     * requireNonNull throws a NullPointerException if no group id has been set yet; the same
     * precondition holds for every one-shot getter below.
     */
    public LiveData<Resource<ApiMessage>> getGroupSettings() {
        return groupRepository.fetchGroupSettings(Objects.requireNonNull(groupId.getValue()));
    }


    public LiveData<Resource<ApiMessage>> getPlanGroupDetails() {
        // The plan id is read from the saved state on each call, and the cast gives null when the
        // key is absent.
        return groupRepository.fetchPlanGroupDetails(Objects.requireNonNull(groupId.getValue()), (String) savedState.get("planID"));
    }


    public LiveData<Resource<ApiMessage>> getPlanSummary() {
        return groupRepository.fetchPlanGroupDetailsSummary(Objects.requireNonNull(groupId.getValue()), (String) savedState.get("planID"));
    }

    public LiveData<Resource<ApiMessage>> getMemberDetails(@NonNull String userID) {
        return groupRepository.fetchPlanGroupMemberDetails(Objects.requireNonNull(groupId.getValue()), userID);
    }

    public MutableLiveData<String> getGroupId() {
        return groupId;
    }


    public LiveData<Resource<Member>> getMemberProfile(@NonNull String memberID) {
        return groupRepository.fetchPlanGroupMemberProfile(Objects.requireNonNull(groupId.getValue()), memberID);
    }


    public LiveData<Resource<List<WithdrawalRecord>>> getWithdrawals() {
        return withdrawals;
    }


    public LiveData<Member> getMemberAccount(@NonNull String memberID) {
        return groupRepository.fetchPlanGroupMemberAccount(Objects.requireNonNull(groupId.getValue()), memberID);
    }

    public LiveData<Resource<List<Member>>> getMembers() {
        return members;
    }

    public LiveData<Resource<CircleExperience>> getPlanGroup() {
        return planGroup;
    }

    public LiveData<Resource<List<MemberRecord>>> getMemberTransactions(@NonNull String memberID) {
        return groupRepository.fetchPlanGroupMemberTransactions(Objects.requireNonNull(groupId.getValue()), memberID);
    }

    /**
     * Stays null until setSelectedPlan is called, and is kept only in this field, not in the saved
     * state.
     */
    public UserBank getSelectedPlan() {
        return selectedPlan;
    }

    public LiveData<Resource<ApiMessage>> getBankAccount(@NonNull String bankID) {
        return groupRepository.fetchPlanGroupAccountDetails(Objects.requireNonNull(groupId.getValue()), bankID);
    }


    public void refresh() {
        // Setting the current value again re-emits it, so members, planGroup and withdrawals each
        // fetch again; LiveData returned earlier by the one-shot getters is not affected.
        groupId.setValue(groupId.getValue());
    }


    public boolean isRefreshing() {
        // A plain field changed only through setRefreshing; it does not follow the state of any
        // fetch.
        return isRefreshing;
    }


    public MutableLiveData<Boolean> getIsSaving() {
        return isSaving;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }


    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public void setSelectedPlan(UserBank planGroup) {
        this.selectedPlan = planGroup;
    }

}
