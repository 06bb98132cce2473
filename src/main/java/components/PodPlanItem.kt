package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.AppHelper
import com.beldavik.android.data.models.PodPlan

/** One pod of a duo with what the two partners hold in it; a tap passes on the pod's id. */
@Composable
fun PodPlanItem(plan: PodPlan, onClick: (podId: String) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onClick(plan.podId) }.padding(vertical = 8.dp)) {
        Text(plan.name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Text("₦ ${AppHelper.formatKobo(plan.category)}", style = MaterialTheme.typography.bodyLarge)
    }
}
