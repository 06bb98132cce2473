package views

import androidx.fragment.app.FragmentManager

/** Shows every fragment this manager holds (a hidden one comes back into view). */
fun FragmentManager.showChildFragments() {
    beginTransaction().apply { fragments.forEach { show(it) } }.commit()
}
