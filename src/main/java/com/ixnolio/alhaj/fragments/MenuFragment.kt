package com.ixnolio.alhaj.fragments

import androidx.fragment.app.Fragment

/**
 * The fragment that the Dagger wiring (MainFragmentBuildersModule) names; nothing shows it.
 */
class MenuFragment : Fragment()
