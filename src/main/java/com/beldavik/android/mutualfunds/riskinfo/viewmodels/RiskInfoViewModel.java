/*
 * Keeps the state of a risk questionnaire screen in the SavedStateHandle so it survives process
 * death, and passes scoring and question loading on to the repository. Questions and answers are
 * stored under the keys "riskQuestion" and "answers", and the getters and setters only read and
 * write those entries. calculateRiskScore sends the four answers together with the current user id
 * from the session helper, and both loaders return the repository's LiveData unchanged.
 */
package com.beldavik.android.mutualfunds.riskinfo.viewmodels;

import app.util.UserSessionHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import entity.RiskVerdict;

import resource.Resource;

import model.RiskQuestion;

import repository.MutualFundRepository;

public final class RiskInfoViewModel extends ViewModel {
   private final UserSessionHelper customDataSource;
   private final MutualFundRepository mutualFundRepository;
   private final SavedStateHandle savedStateHandle;

   public RiskInfoViewModel(UserSessionHelper customDataSource,
         MutualFundRepository mutualFundRepository,
         SavedStateHandle handle) {
      super();
      this.customDataSource = customDataSource;
      this.mutualFundRepository = mutualFundRepository;
      this.savedStateHandle = handle;
   }

   public final LiveData<Resource<RiskVerdict>> calculateRiskScore(int firstAnswer, int secondAnswer, int thirdAnswer, int fourthAnswer) {
      // The user id is read on every call, so the user in the current session is the one each
      // score request goes out for.
      return this.mutualFundRepository.calculateRiskScore(firstAnswer, secondAnswer, thirdAnswer, fourthAnswer, this.customDataSource.getUserId());
   }

   public final LiveData<Resource<List<RiskQuestion>>> loadRiskQuestions() {
      return this.mutualFundRepository.fetchRiskQuestions();
   }

   /**
    * Returns a zero-length array, not null, before setAnswers has stored anything, so callers can
    * loop over it by length without a null check.
    */
   public final int[] getAnswers() {
      int[] answers = (int[])this.savedStateHandle.get("answers");
      if (answers == null) {
         answers = new int[0];
      }
      return answers;
   }

   /**
    * Falls back to the immutable Collections.emptyList() when nothing is stored, so callers must
    * not try to add to the returned list.
    */
   public final List<RiskQuestion> getRiskQuestion() {
      List riskQuestion = (List)this.savedStateHandle.get("riskQuestion");
      if (riskQuestion == null) {
         riskQuestion = Collections.emptyList();
      }
      return riskQuestion;
   }

   public final void setAnswers(int[] value) {
      this.savedStateHandle.set("answers", value);
   }

   public final void setRiskQuestion(List<RiskQuestion> value) {
      this.savedStateHandle.set("riskQuestion", value);
   }
}
