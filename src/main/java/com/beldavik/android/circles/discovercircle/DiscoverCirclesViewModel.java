/*
 * Backs circle discovery with three kinds of input. The travel-circle, challenge-circle and
 * donation-plan lists are reloaded whenever refresh is set. A link code drives two lookups, and a
 * group id drives the donation plan and its transactions. Each lookup returns EmptyLiveData while
 * its input is null instead of calling the repository. The circles list comes straight from the
 * repository and is not tied to refresh, and each search is a separate repository call.
 */
package com.beldavik.android.circles.discovercircle;

import app.util.EmptyLiveData;
import app.util.CircleType;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import com.beldavik.android.data.models.Circle;
import com.beldavik.android.data.models.GroupSavingTransaction;
import com.beldavik.android.data.models.PlanGroup;

import models.DonationPlan;

import resource.Resource;

import t5.DiscoverCircleRepository;

public final class DiscoverCirclesViewModel extends ViewModel {

    private final LiveData<Resource<? extends List<PlanGroup>>> travelCircles;
    private final LiveData<Resource<? extends List<PlanGroup>>> challengeCircles;
    private final LiveData<Resource<? extends List<PlanGroup>>> donationPlans;
    private final LiveData<List<Circle>> circles;
    /**
     * Starts as null, so both linked lookups begin on an empty source until the UI sets a code.
     */
    private final MutableLiveData<String> linkCode = new MutableLiveData<>(null);
    private final LiveData<Resource<? extends PlanGroup>> linkedPlanGroup;
    private final LiveData<Resource<? extends PlanGroup>> linkedDonationPlan;
    private final LiveData<Resource<DonationPlan>> donationPlanById;
    private final MutableLiveData<String> groupId;
    private final LiveData<Resource<? extends List<GroupSavingTransaction>>> donationTransactions;
    private final DiscoverCircleRepository repository;

    private final MutableLiveData<Boolean> refresh;

    public DiscoverCirclesViewModel(DiscoverCircleRepository discoverCircleRepository) {

        this.repository = discoverCircleRepository;

        // The initial true lets the three list fetches start as soon as they are observed; the
        // switchMaps ignore the value, so only an emission matters.
        refresh = new MutableLiveData<>(true);
        // Differs from the challenge list only in the CircleType, whose type is turned into a
        // String before it is passed to the repository.
        travelCircles = Transformations.switchMap(refresh, (it) -> discoverCircleRepository.fetchPublicPlanGroup(String.valueOf(CircleType.TRAVELS.getType())));
        challengeCircles = Transformations.switchMap(refresh, (it) -> discoverCircleRepository.fetchPublicPlanGroup(String.valueOf(CircleType.CHALLENGES.getType())));
        donationPlans = Transformations.switchMap(refresh, (it) -> discoverCircleRepository.fetchAllDonationPlans());

        circles = discoverCircleRepository.getCircles();
        // The same code feeds linkedPlanGroup and linkedDonationPlan, so setting one code starts
        // both fetches when both are observed.
        linkedPlanGroup = Transformations.switchMap(linkCode, it -> {
            if (it != null) {
                return discoverCircleRepository.fetchPlanGroup(it);
            } else {
                // With a null code the repository is not called, and observers get an empty source
                // in place of a Resource.
                return EmptyLiveData.FACTORY.create();
            }
        });

        linkedDonationPlan = Transformations.switchMap(linkCode, it -> {
            if (it != null) {
                return discoverCircleRepository.fetchDonationPlan(it);
            } else {
                return EmptyLiveData.FACTORY.create();
            }
        });

        // Starts as null, so donationPlanById and donationTransactions stay empty until an id is
        // written through getGroupIdInput.
        groupId = new MutableLiveData<>(null);

        donationPlanById = Transformations.switchMap(groupId, it -> {
            if (it != null) {
                return discoverCircleRepository.fetchDonationPlanById(it);
            } else {
                return EmptyLiveData.FACTORY.create();
            }
        });

        // Uses the same id as donationPlanById, so one id sets off both the plan fetch and the
        // transaction fetch.
        donationTransactions = Transformations.switchMap(groupId, it -> {
            if (it != null) {
                return discoverCircleRepository.fetchDonationTransactions(it);
            } else {
                return EmptyLiveData.FACTORY.create();
            }
        });
    }

    /** The activity calls this when its second tab is shown; nothing in the tree says what it records. */
    public void onChallengesTabSelected() {
    }

    public void triggerRefresh() {
        // Setting true again re-emits it, so all three lists fetch again; circles and the link and
        // id lookups are not touched.
        refresh.setValue(true);
    }

    public LiveData<Resource<String>> searchCircles(String name) {
        // Each call returns a new LiveData that the view model does not keep.
        return this.repository.performCircleSearch(name);
    }


    public LiveData<Resource<? extends List<PlanGroup>>> getChallengeCircles() {
        return challengeCircles;
    }

    public LiveData<List<Circle>> getCircles() {
        return circles;
    }

    public LiveData<Resource<? extends PlanGroup>> getLinkedDonationPlan() {
        return linkedDonationPlan;
    }

    public LiveData<Resource<DonationPlan>> getDonationPlanById() {
        return donationPlanById;
    }

    public LiveData<Resource<? extends List<PlanGroup>>> getDonationPlans() {
        return donationPlans;
    }

    public LiveData<Resource<? extends List<GroupSavingTransaction>>> getDonationTransactions() {
        return donationTransactions;
    }

    public LiveData<Resource<? extends List<PlanGroup>>> getTravelCircles() {
        return travelCircles;
    }

    public MutableLiveData<String> getGroupIdInput() {
        return groupId;
    }

    public MutableLiveData<String> getLinkCode() {
        return linkCode;
    }

    public LiveData<Resource<? extends PlanGroup>> getLinkedPlanGroup() {
        return linkedPlanGroup;
    }

    public void refreshLinks() {
        // Re-setting the current values runs the link and id lookups again; while either value is
        // null, its lookups just yield a new empty source.
        linkCode.setValue(linkCode.getValue());
        groupId.setValue(groupId.getValue());
    }


}
