/*
 * Data class for one content card: the title, target class name and image are required. The
 * extras, colours, badge, sub-text and secondary image all have defaults, so short constructor
 * calls give a white, badge-free card with no extras.
 */
package com.beldavik.android.data.models

import android.os.Bundle
import com.beldavik.android.R

data class ActionCardContent(val title: String,
                             val destination: String,
                             val image: Int,
                             val intentExtras: Bundle? = null,
                             val backgroundColor: Int = R.color.colorWhite,
                             val badge: String? = null,
                             val badgeColor: Int = R.color.colorWhite,
                             val subText: Int? = null,
                             val secondaryImage: Int = R.drawable.ic_bloom_icon
                             ):
    ActionCard()
