/*
 * categories calls fetchQuestions once, when the view model is built. submission is a switchMap
 * over answers, which starts empty, so nothing is sent before submit. Each submit wraps the
 * answers in a KycAnswersRequest and switches to that call's result.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.KycRepository
import com.beldavik.android.data.models.KycAnswer
import com.beldavik.android.data.models.KycAnswersRequest
import com.beldavik.android.data.models.KycCategory
import resource.Resource

/**
 * The KYC questions, fetched once per screen, and the answers sent when the last category is done.
 */
class KycViewModel(private val kycRepository: KycRepository) : ViewModel() {

    val categories: LiveData<Resource<List<KycCategory>>> = kycRepository.fetchQuestions()

    private val answers = MutableLiveData<KycAnswersRequest>()

    val submission: LiveData<Resource<List<KycCategory>>> = answers.switchMap { kycRepository.submitAnswers(it) }

    fun submit(userAnswers: List<KycAnswer>) {
        answers.value = KycAnswersRequest(userAnswers)
    }
}
