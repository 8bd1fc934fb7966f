/*
 * Shows Notification items as rows with the text, the sender, a formatted date, a type label and a
 * copy icon. One type value, passed to the constructor, applies to the whole adapter and decides
 * whether the label is shown. Tapping the copy icon hands the type name and the text to
 * Utils.copy.
 */
package com.ixnolio.alhaj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.model.Notification;
import com.ixnolio.alhaj.utils.DateUtils;
import com.ixnolio.alhaj.utils.Utils;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.common.BaseViewHolder;

import java.util.List;

public class NotificationsListAdapter extends RecyclerArrayAdapter<Notification> {

    /**
     * A mode for the whole adapter, fixed at construction. setData tests it only against 2.
     */
    private int type;

    public NotificationsListAdapter(Context context, List<Notification> objects, int type) {
        super(context, objects);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_notification, parent, false));
    }

    class ViewHolder extends BaseViewHolder<Notification> {

        TextView title;
        TextViewBold sender;
        TextView date;
        TextViewBold typeTextView;
        View copy;


        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            sender = itemView.findViewById(R.id.sender);
            date = itemView.findViewById(R.id.date);
            typeTextView = itemView.findViewById(R.id.type);
            copy = itemView.findViewById(R.id.copyIcon);
        }

        @Override
        public void setData(Notification data) {
            super.setData(data);
            title.setText(data.getText());
            date.setText(DateUtils.formatNews(data.getDate()));
            sender.setText(data.getSender());
            // Any type other than 2 shows the item's type name. Type 2 hides the label with GONE,
            // so the label takes no space in the row.
            if (type != 2) {
                typeTextView.setText(data.getTypeName());
            } else typeTextView.setVisibility(View.GONE);
            // A new listener is set on every bind. It replaces the one from the item this row
            // showed before, so a recycled row copies its current data.
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy is skipped when no context is available.
                    if (getContext() != null) {
                        // Example: a type name "Alert" and a text "Gate closed" give "Alert:\nGate
                        // closed".
                        String text = data.getTypeName() + ":\n" + data.getText();
                        Utils.copy(getContext(), text);
                    }
                }
            });
        }
    }
}
