/*
 * Shows the hotels of two tabs in a refreshable list backed by HotelsViewModel. onViewCreated
 * builds the view model and adapter, connects pull-to-refresh to refresh and item clicks to the
 * fragment interaction, then calls fetch. Selecting a tab clears the list, sets the view model
 * type and fetches again. Each fetch and refresh subscribes to a new load() result and moves the
 * list between its progress, recycler and error views according to the Resource state. A row shows
 * a map icon only when Google Play services are available and the hotel has both coordinates.
 */
package com.ixnolio.alhaj.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.di.Injectable;
import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.extra.Toasts;
import com.ixnolio.alhaj.model.Hotel;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.HotelsResponse;
import com.ixnolio.alhaj.response.State;
import com.ixnolio.alhaj.utils.GlideUtils;
import com.ixnolio.alhaj.viewModels.HotelsViewModel;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter;
import com.jude.easyrecyclerview.common.BaseViewHolder;
import com.jude.easyrecyclerview.common.RecyclerAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class HotelsFragment extends TabsFragment implements Injectable {

    public static HotelsFragment newInstance() {
        return new HotelsFragment();
    }

    @Inject
    ViewModelsFactory factory;
    @Inject
    GlideUtils glideUtils;
    private HotelsViewModel viewModel;
    /**
     * Counts fetch calls. Each fetch observer keeps the value it took, and only the observer that
     * holds the current value reacts to changes.
     */
    private int requestId = 0;

    private Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        viewModel = new ViewModelProvider(this, factory).get(HotelsViewModel.class);
        // Play services availability is checked once here, so whether rows show the map icon stays
        // fixed for the life of this adapter.
        adapter = new Adapter(getContext(),googlePlayServiceEnabled());

        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<HotelsResponse>() {
            @Override
            public void onChanged(HotelsResponse apiResponse) {

            }
        });
        list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        fetch();
        list.setAdapter(adapter);

        // The click passes the id of the hotel at the clicked position to the interaction, and
        // does nothing when no interaction is attached.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Hotel hotel = adapter.getItem(position);
                if (getFragmentInteraction() != null)
                    getFragmentInteraction().onHotelClicked(adapter.getItem(position).getId());
            }
        });
    }

    /**
     * Subscribes to load() again for pull-to-refresh. It shows cached rows while loading and the
     * error view only when the list is empty. It does not change requestId, so fetch observers
     * keep reacting as well.
     */
    public void refresh() {
        viewModel.load().observe(getViewLifecycleOwner(), new Observer<Resource<HotelsResponse>>() {
            @Override
            public void onChanged(Resource<HotelsResponse> apiResponse) {
                if (apiResponse.getState().equals(State.LOADING)) {
                    list.setRefreshing(true);
                    if (apiResponse.getData() != null)
                        adapter.submitList(apiResponse.getData().getHotels());
                } else if (apiResponse.getState().equals(State.ERROR)) {
                    list.setRefreshing(false);
                    if (adapter.getCount() == 0)
                        list.showError();
                }
            }
        });
    }

    private void fetch() {

        viewModel.load().observe(getViewLifecycleOwner(), new Observer<Resource<HotelsResponse>>() {
            int requestId;

            {
                // This initializer runs when the observer is built. The first fetch takes 1 and a
                // tab switch then takes 2, so from then on observer 1 returns early on every
                // change.
                requestId = HotelsFragment.this.requestId+=1;
            }

            @Override
            public void onChanged(Resource<HotelsResponse> response) {
                // Ignore results of requests superseded by a newer fetch
                if (requestId !=HotelsFragment.this. requestId)return;


                // On success, this stops the spinner, fills the rows and switches the list from
                // its progress or error view to the recycler.
                if (response.getState().equals(State.SUCCESS)) {
                    list.setRefreshing(false);

                    adapter.submitList(response.getData().getHotels());
                    list.showRecycler();

                } else if (response.getState().equals(State.LOADING)) {
                    // While loading, cached rows are shown if there are any, and the progress view
                    // is shown otherwise.
                    list.setRefreshing(true);
                    if (response.getData() != null)
                        adapter.submitList(response.getData().getHotels());
                    else
                        list.showProgress();
                } else if (response.getState().equals(State.ERROR)) {
                    // On an error with an empty list, non-empty cached rows are shown if present
                    // and the error view otherwise. The toast with the message appears in every
                    // error case.
                    list.setRefreshing(false);
                    if (adapter.getCount() == 0)
                        if (response.getData() != null && !response.getData().getHotels().isEmpty())
                            adapter.submitList(response.getData().getHotels());
                        else
                            list.showError();

                    Toasts.error(getContext(), response.getMessage());
                }
            }
        });
    }


    @Override
    public List<String> getTabs() {
        // Tab order matters, because onTabSelected maps position 0 to type 1 and position 1 to
        // type 2.
        return Arrays.asList(getString(R.string.mekka), getString(R.string.almadena));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This is skipped while viewModel is still null, that is, before onViewCreated has set it.
        if (viewModel != null) {
            // Clearing the list first keeps the previous tab's rows from showing while the new
            // type loads.
            adapter.submitList(new ArrayList<>());
            viewModel.setType(tab.getPosition() + 1);
            fetch();
        }
    }


    /**
     * List adapter that diffs hotels by id and by the fields a row shows. showMapIcon is set once,
     * in the constructor.
     */
    class Adapter extends RecyclerListAdapter<Hotel> {
        private boolean showMapIcon;

        public Adapter(Context context, boolean showMapIcon) {
            super(context, new DiffUtil.ItemCallback<Hotel>() {
                @Override
                public boolean areItemsTheSame(Hotel oldItem, Hotel newItem) {
                    // Rows are identified by id. Contents compare the title, the address and the
                    // coordinates that the row shows.
                    return oldItem.getId()==newItem.getId();
                }

                @Override
                public boolean areContentsTheSame(Hotel oldItem, Hotel newItem) {
                    // Address and coordinates are compared with Objects.equals, so null on both
                    // sides counts as equal, while the title uses its own equals.
                    return oldItem.getTitle().equals(newItem.getTitle())
                            && Objects.equals(oldItem.getAddress(), newItem.getAddress())
                            && Objects.equals(oldItem.getLat(), newItem.getLat())
                            && Objects.equals(oldItem.getLon(), newItem.getLon());
                }
            });

            this.showMapIcon = showMapIcon;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_hotel, parent, false));
        }

        /**
         * Row holder that finds its three views once and refills them in setData on every bind.
         */
        class Holder extends BaseViewHolder<Hotel> {
            TextViewBold title;
            TextView address;
            ImageView hotelLocation;

            public Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                address = itemView.findViewById(R.id.address);
                hotelLocation = itemView.findViewById(R.id.hotelLocation);

            }

            @Override
            public void setData(Hotel hotel) {
                super.setData(hotel);
                title.setText(hotel.getTitle());
                address.setText(hotel.getAddress());


                // Every branch sets the icon's visibility, which matters because holders are
                // reused for other hotels. A hotel with a latitude but an empty longitude gets
                // GONE.
                if (showMapIcon) {

                    if (!hotel.getLat().isEmpty() && !hotel.getLon().isEmpty()) {
                        hotelLocation.setVisibility(View.VISIBLE);
                        // The listener captures the hotel from this bind, so a reused holder
                        // reports the hotel it currently shows.
                        hotelLocation.setOnClickListener(v -> {
                            if (getFragmentInteraction() != null) {
                                getFragmentInteraction().onHotelLocationClicked(hotel.getTitle(),hotel.getLat(), hotel.getLon());
                            }
                        });
                    } else {
                        hotelLocation.setVisibility(View.GONE);
                    }
                } else {
                    hotelLocation.setVisibility(View.GONE);
                }
            }
        }
    }



    /**
     * Returns true only when there is a context and Play services reports SUCCESS. Any exception
     * from the check is printed and treated as unavailable.
     */
    private boolean googlePlayServiceEnabled(){

        if(getContext()==null)return false;

        try {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
            if (status == ConnectionResult.SUCCESS)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
