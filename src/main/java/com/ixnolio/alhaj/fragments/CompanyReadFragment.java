/*
 * Shows one company's details and lets an account of type HAJ submit a rating. The company id
 * comes from the fragment arguments and is handed to a fragment-scoped CompanyReadViewModel in
 * onViewCreated; the fragment then calls get() and fills the views each time the company LiveData
 * emits. The copy icon copies a text summary of the latest company, and the send button posts the
 * rating bar value with the account token, showing each state on the button and a second progress
 * bar. Views are bound in onCreateView and unbound in onDestroyView, so view fields are valid only
 * between those two calls.
 */
package com.ixnolio.alhaj.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.di.Injectable;
import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.extra.Toasts;
import com.ixnolio.alhaj.model.Company;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.CompanyRatingResponse;
import com.ixnolio.alhaj.utils.AccountType;
import com.ixnolio.alhaj.utils.Utils;
import com.ixnolio.alhaj.viewModels.CompanyReadViewModel;
import com.ixnolio.alhaj.widgets.Button;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;

import java.util.Locale;

import javax.inject.Inject;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CompanyReadFragment extends Fragment implements Injectable {
    @Inject
    ViewModelsFactory factory;
    @BindView(R.id.title)
    TextViewBold title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.manager)
    TextView manager;
    @BindView(R.id.rating)
    TextView rating;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.sendRating)
    Button sendRatingButton;
    @BindView(R.id.body)
    TextView body;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.progressBar2)
    View progressBar2;
    @BindView(R.id.copyIcon)
    View copy;
    private CompanyReadViewModel viewModel;
    private Unbinder unbinder;
    /**
     * This holds the id from the arguments and stays 0 when no arguments were set.
     */
    private int id;

    public static CompanyReadFragment newInstance(int id) {

        Bundle args = new Bundle();
        args.putInt("id",id);
        CompanyReadFragment fragment = new CompanyReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            id=arguments.getInt("id",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.company_read_fragment, container, false);

        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, factory).get(CompanyReadViewModel.class);
        // A positive argument id overrides whatever the view model holds. With id 0, the id the
        // view model kept across view recreation is copied back, for example no arguments and a
        // stored id of 7 makes id 7. A negative id changes neither.
        if (id>0) {
            viewModel.setId(id);
        }else if (id==0 && viewModel.getId()!=0){
            id = viewModel.getId();
        }
        // get() is called on every view creation, before the observer is attached.
        viewModel.get();
        viewModel.getCompany().observe(getViewLifecycleOwner(), new Observer<Company>() {
            @Override
            public void onChanged(Company company) {
                setValues(company);
                // The first progress bar is hidden on the first emission and is never shown again
                // in this fragment.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setValues(final Company company) {
        title.setText(company.getName());
        address.setText(company.getAddress());
        if (company.getContent() != null) {
            // When content is null the body keeps whatever text it already had. The body is parsed
            // with flags 63, while the copied text below uses FROM_HTML_MODE_LEGACY.
            body.setText(HtmlCompat.fromHtml(company.getContent(), 63));
        }
        manager.setText(company.getManagerName());
        // Formatted with two decimals in English digits, so 4.5 becomes "4.50".
        rating.setText(String.format(Locale.ENGLISH, "%.2f", company.getRating()));
        // The listener is replaced on each emission, so the copied text always reflects the latest
        // company.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext()!=null){
                    // Builds the copied text from the heading, the name, then address, manager,
                    // rating (unformatted here, unlike the label) and body, each on its own line;
                    // the body part is empty when content is null.
                    String s = getString(R.string.menu_approvedCompanies) +
                            ":\n" + company.getName() +
                            "\n" + getString(R.string.companyRead_address) +
                            ": " + company.getAddress() + "\n" +
                            getString(R.string.companyRead_manager) +
                            ": " + company.getManagerName() + "\n" +
                            getString(R.string.rating) +
                            ": " + company.getRating() +
                            "\n" + (company.getContent() != null
                                    ? HtmlCompat.fromHtml(company.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    : "");
                    Utils.copy(getContext(), s);
                }

            }
        });
        // The bar starts from the company's getMyRating() value, and whatever the bar shows at
        // click time is what sendRatingClicked submits.
        ratingBar.setRating(company.getMyRating());
    }

    @OnClick(R.id.sendRating)
    public void sendRatingClicked() {
        // Returns early once the fragment is detached, because the handler below needs getString
        // and the view lifecycle owner.
        if (!isAdded()) return;

        // Only a logged-in account of type HAJ may rate; a missing account or any other type gets
        // a warning toast.
        if (HajApp.Companion.getAccount() != null && HajApp.Companion.getAccount() .getType() == AccountType.HAJ) {
            viewModel.sendRating(HajApp.Companion.getAccount().getToken(), ratingBar.getRating())
                    .observe(getViewLifecycleOwner(), new Observer<Resource<CompanyRatingResponse>>() {
                        @Override
                        public void onChanged(Resource<CompanyRatingResponse> responseResource) {
                            // The button is disabled while LOADING to block repeat submissions and
                            // re-enabled on SUCCESS or ERROR.
                            switch (responseResource.getState()) {
                                case SUCCESS:
                                    sendRatingButton.setEnabled(true);
                                    progressBar2.setVisibility(View.GONE);
                                    // The rating text is replaced with the rating in the response
                                    // data, formatted the same way as in setValues.
                                    rating.setText(String.format(Locale.ENGLISH, "%.2f",
                                            responseResource.getData().getRating()));
                                    break;
                                case LOADING:
                                    sendRatingButton.setEnabled(false);
                                    progressBar2.setVisibility(View.VISIBLE);
                                    break;
                                case ERROR:
                                    sendRatingButton.setEnabled(true);
                                    progressBar2.setVisibility(View.GONE);
                                    // Falls back to the download-failure string when the resource
                                    // carries no message.
                                    Toasts.error(getContext(),
                                            responseResource.getMessage() != null ?
                                                    responseResource.getMessage() :
                                                    getString(R.string.downlaodFailedCheckConnection));
                                   break;
                            }
                        }
                    });
        } else {
            Toasts.warn(getContext(),getString(R.string.mustLoginBeforeSendingLcation));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the bound views; unbind throws if called twice, so each onCreateView must
        // be paired with one onDestroyView.
        unbinder.unbind();
    }
}
