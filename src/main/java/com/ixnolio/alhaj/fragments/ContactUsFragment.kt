/*
 * Shows a contact screen whose rows are filled from data that the view model loads. onCreate
 * builds the view model from the injected factory. onCreateView then binds every text view and row
 * container and starts fetch, so the view model and all lateinit views exist before any emission
 * is handled. fetch observes the resource with the view lifecycle. A loading emission swaps
 * content for the progress bar. A success with state code 1 fills or hides each row, wires one
 * shared click listener and reveals content. Any other outcome hides the progress bar and shows an
 * error toast.
 */
package com.ixnolio.alhaj.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixnolio.alhaj.IntentManager
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.ContactUsViewModel
import javax.inject.Inject

class ContactUsFragment : Fragment(), Injectable {

    /**
     * Must be injected before onCreate runs, since that is the only place it is read.
     */
    @Inject
    lateinit var factory: ViewModelsFactory

    private lateinit var viewModel: ContactUsViewModel
    /**
     * These text views hold the displayed values, while the container views below are the tappable
     * rows that are hidden when a value is blank.
     */
    lateinit var emailTextView : TextView
    lateinit var phoneTextView : TextView
    lateinit var facebookTextView : TextView
    lateinit var instagramTextView : TextView
    lateinit var telegramTextView : TextView
    lateinit var whatsappTextView : TextView
    lateinit var viberTextView : TextView
    lateinit var youtubeTextView : TextView
    lateinit var twitterTextView : TextView

    lateinit var email : View
    lateinit var phone : View
    lateinit var facebook : View
    lateinit var instagram : View
    lateinit var telegram : View
    lateinit var whatsapp : View
    lateinit var viber : View
    lateinit var youtube : View
    lateinit var twitter : View
    lateinit var content: View
    lateinit var progressBar: View


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val contactUsView: View =
            inflater.inflate(R.layout.contact_us_fragment, container, false)

        emailTextView = contactUsView.findViewById(R.id.email)
        phoneTextView =  contactUsView.findViewById(R.id.phone)
        facebookTextView =  contactUsView.findViewById(R.id.facebook)
        instagramTextView = contactUsView.findViewById(R.id.instagram)
        telegramTextView = contactUsView.findViewById(R.id.telegram)
        whatsappTextView = contactUsView.findViewById(R.id.whatsapp)
        viberTextView = contactUsView.findViewById(R.id.viber)
        youtubeTextView = contactUsView.findViewById(R.id.youtube)
        twitterTextView = contactUsView.findViewById(R.id.twitter)

        email = contactUsView.findViewById(R.id.emailContainer)
        phone = contactUsView.findViewById(R.id.phoneContainer)
        facebook = contactUsView.findViewById(R.id.facebookContainer)
        instagram = contactUsView.findViewById(R.id.instagramContainer)
        telegram= contactUsView.findViewById(R.id.telegramContainer)
        whatsapp= contactUsView.findViewById(R.id.whatsappContainer)
        viber = contactUsView.findViewById(R.id.viberContainer)
        youtube = contactUsView.findViewById(R.id.youtubeContainer)
        twitter = contactUsView.findViewById(R.id.twitterContainer)
        content = contactUsView.findViewById(R.id.content)
        progressBar = contactUsView.findViewById(R.id.progressBar)


        // Called only after every lateinit view above is assigned, because the observer writes to
        // all of them.
        fetch()

        return contactUsView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to this fragment lets it outlive view recreation, while the
        // view-bound fields are rebound on each onCreateView.
        this.viewModel = ViewModelProvider(this, factory).get(ContactUsViewModel::class.java)
    }


    private fun fetch(){

        val resource = viewModel.load()
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so it
        // never touches views from an old layout.
        resource.observe(viewLifecycleOwner) {  res ->
            if (res.state == State.SUCCESS) {
                // Success is assumed to carry data, and a null here throws. Only code 1 fills the
                // screen; every other code goes to the error branch.
                when (res.data!!.stateCode) {
                    1 -> {

                        // isNullOrBlank hides the row for null, empty or whitespace-only values.
                        // Nothing sets a hidden row back to VISIBLE, so a later emission cannot
                        // show it again.
                        if(res.data.email.isNullOrBlank()){
                            email.visibility = View.GONE
                        }else{
                            emailTextView.text = res.data.email
                        }

                        if(res.data.phone.isNullOrBlank()){
                            phone.visibility = View.GONE
                        }else{
                            phoneTextView.text = res.data.phone
                        }

                        // Links are shown as "/" plus their last path segment, without the query
                        if(res.data.facebook.isNullOrBlank()){
                            facebook.visibility = View.GONE
                        }else{
                            facebookTextView.text = "/"+res.data.facebook.substringBefore('?').trimEnd('/').substringAfterLast('/')
                        }

                        if(res.data.instagram.isNullOrBlank()){
                            instagram.visibility = View.GONE
                        }else{
                            instagramTextView.text = "/"+res.data.instagram.substringBefore('?').trimEnd('/').substringAfterLast('/')
                        }

                        if(res.data.telegram.isNullOrBlank()){
                            telegram.visibility = View.GONE
                        }else{
                            telegramTextView.text = "/"+res.data.telegram.substringBefore('?').trimEnd('/').substringAfterLast('/')
                        }

                        if(res.data.whatsapp.isNullOrBlank()){
                            whatsapp.visibility = View.GONE
                        }else{
                            // WhatsApp and Viber values are shown as given, without the link
                            // trimming used for the other networks.
                            whatsappTextView.text = res.data.whatsapp
                        }

                        if(res.data.viber.isNullOrBlank()){
                            viber.visibility = View.GONE
                        }else{
                            viberTextView.text = res.data.viber
                        }

                        if(res.data.twitter.isNullOrBlank()){
                            twitter.visibility = View.GONE
                        }else{
                            twitterTextView.text = "/"+ res.data.twitter.substringBefore('?').trimEnd('/').substringAfterLast('/')
                        }

                        if(res.data.youtube.isNullOrBlank()){
                            youtube.visibility = View.GONE
                        }else{
                            youtubeTextView.text = "/" + res.data.youtube.substringBefore('?').trimEnd('/').substringAfterLast('/')
                        }

                        // One listener serves every row and captures this emission's res, so taps
                        // use the values from the same emission that filled the rows.
                        val listener = View.OnClickListener {

                            // Returns without action when the fragment is no longer attached to an
                            // activity. The local shadows the fragment's activity property.
                            val activity = activity?:return@OnClickListener
                            // Dispatch is by the ids of the container rows, which are the only
                            // views that receive this listener.
                            when(it.id){

                                email.id->{
                                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + res.data.email))
                                    // Any throwable is swallowed, for example when no app handles
                                    // the intent, so the tap then does nothing and gives no
                                    // feedback.
                                    try {
                                        requireActivity().startActivity(emailIntent)
                                    } catch (throwable: Throwable) {}
                                }

                                phone.id->{
                                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + res.data.phone))
                                    try {
                                        requireActivity().startActivity(intent)
                                    } catch (throwable: Throwable) {}
                                }

                                facebook.id->{
                                    val packageManager = activity.packageManager
                                    // Facebook alone is passed through newFacebookIntent with the
                                    // package manager first, and goToUrlIntent opens whatever that
                                    // call returns.
                                    val intent = IntentManager.newFacebookIntent(packageManager, res.data.facebook)
                                    IntentManager.goToUrlIntent(activity, intent)
                                }
                                instagram.id->{
                                    IntentManager.goToUrlIntent(activity,res.data.instagram)
                                }
                                telegram.id->{
                                    IntentManager.goToUrlIntent(activity,res.data.telegram)
                                }
                                whatsapp.id->{
                                    // The raw WhatsApp value goes to openWhatsAppChat rather than
                                    // the generic URL opener.
                                    IntentManager.openWhatsAppChat(activity,res.data.whatsapp)
                                }
                                viber.id->{
                                    IntentManager.goToUrlIntent(activity,res.data.viber)
                                }
                                youtube.id->{
                                    IntentManager.goToUrlIntent(activity,res.data.youtube)
                                }
                                twitter.id->{
                                    IntentManager.goToUrlIntent(activity,res.data.twitter)
                                }
                            }

                        }

                        // Hidden rows also get the listener, but a GONE view cannot be tapped.
                        email.setOnClickListener(listener)
                        phone.setOnClickListener(listener)
                        facebook.setOnClickListener(listener)
                        instagram.setOnClickListener(listener)
                        telegram.setOnClickListener(listener)
                        whatsapp.setOnClickListener(listener)
                        twitter.setOnClickListener(listener)
                        viber.setOnClickListener(listener)
                        youtube.setOnClickListener(listener)

                        // Content is revealed only after every row has been filled or hidden, so
                        // partly filled rows are never shown.
                        content.visibility  = View.VISIBLE
                        progressBar.visibility = View.GONE
                    }
                    else ->{
                        // Content is not made visible on this path, so after a loading emission it
                        // stays hidden and only the toast explains the failure.
                        progressBar.visibility = View.GONE
                        Toasts.error(context, getString(R.string.responseFailed))
                    }
                }
            }
            else if(res.state == State.ERROR) {
                progressBar.visibility = View.GONE
                // The toast shows the resource's own message rather than the fixed responseFailed
                // string used for a bad state code.
                Toasts.error(context, res.message)

            }
            else if(res.state == State.LOADING){
                // Hiding content while loading means a reload replaces the old rows until the new
                // emission arrives.
                progressBar.visibility =View.VISIBLE
                content.visibility = View.GONE
            }
        }

    }
}
