/*
 * Takes the user through the KYC categories one page at a time, sorted by rank, and submits the
 * collected answers from the last page. Answers live in a state map keyed by question id, seeded
 * from each question's saved response. A question shows only if it has no dependency or the answer
 * to the question it depends on is in its allowed list. Continue checks the shown questions of the
 * current page, then moves to the next page or, on the last one, sends every shown and answered
 * question from all categories. A successful submission refreshes the profile, shows a success
 * dialog and finishes the activity when that dialog is dismissed.
 */
package kyc

import android.app.Activity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.data.models.KycAnswer
import com.beldavik.android.data.models.KycQuestion
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import kotlinx.coroutines.launch
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import viewmodel.KycViewModel

/**
 * The KYC questions one category at a time (in rank order). A question shows only when the
 * question it depends on has one of the listed answers; the answers of the shown questions are
 * sent after the last category.
 */
@Composable
fun KycFlowScreen(
    viewModel: KycViewModel,
    profileViewModel: AccountViewModel,
    scrollState: ScrollState,
    snackbarHostState: SnackbarHostState,
    fragmentManagerProvider: () -> FragmentManager,
    padding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Both states come through observed, so they are null until their LiveData has a value.
    val categories = observed(viewModel.categories)
    val submission = observed(viewModel.submission)
    // Held with remember, so answers survive recomposition but not recreation of the activity.
    val answers = remember { mutableStateMapOf<String, String>() }
    // Index into the sorted list; Continue only raises it up to list.lastIndex.
    var step by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null while categories is not a DataResource, which also covers loading and failure.
    val list = (categories as? DataResource)?.data?.sortedBy { it.rank }

    // For example, a question that depends on q1 with answers ["Yes"] is hidden while q1 is "No"
    // or still unanswered.
    fun shown(question: KycQuestion): Boolean =
        question.dependsOn == null || answers[question.dependsOn.questionId] in question.dependsOn.answers

    // putIfAbsent keeps answers the user already changed when the list re-emits; only ids with no
    // entry take the saved response.
    LaunchedEffect(list) {
        list?.flatMap { it.questions }?.forEach { q -> q.userResponse?.let { answers.putIfAbsent(q.id, it) } }
    }
    // Categories are checked first, so when both states fail only the categories' error is shown.
    // A null error message falls back to a fixed text.
    LaunchedEffect(categories, submission) {
        when (val failed = listOf(categories, submission).firstOrNull { it is ErrorState || it is DialogState }) {
            is ErrorState -> snackbarHostState.showSnackbar(failed.message ?: "Something went wrong")
            is DialogState -> snackbarHostState.showSnackbar("No internet connection")
            else -> {}
        }
    }
    LaunchedEffect(submission) {
        if (submission is DataResource) {
            profileViewModel.refreshLiveData()
            // The context must be an Activity, since it is cast to one to finish the screen.
            val finish = { (context as Activity).finish() }
            // Dismissing the dialog and pressing its button both finish the activity.
            InfoDialogFragment.show(
                fragmentManagerProvider(),
                R.drawable.ic_success,
                "Profile updated",
                "Thank you, your details have been saved.",
                "Okay",
                onDismiss = finish,
                primaryListener = InfoDialogFragment.ButtonListener(finish),
            )
        }
    }
    // The effects above are set up before this return, so errors and submission results are still
    // handled while nothing is drawn during loading, failure or an empty list.
    if (list.isNullOrEmpty()) return

    val category = list[step]
    Column(
        modifier = modifier.padding(padding).verticalScroll(scrollState).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(category.title, style = MaterialTheme.typography.headlineSmall)
        // shown reads the answers map, so choosing an answer reveals or hides dependent questions
        // on the next recomposition.
        category.questions.filter { shown(it) }.forEach { question ->
            Text(question.question)
            val options = question.possibleResponses
            // Questions with a list of possible responses get radio buttons; questions without one
            // get a free-text field.
            if (options != null) {
                options.forEach { option ->
                    Row(Modifier.fillMaxWidth().clickable { answers[question.id] = option }) {
                        RadioButton(selected = answers[question.id] == option, onClick = { answers[question.id] = option })
                        Text(option, Modifier.padding(top = 12.dp))
                    }
                }
            } else {
                // A character limit truncates input: with a limit of 11, pasting 12 characters
                // keeps the first 11.
                OutlinedTextField(
                    value = answers[question.id].orEmpty(),
                    onValueChange = { answers[question.id] = question.characterLimit?.let(it::take) ?: it },
                    label = { Text(question.title) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // Only shown questions on the current page are checked. A blank answer fails unless
        // isOptional is true, and a null isOptional counts as required. A non-blank answer with a
        // pattern must match it in full. A blank optional answer skips the pattern check.
        Button(
            onClick = {
                val wrong = category.questions.filter { shown(it) }.firstOrNull { q ->
                    val answer = answers[q.id].orEmpty()
                    (answer.isBlank() && q.isOptional != true) ||
                        (answer.isNotBlank() && q.regexValidator != null && !Regex(q.regexValidator).matches(answer))
                }
                when {
                    // The snackbar call suspends, so it is launched in the composition's scope
                    // from the click handler.
                    wrong != null -> scope.launch { snackbarHostState.showSnackbar("Please enter a valid ${wrong.title.lowercase()}") }
                    // Before the last page Continue moves on. On the last page the else branch
                    // submits the shown, answered questions from every category, so answers to
                    // questions hidden by a changed dependency are left out.
                    step < list.lastIndex -> step++
                    else -> viewModel.submit(
                        list.flatMap { it.questions }.filter { shown(it) && answers[it.id] != null }
                            .map { KycAnswer(it.id, answers[it.id]) }
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The label follows the same test as the click handler, so "Submit" appears only on
            // the page that submits.
            Text(if (step < list.lastIndex) "Continue" else "Submit")
        }
    }
}

/** The latest value of a LiveData, for as long as the composable is shown. */
@Composable
private fun <T> observed(liveData: LiveData<T>): T? {
    // Starts from the LiveData's current value so an already-loaded value shows on the first
    // frame.
    var value by remember { mutableStateOf(liveData.value) }
    // observeForever is not tied to a lifecycle, so the observer is removed in onDispose when the
    // composable leaves or the LiveData changes.
    DisposableEffect(liveData) {
        val observer = Observer<T> { value = it }
        liveData.observeForever(observer)
        onDispose { liveData.removeObserver(observer) }
    }
    return value
}
