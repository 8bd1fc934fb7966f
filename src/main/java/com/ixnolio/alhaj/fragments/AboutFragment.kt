/*
 * Shows the about screen. It inflates its layout and loads the logo drawable into the image view
 * with Glide, tied to this fragment's lifecycle.
 */
package com.ixnolio.alhaj.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.ixnolio.alhaj.R
import com.bumptech.glide.Glide

class AboutFragment : Fragment() {

    companion object {
        fun newInstance(): AboutFragment = AboutFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned view to the container.
        val view = inflater.inflate(R.layout.about_fragment, container,
            false)

        val imageView = view.findViewById<ImageView>(R.id.image1)
        Glide
            .with(this)
            .load(R.drawable.logo)
            .into(imageView)
        return view
    }
}
