/*
 * Lists companies in a ListFragment, backed by a CompaniesViewModel obtained through the injected
 * factory. onViewCreated observes the view model's data stream, which stops the spinner and
 * replaces the adapter contents, and it starts a load while the new adapter is still empty. Load
 * observers react to LOADING, which shows the spinner and any data the resource carries, and to
 * ERROR, which hides the spinner and shows the error view only when nothing is listed. Tapping a
 * row sends the company id to the fragment interactions host when one is present.
 */
package com.ixnolio.alhaj.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.di.Injectable;
import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.extra.Toasts;
import com.ixnolio.alhaj.model.Company;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.CompaniesResponse;
import com.ixnolio.alhaj.response.State;
import com.ixnolio.alhaj.viewModels.CompaniesViewModel;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter;
import com.jude.easyrecyclerview.common.BaseViewHolder;
import com.jude.easyrecyclerview.common.RecyclerAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class CompaniesFragment extends ListFragment<Company> implements Injectable {

    @Inject
    ViewModelsFactory factory;
    private Adapter adapter;
    private CompaniesViewModel viewModel;

    public static CompaniesFragment newInstance() {
        return new CompaniesFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to this fragment keeps the same CompaniesViewModel when the view is destroyed
        // and rebuilt.
        viewModel = new ViewModelProvider(this, factory)
                .get(CompaniesViewModel.class);
        adapter = new CompaniesFragment.Adapter(getContext());
        // Observing with the view lifecycle owner removes this observer when the view is
        // destroyed, so a rebuilt view does not stack duplicate observers; this observer is what
        // clears the spinner once data arrives.
        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<CompaniesResponse>() {
            @Override
            public void onChanged(CompaniesResponse listResource) {
                list.setRefreshing(false);
                adapter.submitList(listResource.getCompanies());
            }
        });
        if (adapter.getCount()==0){
            fetch();
        }

        list.setAdapter(adapter);
        // The click is ignored when there is no interactions host, and only the company id is
        // passed on.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Company item = adapter.getItem(position);
                if (getFragmentsInteractions()!=null){
                    getFragmentsInteractions().onCompanyClicked(item.getId());
                }

            }
        });
    }

    private boolean checkStrings(String... strings) {
        for (String s : strings) {
            if (s == null || s.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void refresh() {
        // Each call observes a new LiveData from load(). Unlike fetch, an ERROR here shows no
        // toast and never falls back to data carried by the error resource.
        viewModel.load().observe(getViewLifecycleOwner(), new Observer<Resource<CompaniesResponse>>() {
            @Override
            public void onChanged(Resource<CompaniesResponse> listResource) {
                if (listResource.getState().equals(State.LOADING)) {
                    list.setRefreshing(true);
                    if (listResource.getData() != null) {

                        adapter.submitList(listResource.getData().getCompanies());
                    }
                } else if (listResource.getState().equals(State.ERROR)) {
                    list.setRefreshing(false);
                    if (adapter.getCount()==0) {
                        list.showError();
                    }
                }
            }
        });
    }


    /**
     * Used for the first load. On ERROR with an empty adapter it prefers any data carried by the
     * error resource over the error view, and it shows a toast on every error, even when rows are
     * already listed.
     */
    private void fetch() {
        viewModel.load().observe(getViewLifecycleOwner(), new Observer<Resource<CompaniesResponse>>() {
            @Override
            public void onChanged(Resource<CompaniesResponse> listResource) {
                if (listResource.getState().equals(State.LOADING)) {
                    list.setRefreshing(true);
                    if (listResource.getData() != null) {

                        adapter.submitList(listResource.getData().getCompanies());
                    }
                } else if (listResource.getState().equals(State.ERROR)) {
                    list.setRefreshing(false);
                    if (adapter.getCount()==0) {
                        if (listResource.getData()!=null){
                            adapter.submitList(listResource.getData().getCompanies());
                        }else {
                            list.showError();
                        }
                    }
                    Toasts.error(getContext(), listResource.getMessage());
                }
            }
        });
    }

    @Override
    public List<Company> getItems() {
        // Gives the base list fragment no items of its own, because the rows come from the adapter
        // set up in onViewCreated.
        return Collections.emptyList();
    }

    @Override
    public boolean showDivider() {
        return true;
    }

    /**
     * Adapter for list_item_company rows; its DiffUtil callback decides whether a new list keeps a
     * row as the same item and whether that row needs rebinding.
     */
    class Adapter extends RecyclerListAdapter<Company> {

        public Adapter(Context context) {
            super(context, new DiffUtil.ItemCallback<Company>() {
                // Rows match by id. Contents compare the name and the address shown in the row.
                @Override
                public boolean areItemsTheSame(@NonNull Company company, @NonNull Company newCompany) {
                    return company.getId()==newCompany.getId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull Company company, @NonNull Company newCompany) {
                    // getName() is dereferenced directly, so every company must have a non-null
                    // name, while Objects.equals lets the address be null on either side.
                    return company.getName().equals(newCompany.getName())
                            && Objects.equals(company.getAddress(), newCompany.getAddress());
                }
            });
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_company, parent, false));
        }

        /**
         * The holder finds its two text views once, when it is created, so setData on a recycled
         * row only sets text.
         */
        class Holder extends BaseViewHolder<Company> {
            TextViewBold textView;
            TextView address;

            public Holder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.title);
                address = itemView.findViewById(R.id.address);
            }

            @Override
            public void setData(Company item) {
                super.setData(item);
                textView.setText(item.getName());
                address.setText(item.getAddress());
            }
        }
    }
}
