/*
 * Shows a single notification's date, sender and text, loaded by id through
 * NotificationReadViewModel. newInstance stores the id in the arguments and onCreate reads it
 * back; onViewCreated hands it to the view model, or takes it from the view model when the
 * arguments gave none. The loaded notification arrives through getNotification and fills the
 * views, while the LiveData from fetchNotification only drives the progress bar, retry button and
 * error toast. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.ixnolio.alhaj.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.di.Injectable;
import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.extra.Toasts;
import com.ixnolio.alhaj.model.Notification;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.NotificationResponse;
import com.ixnolio.alhaj.response.State;
import com.ixnolio.alhaj.utils.DateUtils;
import com.ixnolio.alhaj.viewModels.NotificationReadViewModel;
import com.ixnolio.alhaj.widgets.Button;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;

import javax.inject.Inject;

public class NotificationReadFragment extends Fragment implements Injectable {

    private Unbinder unbinder;

    @Inject ViewModelsFactory factory;

    @BindView(R.id.date) TextViewBold date;
    @BindView(R.id.sender) TextViewBold sender;
    @BindView(R.id.body) TextView body;
    @BindView(R.id.retry) Button retryButton;
    @BindView(R.id.progressBar) View progressBar;

    private NotificationReadViewModel viewModel;

    /**
     * Zero means no id was passed; positive values are used as notification ids.
     */
    private int id;

    public NotificationReadFragment() {
        // Required empty public constructor
    }

    public static NotificationReadFragment newInstance(int id) {
        NotificationReadFragment notificationReadFragment = new NotificationReadFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        notificationReadFragment.setArguments(args);
        return notificationReadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            // A missing key reads as 0, the no-id value that onViewCreated checks.
            id = bundle.getInt("id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.notification_read_fragment, container, false);

        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so its id and loaded notification outlive a recreated view.
        viewModel = new ViewModelProvider(this, factory).get(NotificationReadViewModel.class);

        // Registered before the fetch starts. Success is handled only here, which fills the views
        // and hides both the progress bar and the retry button.
        viewModel.getNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
            @Override public void onChanged(Notification notification) {
                setValues(notification);
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
            }
        });

        // An id from the arguments wins, e.g. newInstance(7) sets the view model's id to 7. With
        // no id the fragment adopts the non-zero id the view model already holds, and a negative
        // id is passed to neither branch.
        if (id > 0){
            viewModel.setId(id);
        }
        else if (id == 0 && viewModel.getId() != 0){
            id = viewModel.getId();
        }

        viewModel.fetchNotification().observe(getViewLifecycleOwner(), new Observer<Resource<NotificationResponse>>() {
            @Override public void onChanged(Resource<NotificationResponse> resource) {
                // Errors show the retry button and a toast with the resource's message; loading
                // shows only the progress bar.
                if (resource.getState() == State.ERROR){
                    retryButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Toasts.error(getContext(), resource.getMessage());
                }
                else if (resource.getState() == State.LOADING){
                    retryButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                viewModel.fetchNotification();
            }
        });
    }

    private void setValues(Notification notification){
        date.setText(DateUtils.formatDateAndTime(notification.getDate()));
        sender.setText(notification.getSender());
        body.setText(notification.getText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields. The binding throws IllegalStateException if unbound twice,
        // so this must run once per created view.
        unbinder.unbind();
    }
}
