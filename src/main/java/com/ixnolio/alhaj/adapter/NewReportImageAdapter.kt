/*
 * Binds ComplaintFile items to rows showing a title, a readable file size, an icon picked from the
 * file type, an upload progress bar and a delete control. OnCreateViewHolder inflates the row
 * layout and wraps it in the inner Holder, whose setData refills every view on each bind. Delete
 * removes the bound item from the adapter's own list.
 */
package com.ixnolio.alhaj.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.model.ComplaintFile
import com.ixnolio.alhaj.utils.files.FileUtils
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.white.progressview.HorizontalProgressView

class NewReportImageAdapter(activity: Activity, objects: List<ComplaintFile>) :
    RecyclerArrayAdapter<ComplaintFile>(activity, objects) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ComplaintFile> {
        val view = LayoutInflater.from(context).inflate(R.layout.te_new_report_images_item, parent, false)

        return Holder(view)
    }

    inner class Holder(itemView: View) : BaseViewHolder<ComplaintFile>(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val title: AppCompatTextView = itemView.findViewById(R.id.title)
        private val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)
        private val progressBar: HorizontalProgressView = itemView.findViewById(R.id.progressBar)
        private val delete: View = itemView.findViewById(R.id.delete)

        override fun setData(data: ComplaintFile) {
            super.setData(data)

            title.text = data.title

            val size = data.size
            val byte = 1024L

            // Integer division truncates: 500 gives "500 Byte" and 2048 gives "2 KB"; KB ends at
            // 1000, so 1,024,000 bytes gives kByte 1000, then 1000 / 1024 is 0, raised by
            // coerceAtLeast to "1 MB".
            if (size < byte)
                subtitle.text = "${size} Byte"

            else {
                val kByte = size / byte
                if (kByte < byte - 24)
                    subtitle.text = "$kByte KB"

                else
                    subtitle.text = "${(kByte / byte).coerceAtLeast(1L)} MB"
            }

            imageView.setImageDrawable(ContextCompat.getDrawable(context, FileUtils.getIcon(data.type)))

            val uploadableItem = data.uploadableItem
            // The bar shows only for a non-null upload item in state 2; any other case hides it,
            // which also resets a recycled row.
            if (uploadableItem != null && uploadableItem.state == 2) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = uploadableItem.progress.toInt()
            }

            else
                progressBar.visibility = View.GONE

            // dataPosition is read when clicked, so the row removes the item it shows at that
            // moment, even after earlier removals shifted positions.
            delete.setOnClickListener {
                remove(dataPosition)
            }
        }
    }
}
