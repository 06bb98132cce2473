/*
 * Exposes an ambassador's profile and payout history as LiveData, both driven by one email value.
 * The email is read once from UserSessionHelper and held in a MutableLiveData. Two switchMap
 * chains turn that email into repository fetches, or into an empty LiveData when the email is null
 * or blank. Because switchMap results are only followed while they have an active observer,
 * fetches run only while the UI observes profileData or payoutHistory. refresh pushes the same
 * email again to restart both chains.
 */
package com.beldavik.android.ambassadors.viewmodels;

import app.util.EmptyLiveData;
import app.util.UserSessionHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import models.AmbassadorProfile;

import resource.Resource;

import responses.ApiMessage;

import repository.AmbassadorRepository;

import kotlin.text.StringsKt;

/**
 * View model for ambassador profile related views
 */
public final class AmbassadorProfileViewModel extends ViewModel {

    private final AmbassadorRepository ambassadorRepository;
    /**
     * Read only in the constructor for the initial email. Later changes to the session email never
     * reach userEmail.
     */
    private final UserSessionHelper customDataSource;
    private final MutableLiveData<String> userEmail;
    private final LiveData<Resource<AmbassadorProfile>> profileData;
    private final LiveData<Resource<ApiMessage>> payoutHistory;

    public AmbassadorProfileViewModel(
        AmbassadorRepository ambassadorRepository,
        UserSessionHelper customDataSource
    ) {
        Intrinsics.checkNotNullParameter(ambassadorRepository, "ambassadorRepository");
        Intrinsics.checkNotNullParameter(customDataSource, "customDataSource");

        this.ambassadorRepository = ambassadorRepository;
        this.customDataSource = customDataSource;
        // This single source feeds both switchMap chains, so any change to it refetches the
        // profile and the payout history together.
        this.userEmail = new MutableLiveData<String>(customDataSource.getEmail());

        // fetch profile
        LiveData profileSource = Transformations.switchMap(userEmail, (it) -> {
            // An email that is null or only whitespace, such as "   ", maps to an empty LiveData,
            // so the repository is never called with it.
            if (it == null || StringsKt.isBlank(it)) {
                return EmptyLiveData.FACTORY.create();
            } else {
                return ambassadorRepository.fetchProfile(it);
            }
        });

        // Fails fast with NullPointerException if switchMap returned null. The long string is only
        // the message shown by that check.
        Intrinsics.checkNotNullExpressionValue(profileSource, "switchMap(userEmail) {\n\n        if (it.isNullOrBlank()) {\n            AbsentLiveData.create()\n        } else {\n            ambassadorRepository.fetchProfile(it)\n        }\n    }");
        this.profileData = profileSource;

        // fetch payout history
        LiveData payoutSource = Transformations.switchMap(userEmail, (it) -> {
            if (it == null || StringsKt.isBlank(it)) {
                // As with the profile, a blank or missing email produces an empty LiveData rather
                // than a fetch.
                return EmptyLiveData.FACTORY.create();
            } else {
                return ambassadorRepository.fetchPayoutHistory(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(payoutSource, "switchMap(userEmail) {\n\n        if (it.isNullOrBlank()) {\n            AbsentLiveData.create()\n        } else {\n            ambassadorRepository.fetchPayoutHistory(it)\n        }\n    }");
        this.payoutHistory = payoutSource;
    }

    public final AmbassadorRepository getAmbassadorRepository() {
        return ambassadorRepository;
    }

    public final LiveData<Resource<AmbassadorProfile>> getProfileData() {
        return profileData;
    }

    /**
     * Sets the current email again, so both switchMap functions run once more. If the email is
     * null, nothing happens. If it is blank, both chains map to empty LiveData again. setValue
     * must be called on the main thread.
     */
    public final void refresh() {
        String email = userEmail.getValue();
        if (email != null) {
            userEmail.setValue(email);
        }
    }

    public final LiveData<Resource<ApiMessage>> getPayoutHistory() {
        return payoutHistory;
    }
}
