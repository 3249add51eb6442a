// Stands in for the fragment manager's ViewModel of retained state (FragmentManagerViewModel is
// package-private in androidx.fragment) that AppHelper's ViewModelProvider.Factory creates.
package androidx.fragment.app

import androidx.lifecycle.ViewModel

class G_2(@JvmField val stateAutomaticallySaved: Boolean) : ViewModel()
