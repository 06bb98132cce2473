package circles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.AppHelper
import com.beldavik.android.R

/** What the leave sheet tells: the duo or circle left, and the amount it held. */
data class LeaveDuoOrCircleState(val name: String, val id: String, val isCircle: Boolean, val amount: String)

/** The sheet after leaving a duo or circle: its name, where the amount went, and one button to go on. */
@Composable
fun LeaveDuoOrCircleContent(state: LeaveDuoOrCircleState, onLeaveClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        Text(
            stringResource(if (state.isCircle) R.string.left_circle_title else R.string.left_duo_title, state.name),
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            stringResource(R.string.left_duo_or_circle_amount, AppHelper.formatNaira(state.amount)),
            Modifier.padding(top = 8.dp, bottom = 24.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        Button(onClick = onLeaveClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.okay))
        }
    }
}
