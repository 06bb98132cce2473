/*
 * RecyclerView adapter that shows a fixed list of onboarding pages, one item per page, each
 * through an inflated item binding.
 */
package com.beldavik.android.mutualfunds.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDuoOnboardingBinding

/** Shows each onboarding page: picture, title and text. */
class OnboardingPagerAdapter(private val pages: List<OnboardingPage>) :
    RecyclerView.Adapter<OnboardingPagerAdapter.PageViewHolder>() {
    override fun getItemCount(): Int = pages.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(ItemDuoOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    /**
     * Binds by position: the image resource, then the title as a CharSequence so spans are kept,
     * then the description.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        holder.binding.imageView.setImageResource(page.image)
        holder.binding.header.text = page.title
        holder.binding.subText.text = page.description
    }

    /**
     * Keeps the binding so that each bind reaches its views without lookups.
     */
    class PageViewHolder(val binding: ItemDuoOnboardingBinding) : RecyclerView.ViewHolder(binding.root)
}
