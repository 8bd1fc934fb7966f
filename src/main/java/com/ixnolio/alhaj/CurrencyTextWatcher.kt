package com.ixnolio.alhaj

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class CurrencyTextWatcher(
    private val editText: EditText,
    val function: () -> Unit,

    ) : TextWatcher {

    private var current: String = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        function()
        // current holds the last text this watcher wrote, so the echo of its own setText is
        // skipped here.
        if (s?.toString() != current) {
            // Detach before setText, or the programmatic edit would re-enter this method and
            // reformat endlessly.
            editText.removeTextChangedListener(this)
            // A trailing dot, or a trailing zero after it, is kept as typed so the user can continue with decimals
            current = if (s != null && s.toString().let { it.isLastCharacterDot() || (it.contains('.') && it.endsWith('0')) }) s.toString() else currencyToNormal(s?.toString())?.formatCurrency() ?: ""
            editText.setText(current)
            // setText resets the caret, so it is moved to the end.
            editText.setSelection(current.length)
            editText.addTextChangedListener(this)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
