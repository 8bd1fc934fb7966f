/*
 * A ViewModel with no fields or methods of its own.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel()
