package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NextOfKinActivityBinding
import p3.r_2
import app.util.observeOnce
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.NextOfKinViewModel

@AndroidEntryPoint
class NextOfKinActivity : Hilt_NextOfKinActivity() {
    private val viewModel by viewModels<NextOfKinViewModel>()

    private lateinit var navController: r_2
    lateinit var binding: NextOfKinActivityBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = NextOfKinActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.u(false)

        val navHostFragment = supportFragmentManager.j0(R.id.next_of_kin_container)
                as NavHostFragment
        navController = navHostFragment.R0()

        val navGraph = navController.H().b(R.navigation.nav_graph_next_of_kin)

        viewModel.nextOfKinResults.observeOnce(this) { resource ->

            val nextOfKin = resource.data

            // Start on the landing screen until a next of kin has been added
            if (nextOfKin?.firstName == null) {
                navGraph.e0(R.id.nokLandingFragment)
            } else {
                navGraph.e0(R.id.nokDetailsFragment)
            }

            navController.s0(navGraph)

            navController.r { controller, destination, _ ->
                val actionBar = supportActionBar ?: return@r
                actionBar.s(
                    destination.x() != R.id.nokAddSuccessFragment
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.f()

            return false
        }

        return super.onOptionsItemSelected(item)
    }
}
