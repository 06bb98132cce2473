package app.pod.list

import com.beldavik.android.data.models.PodPreset

/** Told which pod preset the user tapped in the preset list. */
interface PodPresetClickListener {
    fun onPodPresetSelected(podPreset: PodPreset)
}
