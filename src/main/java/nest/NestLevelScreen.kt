/*
 * Shows the child's first name, age and lock status. They are read from the NestAccount that the
 * NestViewModel returned by nestDetails() holds; that value is filled by createNest or
 * loadNestDetails.
 */
package nest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/** A Nest account's level: the child's age, and until when the Nest stays locked (their 18th birthday). */
@Composable
fun NestLevelScreen(
    nestViewModel: NestViewModel,
    topPadding: Dp,
    findNavController: () -> NavController,
    nestDetails: () -> NestViewModel,
    modifier: Modifier = Modifier,
) {
    // The value is null until the LiveData has one.
    val account by nestDetails().getNestDetails().observeAsState()
    Column(modifier = modifier.padding(start = 24.dp, end = 24.dp, top = topPadding + 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // While no account has loaded, the column stays empty.
        val nest = account ?: return@Column
        Text("${nest.firstName}'s account level", style = MaterialTheme.typography.titleLarge)
        Text("Age: ${nest.age}")
        // The lock date appears only while isLocked is true.
        Text(if (nest.isLocked) "Locked until ${nest.lockedUntil}" else "Unlocked")
    }
}
