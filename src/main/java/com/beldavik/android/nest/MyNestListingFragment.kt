package com.beldavik.android.nest

import analytics.ScreenAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.beldavik.android.data.models.NestAccount
import com.beldavik.android.data.models.UnresolvedNestName
import com.beldavik.android.data.models.UnsyncedNestProfile
import com.beldavik.android.nest.creation.CreateNestActivity
import com.beldavik.android.nest.details.NestAccountDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import f0.i4_2
import f0.j0_2
import f0.k3_2
import f0.n3_2
import g2.w_2
import h0.a1_2
import h0.d1_2
import h1.bg_2
import h1.c8_2
import h1.d0_2
import h1.hd_2
import h1.k8_2
import androidx.compose.material3.SnackbarHostState
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l1.d6_2
import l1.f0_2
import l1.i1_2
import l1.i6_2
import l1.t_2
import navigation.ScreenNavigator
import nestlisting.NestListingComposables
import nestlisting.NestListingScreenKt
import o0.g_2
import snackbar.AppSnackbarKt
import theme.AppThemeKt
import viewmodel.NestListingViewModel
import w.x_2
import w.z_2
import x.e_2
import y3.j_2

@AndroidEntryPoint
class MyNestListingFragment :
    Hilt_MyNestListingFragment() {

    /**
     * The ViewModel is resolved against the host activity's store, factory and extras. It is
     * therefore shared with anything else in that activity and lives as long as the activity does.
     * requireActivity() throws if the fragment is not attached when first read.
     */
    private val viewModel: NestListingViewModel by createViewModelLazy(
        NestListingViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * The whole view comes from RenderScreen. No layout is inflated, so inflater and container go
     * unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = f6.a_2.a(
        this,
        t1.o_2.c(930925566, true, { given0: t_2, given1: Int -> RenderScreen(given0, given1) }),
    )

    private fun RenderScreen(composer: t_2, changed: Int) {
        if (composer.s((changed and 3) != 2, changed and 1)) {
            // The key 930925566 matches the one given at creation in onCreateView. Keep the two
            // numbers identical, and keep the same pairing for every other Render method.
            if (f0_2.m()) {
                f0_2.q(
                    930925566,
                    changed,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous> (MyNestListingFragment.kt:133)",
                )
            }
            AppThemeKt.AppTheme(
                false,
                t1.o_2.e(
                    1042302944,
                    true,
                    { given0: t_2, given1: Int -> RenderScaffold(given0, given1) },
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }

    private fun RenderScaffold(composer: t_2, changed: Int) {
        if (composer.s((changed and 3) != 2, changed and 1)) {
            if (f0_2.m()) {
                f0_2.q(
                    1042302944,
                    changed,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous> (MyNestListingFragment.kt:134)",
                )
            }
            // The snackbar holder is created only while the slot still holds the empty marker.
            // Later passes reuse the same instance, and RenderSnackbarHost and RenderMainContent
            // are both handed that one object.
            var snackbarSlot = composer.H()
            val emptySlot = t_2.a
            if (snackbarSlot == emptySlot.a()) {
                snackbarSlot = SnackbarHostState()
                composer.x(snackbarSlot)
            }
            val identityStateHolder = snackbarSlot as SnackbarHostState
            val scaffoldState = d1_2.c(0, 0, composer, 0, 3)
            // The target is 4f while scaffoldState.c() is true and 0f otherwise. The same animated
            // value drives both the app-bar surface and its title through shadowElevation.
            val notificationElevation = e_2.d(
                j_2.p(if (scaffoldState.c()) 4f else 0f),
                null,
                "notificationElevation",
                null,
                composer,
                384,
                10,
            )
            // The scope is built once for the same reason. RenderMainContent keys its message
            // callback on this exact instance.
            var scopeSlot = composer.H()
            if (scopeSlot == emptySlot.a()) {
                scopeSlot = i1_2.k(EmptyCoroutineContext, composer)
                composer.x(scopeSlot)
            }
            val coroutineScope = scopeSlot as CoroutineScope
            // The arguments are, in order, the top bar, the snackbar host, the create button and
            // the main content. The content receives the padding to apply.
            hd_2.f(
                i4_2.f(c2.n_2.a_5, 0.0f, 1, null),
                t1.o_2.e(
                    28732068,
                    true,
                    { given0: t_2, given1: Int -> RenderNestAvatar(notificationElevation, given0, given1) },
                    composer,
                    54,
                ),
                null,
                t1.o_2.e(
                    -1973379674,
                    true,
                    { given0: t_2, given1: Int -> RenderSnackbarHost(identityStateHolder, given0, given1) },
                    composer,
                    54,
                ),
                t1.o_2.e(
                    1320531751,
                    true,
                    { given0: t_2, given1: Int -> RenderAnimatedContent(scaffoldState, given0, given1) },
                    composer,
                    54,
                ),
                0,
                0L,
                0L,
                null,
                t1.o_2.e(
                    548349935,
                    true,
                    { given0: n3_2, given1: t_2, given2: Int ->
                        RenderMainContent(
                            scaffoldState,
                            coroutineScope,
                            identityStateHolder,
                            given0,
                            given1,
                            given2,
                        )
                    },
                    composer,
                    54,
                ),
                composer,
                805334070,
                484,
            )
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }

    private fun shadowElevation(elevation: d6_2<j_2>): Float =
        (elevation.getValue_2() as j_2).w()

    private fun RenderNestAvatar(
        elevation: d6_2<j_2>,
        composer: t_2,
        changed: Int,
    ) {
        if (composer.s((changed and 3) != 2, changed and 1)) {
            if (f0_2.m()) {
                f0_2.q(
                    28732068,
                    changed,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MyNestListingFragment.kt:144)",
                )
            }
            bg_2.c(
                w_2.c(c2.n_2.a_5, shadowElevation(elevation), null, false, 0L, 0L, 30, null),
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                t1.o_2.e(
                    1180287359,
                    true,
                    { given0: t_2, given1: Int -> RenderNestItem(elevation, given0, given1) },
                    composer,
                    54,
                ),
                composer,
                12582912,
                126,
            )
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }

    private fun RenderNestItem(
        elevation: d6_2<j_2>,
        composer: t_2,
        changed: Int,
    ) {
        if (composer.s((changed and 3) != 2, changed and 1)) {
            if (f0_2.m()) {
                f0_2.q(
                    1180287359,
                    changed,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyNestListingFragment.kt:145)",
                )
            }
            // Row layout node that hosts the top app bar
            val modifierCompanion = c2.n_2.a_5
            val rowMeasurePolicy = j0_2.a(f0.l_2.a.j(), c2.e_2.a.k(), composer, 0)
            val compositeKeyHash = l1.n_2.b(composer, 0).hashCode()
            val localMap = composer.v()
            val rowModifier = c2.k_2.e(composer, modifierCompanion)
            val nodeCompanion = androidx.compose.ui.node.c_2.a0
            val nodeFactory = nodeCompanion.b()
            if (composer.m() == null) {
                l1.n_2.d()
            }
            // composer.N() here pairs with composer.A() after the title. Everything emitted in
            // between becomes the row's content, so the title call must stay inside that pair.
            composer.N()
            if (composer.h()) {
                composer.y(nodeFactory)
            } else {
                composer.w()
            }
            // These updater calls attach the measure policy, locals, key hash and modifier to the
            // node just opened. They must run after the node is created or reused above.
            val updater = i6_2.b(composer)
            i6_2.f(updater, rowMeasurePolicy, nodeCompanion.d())
            i6_2.f(updater, localMap, nodeCompanion.f())
            i6_2.c(updater, compositeKeyHash, nodeCompanion.c())
            i6_2.d(updater, nodeCompanion.a())
            i6_2.f(updater, rowModifier, nodeCompanion.e())
            val rowScope = f0.o0_2.a
            val titleModifier = w_2.c(modifierCompanion, shadowElevation(elevation), null, false, 0L, 0L, 30, null)
            d0_2.u(
                NestListingComposables.topBarTitle(),
                titleModifier,
                t1.o_2.e(
                    933508111,
                    true,
                    { given0: t_2, given1: Int -> RenderBackButton(given0, given1) },
                    composer,
                    54,
                ),
                null,
                0.0f,
                null,
                null,
                null,
                composer,
                390,
                248,
            )
            composer.A()
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }

    private fun RenderBackButton(
        composer: t_2,
        changed: Int,
    ) {
        if (composer.s((changed and 3) != 2, changed and 1)) {
            if (f0_2.m()) {
                f0_2.q(
                    933508111,
                    changed,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyNestListingFragment.kt:157)",
                )
            }
            // The click callback captures this fragment and is rebuilt when composer.J(this)
            // reports a change or the slot is empty. activity is nullable, so a click after
            // detaching does nothing instead of throwing.
            val fragmentChanged = composer.J(this)
            var onNavigateBackClicked = composer.H()
            if (fragmentChanged || onNavigateBackClicked == t_2.a.a()) {
                val newValue: () -> Unit = {
                    activity?.onBackPressedDispatcher?.h()
                }
                onNavigateBackClicked = newValue
                composer.x(newValue)
            }
            k8_2.h(
                onNavigateBackClicked as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                NestListingComposables.backIcon(),
                composer,
                1572864,
                62,
            )
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }

    private fun RenderSnackbarHost(
        snackbarState: SnackbarHostState,
        composer: t_2,
        changed: Int,
    ) {
        if (composer.s((changed and 3) != 2, changed and 1)) {
            if (f0_2.m()) {
                f0_2.q(
                    -1973379674,
                    changed,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MyNestListingFragment.kt:171)",
                )
            }
            AppSnackbarKt.AppSnackbarHost(
                snackbarState,
                k3_2.l(c2.n_2.a_5, k3_2.e(j_2.p(24f))),
                composer,
                54,
                0,
            )
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }

    private fun RenderAnimatedContent(
        scaffoldState: a1_2,
        composer: t_2,
        changed: Int,
    ) {
        if (composer.s((changed and 3) != 2, changed and 1)) {
            if (f0_2.m()) {
                f0_2.q(
                    1320531751,
                    changed,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MyNestListingFragment.kt:177)",
                )
            }
            val fabVisible = scaffoldState.x() == 0 || scaffoldState.f()
            // The enter offset lambda doubles what it receives, so 56 becomes 112. The exit lambda
            // at 395 does the same in its own slot.
            var enterOffset = composer.H()
            val emptySlot = t_2.a
            if (enterOffset == emptySlot.a()) {
                enterOffset = { offset: Int -> offset * 2 }
                composer.x(enterOffset)
            }
            val enterTransition: z_2 = x_2.F(null, enterOffset as (Int) -> Int, 1, null)
            var exitOffset = composer.H()
            if (exitOffset == emptySlot.a()) {
                exitOffset = { offset: Int -> offset * 2 }
                composer.x(exitOffset)
            }
            w.k_2.h(
                fabVisible,
                null,
                enterTransition,
                x_2.K(null, exitOffset as (Int) -> Int, 1, null),
                null,
                t1.o_2.e(
                    -1962933761,
                    true,
                    { given0: w.l_2, given1: t_2, given2: Int -> RenderCreateFab(given0, given1, given2) },
                    composer,
                    54,
                ),
                composer,
                200064,
                18,
            )
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }

    /**
     * Unlike the other Render methods, this body has no skip check and runs its full body on every
     * call.
     */
    private fun RenderCreateFab(
        p1: w.l_2,
        composer: t_2,
        changed: Int,
    ) {
        if (f0_2.m()) {
            f0_2.q(
                -1962933761,
                changed,
                -1,
                "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyNestListingFragment.kt:182)",
            )
        }
        val fragmentChanged = composer.J(this)
        var onCreateNestClicked = composer.H()
        if (fragmentChanged || onCreateNestClicked == t_2.a.a()) {
            // The entryPoint value here is duplicated in onCreateNest in RenderMainContent. Both
            // taps should report the same value, so change the two copies together.
            val newValue: () -> Unit = {
                startActivity(
                    Intent(requireContext(), CreateNestActivity::class.java)
                        .putExtra("entryPoint", "global_nest_screen"),
                )
            }
            onCreateNestClicked = newValue
            composer.x(newValue)
        }

        c8_2.e(
            onCreateNestClicked as () -> Unit,
            null,
            g_2.a(100),
            0L,
            0L,
            null,
            null,
            NestListingComposables.createNestFabContent(),
            composer,
            12582912,
            122,
        )

        if (f0_2.m()) {
            f0_2.p()
        }
    }

    private fun RenderMainContent(
        scaffoldState: a1_2,
        coroutineScope: CoroutineScope,
        snackbarState: SnackbarHostState,
        paddingValues: n3_2,
        composer: t_2,
        changed: Int,
    ) {
        var dirty = changed
        // The padding bits are filled in only when the caller left bits 1–2 clear. 4 is used when
        // composer.Y reports the padding as different, and 2 when it does not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.Y(paddingValues)) 4 else 2
        }
        // The body is skipped only when dirty & 0x13 equals 18. With changed = 16 and unchanged
        // padding, dirty becomes 18 and the body is skipped. If composer.Y(paddingValues) is true,
        // dirty becomes 20, 20 & 0x13 is 16, and the body runs.
        if (composer.s((dirty and 0x13) != 18, dirty and 1)) {
            if (f0_2.m()) {
                f0_2.q(
                    548349935,
                    dirty,
                    -1,
                    "com.beldavik.android.nest.MyNestListingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MyNestListingFragment.kt:197)",
                )
            }
            // This is the first read of the lazy viewModel, so the fragment must already be
            // attached to an activity here.
            val listingViewModel = viewModel
            val contentModifier = k3_2.l(i4_2.f(c2.n_2.a_5, 0.0f, 1, null), paddingValues)

            val fragmentChanged = composer.J(this)
            var fragmentManagerProvider = composer.H()
            if (fragmentChanged || fragmentManagerProvider == t_2.a.a()) {
                // childFragmentManager is read only when the lambda is invoked, not while
                // composing. The fragment must still be attached at that moment.
                val newValue: () -> FragmentManager = { childFragmentManager }
                fragmentManagerProvider = newValue
                composer.x(newValue)
            }

            // This lambda captures coroutineScope, so it is rebuilt whenever a different scope
            // arrives. The scope in RenderScaffold is stored once, which keeps this lambda stable
            // across passes.
            val scopeChanged = composer.J(coroutineScope)
            var onShowMessage = composer.H()
            if (scopeChanged || onShowMessage == t_2.a.a()) {
                // Although the type is suspend, the call only launches the snackbar into
                // coroutineScope and returns at once. Callers never wait for the snackbar to be
                // shown or dismissed.
                val newValue: suspend (String) -> Unit = { message ->
                    coroutineScope.launch {
                        AppSnackbarKt.showAppSnackbar(snackbarState, message)
                    }
                }
                onShowMessage = newValue
                composer.x(newValue)
            }

            val refreshChanged = composer.J(this)
            var onRefresh = composer.H()
            if (refreshChanged || onRefresh == t_2.a.a()) {
                // viewModel is read when the refresh fires, so it goes to the same activity-scoped
                // instance passed to the screen.
                val newValue: () -> Unit = { viewModel.refresh() }
                onRefresh = newValue
                composer.x(newValue)
            }

            val createChanged = composer.J(this)
            var onCreateNest = composer.H()
            if (createChanged || onCreateNest == t_2.a.a()) {
                val newValue: () -> Unit = {
                    startActivity(
                        Intent(requireContext(), CreateNestActivity::class.java)
                            .putExtra("entryPoint", "global_nest_screen"),
                    )
                }
                onCreateNest = newValue
                composer.x(newValue)
            }

            val nestClickChanged = composer.J(this)
            var onNestClick = composer.H()
            if (nestClickChanged || onNestClick == t_2.a.a()) {
                // FLAG_ACTIVITY_CLEAR_TOP means that if a details activity is already in the task,
                // the activities above it are finished rather than a second copy being stacked.
                val newValue: (NestAccount) -> Unit = { nestAccount ->
                    val intent = Intent(requireContext(), NestAccountDetailsActivity::class.java)
                    intent.putExtra("planID", nestAccount.planId)
                    intent.putExtra("entryPoint", "global_nest_screen")
                    intent.putExtra("ownerId", nestAccount.ownerId)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
                onNestClick = newValue
                composer.x(newValue)
            }

            val unsyncedClickChanged = composer.J(this)
            var onUnsyncedNestClick = composer.H()
            if (unsyncedClickChanged || onUnsyncedNestClick == t_2.a.a()) {
                // Unsynced profiles also send dateOfBirth. The unresolved-name path below sends
                // only the two name fields.
                val newValue: (UnsyncedNestProfile) -> Unit = { unSyncedNest ->
                    val intent = Intent(requireContext(), CreateNestActivity::class.java)
                    intent.putExtra("firstName", unSyncedNest.firstName)
                    intent.putExtra("lastName", unSyncedNest.lastName)
                    intent.putExtra("dateOfBirth", unSyncedNest.dateOfBirth)
                    intent.putExtra("entryPoint", "global_nest_screen")
                    startActivity(intent)
                }
                onUnsyncedNestClick = newValue
                composer.x(newValue)
            }

            val unresolvedClickChanged = composer.J(this)
            var onUnresolvedNameClick = composer.H()
            if (unresolvedClickChanged || onUnresolvedNameClick == t_2.a.a()) {
                val newValue: (UnresolvedNestName) -> Unit = { unresolvedNestName ->
                    val intent = Intent(requireContext(), CreateNestActivity::class.java)
                    intent.putExtra("firstName", unresolvedNestName.firstName)
                    intent.putExtra("lastName", unresolvedNestName.lastName)
                    intent.putExtra("entryPoint", "global_nest_screen")
                    startActivity(intent)
                }
                onUnresolvedNameClick = newValue
                composer.x(newValue)
            }

            val navigatorChanged = composer.J(this)
            var navigatorProvider = composer.H()
            if (navigatorChanged || navigatorProvider == t_2.a.a()) {
                val newValue: () -> ScreenNavigator = { getScreenNavigator() }
                navigatorProvider = newValue
                composer.x(newValue)
            }

            // Unlike the other callbacks, this one has no change check and is built only once.
            // That holds because the holder it captures is itself stored once in RenderScaffold.
            var snackbarProvider = composer.H()
            val emptySlot = t_2.a
            if (snackbarProvider == emptySlot.a()) {
                val newValue: () -> SnackbarHostState = { snackbarState }
                snackbarProvider = newValue
                composer.x(newValue)
            }

            val analyticsChanged = composer.J(this)
            var analyticsProvider = composer.H()
            if (analyticsChanged || analyticsProvider == emptySlot.a()) {
                val newValue: () -> ScreenAnalytics = { getScreenAnalytics() }
                analyticsProvider = newValue
                composer.x(newValue)
            }

            // The second argument is passed as null on purpose. All callbacks handed here are the
            // stored instances built above, not fresh lambdas.
            NestListingScreenKt.NestListingScreen(
                listingViewModel,
                null,
                fragmentManagerProvider as () -> FragmentManager,
                scaffoldState,
                onShowMessage as suspend (String) -> Unit,
                onRefresh as () -> Unit,
                onCreateNest as () -> Unit,
                onNestClick as (NestAccount) -> Unit,
                onUnsyncedNestClick as (UnsyncedNestProfile) -> Unit,
                onUnresolvedNameClick as (UnresolvedNestName) -> Unit,
                navigatorProvider as () -> ScreenNavigator,
                snackbarProvider as () -> SnackbarHostState,
                analyticsProvider as () -> ScreenAnalytics,
                contentModifier,
                composer,
                0,
                48,
                2,
            )
            if (f0_2.m()) {
                f0_2.p()
            }
        } else {
            composer.Q()
        }
    }
}
