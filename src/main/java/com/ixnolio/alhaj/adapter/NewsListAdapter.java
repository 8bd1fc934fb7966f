/*
 * Shows a list of Content items as news rows in an easyrecyclerview RecyclerArrayAdapter.
 * OnCreateViewHolder inflates one list_item_news row per holder, and the inner ViewHolder fills in
 * the title, a formatted date and a thumbnail. Every image load goes through the GlideUtils passed
 * to the constructor, together with the Fragment that was passed alongside it.
 */
package com.ixnolio.alhaj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.extra.Urls;
import com.ixnolio.alhaj.model.Content;
import com.ixnolio.alhaj.utils.DateUtils;
import com.ixnolio.alhaj.utils.GlideUtils;
import com.ixnolio.alhaj.utils.Utils;
import com.ixnolio.alhaj.utils.YouTubeUrlParser;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.common.BaseViewHolder;

import java.util.List;

public class NewsListAdapter extends RecyclerArrayAdapter<Content> {

    /**
     * Both fields are set once in the constructor and shared by every row's image load.
     */
    private GlideUtils glideUtils;
    private Fragment fragment;

    public NewsListAdapter(Context context, List<Content> objects, Fragment fragment, GlideUtils glideUtils) {
        super(context, objects);
        this.glideUtils = glideUtils;
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. parent is passed
        // only so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_news, parent, false));
    }

    /**
     * Looks up its three views once per inflated row, and each later bind reuses them.
     */
    class ViewHolder extends BaseViewHolder<Content> {

        TextViewBold title;
        ImageView image;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            date = itemView.findViewById(R.id.date);
        }

        @Override
        public void setData(Content content) {
            super.setData(content);
            title.setText(content.getTitle());
            date.setText(DateUtils.formatNews(content.getDate()));
            // A non-empty YouTube link takes precedence over the stored image: the link's video id
            // is turned into a thumbnail URL. A null link and "" both go to the else branch.
            if (content.getYoutubeLink() != null && content.getYoutubeLink().length() > 0) {
                String url = Utils.getYoutubeVideoImageUrl(YouTubeUrlParser.getVideoId(content.getYoutubeLink()));
                glideUtils.loadNewsList(fragment, url, image);
            } else {
                // Without a link, the item's image field is turned into a full address by
                // Urls.contentImage.
                glideUtils.loadNewsList(fragment, Urls.contentImage(content.getImage()), image);
            }
        }
    }

}
