/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.ViewModel

class QiblaViewModel: ViewModel(){
}
