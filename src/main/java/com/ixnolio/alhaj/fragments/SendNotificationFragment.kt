/*
 * Lets the user type a notification text, pick one of four languages and send it through
 * SendNotificationViewModel on behalf of HajApp.account. Views are bound with ButterKnife when the
 * view is created and unbound when it is destroyed. The view models are obtained in onViewCreated,
 * so click handling only works after that point. Each send is observed with the view lifecycle,
 * and its resource states drive whether the button is enabled and which success or error toast
 * appears.
 */
package com.ixnolio.alhaj.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.MainViewModel
import com.ixnolio.alhaj.viewModels.SendNotificationViewModel
import com.ixnolio.alhaj.widgets.Button
import com.ixnolio.alhaj.widgets.EditText

import javax.inject.Inject

class SendNotificationFragment : Fragment(), Injectable {

    lateinit var viewModel: SendNotificationViewModel

    @BindView(R.id.langSpinner)
    lateinit var langSpinner: AppCompatSpinner

    @Inject
    lateinit var factory: ViewModelsFactory
    lateinit var mainViewModel: MainViewModel
    @BindView(R.id.button)
    lateinit var button: Button
    @BindView(R.id.edittext)
    lateinit var editText: EditText

    var unBinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.send_notification_fragment, container, false)
        unBinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[SendNotificationViewModel::class.java]
        // The spinner labels are matched by position against the code array in the click handler,
        // so both lists must keep the same order and length; for example, position 2, Turkman,
        // sends tk.
        langSpinner.adapter = ArrayAdapter(requireContext(), R.layout.list_item_text1, R.id.text1, mutableListOf("عربي", "English", "Turkman", "كوردي"))
        langSpinner.setSelection(0)
        mainViewModel = ViewModelProvider(requireActivity(), factory)[MainViewModel::class.java]
        button.setOnClickListener {
            // A click with empty text or no signed-in account does nothing, and every accepted
            // click starts a new observation.
            if (editText.text?.length?:0 > 0 && HajApp.account != null) {
                val lang: String = arrayOf("ar", "en", "tk", "ku")[langSpinner.selectedItemPosition]
                viewModel.send(HajApp.account!!, editText.text.toString(), lang).observe(viewLifecycleOwner, { resource ->
                    if (resource.state == State.SUCCESS) {
                        button.isEnabled = true
                        // Only stateCode 1 counts as sent and clears the input; any other code, or
                        // missing data, shows the failure toast and keeps the text.
                        if (resource.data?.stateCode == 1) Toasts.success(requireContext(), getString(R.string.sentSuccessfully)).also { editText.text?.clear() }
                        else Toasts.error(requireContext(), getString(R.string.sendingFailed))
                    } else if (resource.state == State.LOADING)
                        button.isEnabled = false
                    else if (resource.state == State.ERROR) {
                        Toasts.error(requireContext(), resource.message)
                        button.isEnabled = true
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unBinder?.unbind()
    }


    companion object {
        fun newInstance() = SendNotificationFragment()


    }
}
