package review

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beldavik.android.R
import com.beldavik.android.data.network.models.EndOfYearSummary

/** The spirit animal screen's top bar parts. */
object SummaryComposables {
    val title: @Composable () -> Unit = { Text("Your year") }
    val backIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_nav_up), contentDescription = "Navigate up") }
}

/** The user's spirit animal of the year with its summary, and a button that shares the summary's card. */
object SummaryScreen {
    @Composable
    fun Show(firstName: String?, eoyReview: EndOfYearSummary?, captureSummary: () -> Unit, modifier: Modifier = Modifier) {
        Column(modifier.padding(24.dp)) {
            if (!firstName.isNullOrEmpty()) Text("Hi $firstName,")
            if (eoyReview != null) {
                Text(eoyReview.spiritAnimal)
                Text(eoyReview.personalizedSummaryCopy)
                Button(onClick = captureSummary) { Text("Share") }
            }
        }
    }
}
