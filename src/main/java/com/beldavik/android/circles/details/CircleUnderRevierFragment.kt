/*
 * Shows the under-review layout, adding no behaviour beyond BaseFragment.
 */
package com.beldavik.android.circles.details

import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment

class CircleUnderRevierFragment : BaseFragment(R.layout.fragment_circle_under_revier)
