/*
 * Shows an HTML page from HajLostViewModel in a WebView and lets the user send a name, extra
 * details and their current location. The button click checks the name and stores both fields in
 * the view model. It then asks for fine-location permission through Dexter, and a grant leads to
 * onLocationPermissionGranted. That method checks location settings, may open the system settings
 * dialog, asks for a single location fix and passes it to viewModel.sendLocation, whose states
 * drive toasts and navigation. button, loadingTextContainer and locationDisposable are shared
 * between the click handler, the Rx subscriber and onActivityResult, and the injected factory must
 * be set before onViewCreated runs.
 */
package com.ixnolio.alhaj.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.HajLostViewModel
import com.ixnolio.alhaj.widgets.Button
import com.ixnolio.alhaj.widgets.EditText
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import javax.inject.Inject

class HajLostFragment : Fragment(), Injectable {

    companion object {
        /**
         * Takes no arguments and sets no bundle, so a new instance carries no state from its
         * creator.
         */
        fun newInstance(): HajLostFragment {
            return HajLostFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * These views are assigned in onCreateView. Reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var button: Button
    lateinit var loadingTextContainer: View
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    // The pending location request, dropped when the user refuses to turn location on.
    private var locationDisposable: Disposable? = null

    @Inject
    lateinit var factory: ViewModelsFactory
    private lateinit var viewModel: HajLostViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.losts_fragment, container, false)
        button = view.findViewById(R.id.sendLocation)
        progressBar = view.findViewById(R.id.progressBar)
        webView = view.findViewById(R.id.webView)
        loadingTextContainer = view.findViewById(R.id.loadingTextContainer)

        webView.webChromeClient = object : WebChromeClient() {}
        webView.webViewClient = object : WebViewClient() {
            // Hides the progress bar that the LOADING state shows, once the HTML from
            // setWebViewContent has rendered.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
            }

            // Links are opened outside the WebView, using the fragment's root view context
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                return if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    true
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    true
                }
            }

            // This overload reads the Uri straight from the request instead of parsing the string.
            // Here the parameter named view shadows the root view, so the WebView's context starts
            // the activity.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = request.url
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    true
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, request.url)
                    try {
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    true
                }
            }
        }
        // With JavaScript, zoom, extra windows and scrollbars off, the page is plain static text.
        // The mixed-content mode lets http resources load under the https base URL set in
        // setWebViewContent.
        webView.settings.javaScriptEnabled = false
        webView.settings.textSize = WebSettings.TextSize.NORMAL
        webView.settings.setSupportMultipleWindows(false)
        webView.settings.setSupportZoom(false)
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        return view
    }

    /**
     * Unlike the views above, these two are looked up in onViewCreated, so the click handler is
     * their first user.
     */
    private lateinit var hajjNameEditText: EditText
    private lateinit var extraInfoEditText: EditText

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model, with its stored name and details,
        // survives configuration changes.
        viewModel = ViewModelProvider(this, factory).get(HajLostViewModel::class.java)
        hajjNameEditText = view.findViewById(R.id.hajjNameEditText)
        extraInfoEditText = view.findViewById(R.id.extraInfoEditText)
        button.setOnClickListener {
            // Dexter.withActivity needs a live activity, so a click while detached does nothing.
            if (activity == null) return@setOnClickListener

            //Validate Input Name
            if (hajjNameEditText.text?.isEmpty() == true) {
                val ctx = context ?: return@setOnClickListener
                Toasts.info(ctx, "اسم الحاج مطلوب")
                return@setOnClickListener
            }

            //Save data
            viewModel.setName(hajjNameEditText.text.toString())
            viewModel.setDetails(extraInfoEditText.text.toString())

            // The button stays disabled until an outcome arrives. The denied, send-result,
            // load-result, location-failure and location-refused handlers re-enable it and hide
            // the loading text.
            button.isEnabled = false
            loadingTextContainer.visibility = View.VISIBLE
            Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        onLocationPermissionGranted()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        val ctx = this@HajLostFragment.context ?: return
                        Toasts.error(ctx, getString(R.string.appNeedLocationPermissionToSend))
                        button.isEnabled = true
                        loadingTextContainer.visibility = View.GONE
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Continues without any rationale UI, so the system dialog is shown again
                        // right away.
                        token.continuePermissionRequest()
                    }
                }).check()

        }

        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so
        // no state reaches views that no longer exist.
        viewModel.loadData().observe(viewLifecycleOwner) {
            when (it.state) {
                // A LOADING state may already carry HTML, which is shown while the bar spins.
                // Non-string data only shows the bar.
                State.LOADING -> {
                    progressBar.visibility = View.VISIBLE
                    val html = it.data.data as? String ?: return@observe
                    setWebViewContent(html)
                }
                // SUCCESS leaves hiding the bar to onPageFinished. Null or non-string data gives a
                // download-error toast instead, and both branches restore the button.
                State.SUCCESS -> {
                    val data = it.data.data as? String
                    if (data == null) {
                        val ctx = context ?: return@observe
                        Toasts.error(ctx, getString(R.string.downlaodFailedCheckConnection))

                    } else {
                        setWebViewContent(data)
                    }
                    button.isEnabled = true
                    loadingTextContainer.visibility = View.GONE
                }
                // Prefers the message carried by the state and falls back to the generic
                // connection-failure string.
                State.ERROR -> {
                    progressBar.visibility = View.GONE
                    val ctx = context ?: return@observe
                    Toasts.error(
                        ctx, it.message ?: getString(R.string.downlaodFailedCheckConnection)
                    )
                    button.isEnabled = true
                    loadingTextContainer.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Prepends a style block that maps one font family to the bundled regular and bold Kufi asset
     * fonts. It also forces 14pt text, right-to-left direction and a white, full-width page.
     * loadDataWithBaseURL resolves relative links against the given base, and the null history URL
     * adds nothing to back navigation.
     */
    private fun setWebViewContent(string: String) {
        val modifiedString = "<style> @font-face { font-family: DroidKufi; " +
                "src: url('file:///android_asset/fonts/NotoKufiArabic-Regular.ttf'); } \n" +
                " @font-face { font-family: DroidKufi; font-weight: bold; " +
                "src: url('file:///android_asset/fonts/NotoKufiArabic-Bold.ttf');}\n" +
                "* { font-family: DroidKufi;font-size: 14pt !important;}\n" +
                " html{background-color:#FFF;direction: rtl;line-height: 1.5 !important;width:100%;max-width:100%}}</style>\n" + string
        webView.loadDataWithBaseURL(
            "https://portal.example/", modifiedString, "text/html",
            "utf-8", null
        )
    }

    @SuppressLint("CheckResult")
    fun onLocationPermissionGranted() {
        // The provider below needs a context and startIntentSenderForResult needs an attached
        // fragment, so a detached call stops here.
        if (activity == null) return

        // High accuracy with one update: the 100 ms interval and 1000 ms max wait keep batching
        // short, and the stream ends after the first fix.
        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(1000)
            .setNumUpdates(1)
            .setInterval(100)


        // The settings check is built from the same request, so it tests for high-accuracy
        // location.
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .setAlwaysShow(true).build()

        val recativeLocationProvider = ReactiveLocationProvider(context)

        // The settings dialog is only launched here. flatMap still asks for a location right away;
        // onActivityResult drops that request if the user keeps location off.
        val observable = recativeLocationProvider
            .checkLocationSettings(settingsRequest).doOnNext {
                // Only RESOLUTION_REQUIRED opens the dialog. Other status codes pass straight on
                // to flatMap.
                val status = it.status
                if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // The fragment's own startIntentSenderForResult sends the result to this
                        // fragment's onActivityResult under request code 0.
                        val resolution = status.resolution

                        //Displaying the popup
                        // enable gps & network provider
                        startIntentSenderForResult(
                                resolution!!.intentSender, 0, null, 0, 0, 0, null
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                        e.printStackTrace()
                    }
                }
            }.flatMap {
                // Starts the single-fix location request once the settings check has emitted.
                recativeLocationProvider.getUpdatedLocation(request)
            }.observeOn(AndroidSchedulers.mainThread())

        // Each location starts a fresh sendLocation LiveData tied to the view lifecycle. LOADING
        // only keeps the button disabled.
        val disposable = observable.subscribe({
            viewModel.sendLocation(it).observe(viewLifecycleOwner) {
                when (it.state) {
                    State.LOADING -> {
                        button.isEnabled = false
                    }
                    State.SUCCESS -> {
                        val ctx = context ?: return@observe
                        Toasts.success(ctx, getString(R.string.locationSentSuccessfully))
                        button.isEnabled = true
                        loadingTextContainer.visibility = View.GONE
                        // After a successful send, the fragment leaves this screen through the
                        // activity's back handling.
                        requireActivity().onBackPressed()
                    }
                    State.ERROR -> {
                        val ctx = context ?: return@observe
                        Toasts.error(
                            ctx, it.message ?: getString(R.string.downlaodFailedCheckConnection)
                        )
                        button.isEnabled = true
                        loadingTextContainer.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        },
            {
                // The button and loading text are restored before the context check, so the UI
                // recovers even when no toast can be shown.
                it.printStackTrace()
                button.isEnabled = true
                loadingTextContainer.visibility = View.GONE
                val ctx = context ?: return@subscribe
                Toasts.error(ctx, getString(R.string.failedDetectingLocation))
            })
        // Kept so that onActivityResult can cancel the pending location request when the user
        // refuses to turn location on.
        locationDisposable = disposable

        // The location subscription is disposed when this fragment's view is destroyed. A new
        // observer is added on every granted permission and removes itself at that point.
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // viewLifecycleOwner throws if there is no view, so this relies on permission being
        // granted while the view exists.
        viewLifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // If onActivityResult has already disposed this subscription, disposing it again
                // has no further effect.
                disposable.dispose()
                viewLifecycle.removeObserver(this)
            }
        })

    }

    /**
     * Request code 0 matches the one passed to startIntentSenderForResult. When location stays
     * off, the pending request is dropped and the button comes back; otherwise the outcome is only
     * logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (data != null) LocationSettingsStates.fromIntent(data)
        when (requestCode) {
            // Any other request code is ignored. On RESULT_OK nothing more is needed, because the
            // location request started by flatMap is still pending and delivers the fix.
            0 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.d("location", "User enabled location")
                }
                Activity.RESULT_CANCELED -> {
                    Log.d("location", "User Cancelled enabling location")
                    locationDisposable?.dispose()
                    button.isEnabled = true
                    loadingTextContainer.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only delegates to super. The location subscription is released by the view-lifecycle
     * observer, not here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
