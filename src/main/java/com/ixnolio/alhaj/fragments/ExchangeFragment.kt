/*
 * Runs a currency converter screen. It observes the exchange settings that the view model loads
 * and, by load state, shows a loading text, the converter content or a refresh button. On success,
 * init fills both currency spinners from the same list and wires their selection listeners and the
 * amount watcher, each of which ends in calculate. position1 and position2 hold the last accepted
 * indices of the from and to spinners, and each listener checks them so both spinners never settle
 * on the same currency. calculate finds a conversion rate from the settings list and writes either
 * the converted amount or a no-rate message.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixnolio.alhaj.CurrencyTextWatcher
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.convertToNormal
import com.ixnolio.alhaj.currencyToNormal
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.formatCurrency
import com.ixnolio.alhaj.formatOneDigit
import com.ixnolio.alhaj.model.Currency
import com.ixnolio.alhaj.removeTrailingZeros
import com.ixnolio.alhaj.response.ExchangeSettingsResponse
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.ExchangeViewModel
import com.ixnolio.alhaj.widgets.EditText
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import javax.inject.Inject

class ExchangeFragment : Fragment(), Injectable {

    /**
     * Must be injected before onCreate runs, because the view model is built from it there.
     */
    @Inject
    lateinit var factory: ViewModelsFactory
    private lateinit var viewModel: ExchangeViewModel
    /**
     * Last accepted from-spinner index; it starts at 0 to match a new spinner's default first
     * item.
     */
    var position1: Int = 0
    /**
     * Last accepted to-spinner index; the from listener compares new picks against it to refuse a
     * duplicate pair.
     */
    var position2: Int = 0

    companion object {
        fun newInstance() = ExchangeFragment()
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var initializingTextContainer: View
    private lateinit var content: View
    private lateinit var fromCurrencyView: View
    private lateinit var fromCurrency: Spinner
    private lateinit var toCurrencyView: View
    private lateinit var toCurrency: Spinner
    private lateinit var amountEdiText: EditText
    private lateinit var resultTextView: TextViewBold
    private lateinit var label1: TextView
    private lateinit var label2: TextView
    private lateinit var parentAmount: View
    private lateinit var parentResult: View
    private lateinit var btnRefresh: View
    private lateinit var swapBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is kept across view recreation
        // while the fragment lives.
        viewModel = ViewModelProvider(this, factory).get(ExchangeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // All views are cached in lateinit fields here, so reading any of them before onCreateView
        // finishes throws UninitializedPropertyAccessException.
        val view = inflater.inflate(R.layout.fragment_exchange, container, false)
        progressBar = view.findViewById(R.id.progressBar)
        initializingTextContainer = view.findViewById(R.id.initializingTextContainer)
        content = view.findViewById(R.id.content)
        fromCurrencyView = view.findViewById(R.id.fromCurrencyContainer)
        fromCurrency = view.findViewById(R.id.fromCurrencySpinner)
        toCurrencyView = view.findViewById(R.id.toCurrencyContainer)
        toCurrency = view.findViewById(R.id.toCurrencySpinner)
        amountEdiText = view.findViewById(R.id.amount)
        resultTextView = view.findViewById(R.id.result)
        label1 = view.findViewById(R.id.baseCurrencyLabel)
        label2 = view.findViewById(R.id.qouteCurrencyLabel)
        parentAmount = view.findViewById(R.id.parent_amount)
        parentResult = view.findViewById(R.id.parent_result)
        btnRefresh = view.findViewById(R.id.refresh)
        swapBtn = view.findViewById(R.id.swap_icon)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping anywhere on the amount row focuses the field and asks for the soft keyboard.
        parentAmount.setOnClickListener {
            amountEdiText.requestFocus()
            showKeyboard(amountEdiText)
        }
        parentResult.setOnClickListener {

        }

        // Shown only in the ERROR state, and lets the user retry the load.
        btnRefresh.setOnClickListener {
            viewModel.load()
        }
        // Swaps the two spinner indices and the stored positions together, so that when the
        // selection listeners fire, each one compares against the other spinner's new index and
        // accepts the swap instead of bouncing it back.
        swapBtn.setOnClickListener {
            val rate1 = position1
            val rate2 = position2
            fromCurrency.setSelection(rate2)
            toCurrency.setSelection(rate1)
            position1 = rate2
            position2 = rate1
            // Updated at once rather than waiting for the from listener to set it.
            label1.text = (fromCurrency.selectedItem as Currency).name
        }
        val data = viewModel.load()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        data.observe(viewLifecycleOwner, { it ->
            when (it.state) {
                State.SUCCESS -> {
                    btnRefresh.visibility = View.GONE
                    initializingTextContainer.visibility = View.GONE
                    content.visibility = View.VISIBLE
                    // Assumes SUCCESS always carries data; a null here throws. Each success
                    // rebuilds the adapters and listeners.
                    init(it.data!!)
                }
                State.LOADING -> {
                    btnRefresh.visibility = View.GONE
                    initializingTextContainer.visibility = View.VISIBLE
                    content.visibility = View.GONE
                }
                State.ERROR -> {
                    btnRefresh.visibility = View.VISIBLE
                    content.visibility = View.GONE
                    initializingTextContainer.visibility = View.GONE
                    // Falls back to a generic download-failed message when the error has no text.
                    Toasts.error(
                        requireContext(),
                        it.message ?: getString(R.string.downlaodFailedCheckConnection)
                    )
                }
                else -> {
                    // Any other state only hides the refresh button and leaves the content and
                    // loading views as they are.
                    btnRefresh.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Both adapters get the same currency list, so an index means the same currency in either
     * spinner.
     */
    fun init(data: ExchangeSettingsResponse) {
        fromCurrency.adapter =
            ArrayAdapter(requireContext(), R.layout.list_item_text1, R.id.text1, data.currencies)
        toCurrency.adapter =
            ArrayAdapter(requireContext(), R.layout.list_item_text1, R.id.text1, data.currencies)
        fromCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Example: with the to spinner at index 2, picking index 2 here resets this
                // spinner to position1 and skips calculating.
                if (position2 == position) {
                    fromCurrency.setSelection(position1)
                    return
                }
                position1 = position
                label1.text = (fromCurrency.selectedItem as Currency).name
                calculate(data)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        toCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Mirror of the from guard: a pick equal to the from index is undone by restoring
                // position2.
                if (position1 == position) {
                    toCurrency.setSelection(position2)
                    return
                }
                position2 = position
                calculate(data)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Preselects the second currency so the pair differs from the default first item; any
        // exception from this call is only logged.
        try {
            toCurrency.setSelection(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Recomputes on each amount edit and restores label1, which calculate clears when the
        // amount is blank.
        amountEdiText.addTextChangedListener(CurrencyTextWatcher(amountEdiText) {
            label1.text = (fromCurrency.selectedItem as Currency).name
            calculate(data)
        })
    }

    private fun showKeyboard(view: View) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as a non-explicit request.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun calculate(data: ExchangeSettingsResponse) {
        val from = fromCurrency.selectedItem as Currency
        val to = toCurrency.selectedItem as Currency

        // Null when the field is empty or the normalized text is not a number, which leads to the
        // cleared-result branch below.
        val amount = currencyToNormal(amountEdiText.text?.toString())?.toDoubleOrNull()
        val rate1 = data.settings.firstOrNull { it.fromCurrency == from.id && it.toCurrency == to.id }?.rate
        val rate2 = data.settings.firstOrNull { it.toCurrency == from.id && it.fromCurrency == to.id }?.rate
        // direct rate first, then the inverse of the reverse rate
        val rate = when {
            rate1 != null -> rate1
            rate2 != null -> 1 / rate2
            from == to -> 1f
            else -> 0f
        }
        val adapter = toCurrency.adapter
        if (amount == null) {
            // Exits without changes if the fragment is no longer attached to a context.
            resultTextView.setTextColor(ContextCompat.getColor(context ?: return, R.color.successColor))
            resultTextView.text = ""
            label1.text = ""
            label2.text = ""
        } else if (rate != 0f) {
            resultTextView.setTextColor(ContextCompat.getColor(context ?: return, R.color.successColor))
            label2.text = to.name
            // Example: amount 100 at rate 2 gives 200.0, which then passes through the formatting
            // helpers; a null from any step short-circuits the rest of the chain.
            val result = (amount!! * rate).formatOneDigit()?.removeTrailingZeros()?.convertToNormal()
            resultTextView.text = result.formatCurrency()
        } else {
            // Reached only when an amount is entered but no rate exists, so it shows the error
            // color and message and clears the target label.
            resultTextView.setTextColor(ContextCompat.getColor(context ?: return, R.color.errorColor))
            resultTextView.text = getString(R.string.no_rate_setting)
            label2.text = ""
        }
    }
}
