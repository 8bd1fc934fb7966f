/*
 * Declares a ViewModel subclass that holds no state and defines no methods.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.ViewModel

class AhkamViewModel: ViewModel() {

}
