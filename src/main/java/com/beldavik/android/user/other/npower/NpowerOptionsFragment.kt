/*
 * Shows three choices, each of which opens CreatePlanActivity with a different "npowerDescription"
 * extra. The binding lives only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.user.other.npower

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.user.other.base.BaseFragment
import app.binding.FragmentNpowerOptionsBinding

class NpowerOptionsFragment : BaseFragment(R.layout.fragment_npower_options) {

    /**
     * Cleared in onDestroyView so the fragment holds no views after its view is gone. getBinding
     * throws IllegalStateException if it is called outside that window.
     */
    private var binding: FragmentNpowerOptionsBinding? = null
    private fun getBinding() = checkNotNull(binding)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNpowerOptionsBinding.bind(view)

        // One Intent is shared by all three listeners. Each click overwrites the same extra key,
        // so only the tapped option's value is sent. For example, tapping a and then b launches
        // first with "employability" and then with "entrepreneurship".
        val intent = Intent(context, CreatePlanActivity::class.java)

        getBinding().a.setOnClickListener {
            intent.putExtra("npowerDescription", "employability")
            startActivity(intent)
        }

        getBinding().b.setOnClickListener {
            intent.putExtra("npowerDescription", "entrepreneurship")
            startActivity(intent)
        }

        getBinding().c.setOnClickListener {
            intent.putExtra("npowerDescription", "personal")
            startActivity(intent)
        }
    }
}
