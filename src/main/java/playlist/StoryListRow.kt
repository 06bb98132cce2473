/*
 * Lists a playlist's stories with the one at selectedIndex in bold. Taps report only the row
 * index, and the caller maps it back to a story.
 */
package playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beldavik.android.data.models.Story

/**
 * A playlist's videos, one row each, scrolled to and marking the one playing at [selectedIndex];
 * a tap hands on the tapped row's index.
 */
@Composable
fun StoryListRow(
    selectedIndex: Int,
    stories: List<Story>,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberLazyListState uses selectedIndex only as the first visible item on first
    // composition; a later change marks the new row but does not scroll to it.
    LazyColumn(modifier = modifier, state = rememberLazyListState(selectedIndex)) {
        itemsIndexed(stories) { index, story ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(index) }
                    .padding(vertical = 12.dp)
            ) {
                // A null fontWeight falls back to the titleMedium weight, so only the selected row
                // is bold.
                Text(
                    text = story.title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = if (index == selectedIndex) FontWeight.Bold else null
                )
                // The category is shown with a leading hash, as in the playlist screen's rows.
                Text(text = "#${story.category}", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
