/*
 * Shows paged Story items in a RecyclerView, binding each one to an inflated item layout with its
 * title, a "#"-prefixed category and a preview image. A tap on an item goes through the holder's
 * callback back to the adapter, which passes the listener the whole loaded list plus the tapped
 * story's index within it.
 */
package com.beldavik.android.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.Story
import app.binding.StoryItemBinding
import diff.StoryDiffCallback
import app.format.loadImage

class StoriesAdapter(
    private val fullWidth: Boolean = false,
    var listener: OnStoryClickListener
) : PagingDataAdapter<Story, StoriesAdapter.StoryViewHolder>(StoryDiffCallback()) {
    fun interface OnStoryClickListener {
        fun onStoryClick(stories: List<Story>, position: Int)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // Null items (placeholders) are skipped and not bound.
        getItem(position)?.let { story ->
            holder.bind(story) {
                // The index is looked up in the loaded snapshot instead of using the adapter
                // position; indexOf returns the first equal story, or -1 if none matches.
                val stories = snapshot().items
                listener.onStoryClick(stories, stories.indexOf(it))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding = StoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Inflating against the parent gives the root layout params, so the width can be set to
        // fill the parent instead of the layout's own width.
        if (fullWidth) binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return StoryViewHolder(binding)
    }

    class StoryViewHolder(private val binding: StoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(story: Story, storyClicked: (story: Story) -> Unit) {
            binding.topic.setText(story.title)
            binding.section.text = "#${story.category}"
            binding.previewImage.loadImage(
                story.getDisplayImageUrl()
            )
            binding.root.setOnClickListener {
                storyClicked(story)
            }
        }
    }
}
