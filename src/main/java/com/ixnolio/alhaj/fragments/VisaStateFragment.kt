/*
 * Takes a passport number and shows the visa state that VisaStateViewModel returns for it.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView. The view model is
 * created in onViewCreated, so load must not run before then. numberButton and retryButton both
 * call load, which observes getState's LiveData and switches the progress bar, number input,
 * result panel and failure text according to LOADING, SUCCESS or ERROR.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.VisaStateViewModel
import com.ixnolio.alhaj.widgets.EditText
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.bumptech.glide.Glide

import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class VisaStateFragment : Fragment(), Injectable {
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.stateContainer)
    lateinit var stateContainer: View

    @BindView(R.id.numberContainer)
    lateinit var numberContainer: View

    @BindView(R.id.numberEdiText)
    lateinit var numberEdiText: EditText

    @BindView(R.id.stateImage)
    lateinit var stateImage: ImageView

    @BindView(R.id.stateText)
    lateinit var stateText: TextView

    @BindView(R.id.hajName)
    lateinit var hajName: TextViewBold

    @BindView(R.id.failureText)
    lateinit var failureText: TextView

    @BindView(R.id.numberButton)
    lateinit var numberButton: View

    @BindView(R.id.retryButton)
    lateinit var retryButton: View
    /**
     * Stays null until onCreateView binds the views, so the unbind in onDestroyView uses a safe
     * call.
     */
    var unbinder: Unbinder? = null
    @Inject
    lateinit var factory: ViewModelsFactory
    lateinit var viewModel: VisaStateViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_visa_state, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Set in code, while retryButton uses @OnClick; both paths end in load.
        numberButton.setOnClickListener { load() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment and built with the injected factory, which must already be set
        // at this point.
        viewModel = ViewModelProviders.of(this, factory)
            .get(VisaStateViewModel::class.java)
    }

    override fun onDestroyView() {
        // Releases the bound view references before the view hierarchy is torn down.
        unbinder?.unbind()
        super.onDestroyView()
    }

    @OnClick(R.id.retryButton)
    fun onRetryClicked() {
        load()
    }

    fun load() {
        // A null or empty field skips the request and shows the info toast in the else branch.
        if (numberEdiText.text != null && numberEdiText.text!!.isNotEmpty()) {
            // Each press adds an observer on a fresh LiveData, tied to viewLifecycleOwner.
            viewModel.getState(numberEdiText.text.toString()).observe(viewLifecycleOwner, Observer {
                when (it.state) {
                    State.SUCCESS -> {
                        // A missing data or stateCode counts as 0, so e.g. a null stateCode takes
                        // the wrong-passport branch; only 1 shows the result.
                        if (it.data?.stateCode ?: 0 == 1) {
                            failureText.visibility = View.GONE
                            progressBar.visibility = View.GONE
                            stateContainer.visibility = View.VISIBLE
                            // Only visaState 1 counts as issued (green text, success image); any
                            // other value, or a missing one, shows not issued in red with the
                            // cross image.
                            if (it?.data?.visaState ?: 0 == 1) {
                                stateText.text = getString(R.string.visaState_issued)
                                stateText.setTextColor(ContextCompat.getColor(this.context!!, R.color.md_green700))
                                Glide.with(this).load(R.drawable.success).into(stateImage)
                            } else {
                                stateText.text = getString(R.string.visaState_notIssued)
                                stateText.setTextColor(ContextCompat.getColor(this.context!!, R.color.md_red700))
                                Glide.with(this).load(R.drawable.cross).into(stateImage)
                            }
                            hajName.text = it?.data?.hajName
                            // Passes the fragment's root view, whose window token is used to close
                            // the keyboard.
                            hideKeyboardFrom(context, view)
                        } else {
                            // Brings the number input back so the user can correct the number.
                            failureText.visibility = View.GONE
                            numberContainer.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            stateContainer.visibility = View.GONE
                            Toasts.error(context, getString(R.string.wrongPassportNumber))
                        }
                    }
                    // Shows the failure text together with the number input, so the user can try
                    // again.
                    State.ERROR -> {
                        failureText.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        stateContainer.visibility = View.GONE
                        numberContainer.visibility = View.VISIBLE
                    }
                    // Hides every panel except the progress bar until a result arrives.
                    State.LOADING -> {
                        failureText.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        stateContainer.visibility = View.GONE
                        numberContainer.visibility = View.GONE
                    }
                    else -> {}
                }
            })
        } else {
            Toasts.info(context, getString(R.string.visaState_fillPassportNumberFeild))
        }
    }

    /**
     * Does nothing when context or view is null or the service is not an InputMethodManager, and
     * it swallows any exception.
     */
    fun hideKeyboardFrom(context: Context?, view: View?) {
        try {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
            view?.clearFocus()
        } catch (e: Exception) {
        }
    }
}
