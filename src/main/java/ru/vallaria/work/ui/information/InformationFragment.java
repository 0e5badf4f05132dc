/*
 * Shows the stored user's history in a list with pull-to-refresh, and an error view when a load
 * ends without items. On view creation it reads the username from preferences and creates the view
 * model. It then wires the refresh gesture and the adapter, subscribes to the history state,
 * passes the username on, and starts the first load. Each finished state stops the spinner. It
 * then either replaces the adapter's data or shows a toast and the error view.
 */
package ru.vallaria.work.ui.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;

import ru.vallaria.work.R;
import ru.vallaria.work.databinding.FragmentInformationBinding;
import ru.vallaria.work.domain.entities.HistoryEntity;
import ru.vallaria.work.utils.Constants;
import ru.vallaria.work.utils.PreferenceManager;

public class InformationFragment extends Fragment {

    FragmentInformationBinding binding;
    InformationViewModel viewModel;
    private boolean loadingHistory;
    List<HistoryEntity> history = new ArrayList<>();
    PreferenceManager preferenceManager;
    private String username;

    public InformationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentInformationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferenceManager = new PreferenceManager(this.getContext());
        username = preferenceManager.getString(Constants.KEY_USER_USERNAME);

        viewModel = new ViewModelProvider(this).get(InformationViewModel.class);

        // Each pull runs load again, which publishes a loading state and later the result, so the
        // observer below stops the spinner.
        binding.refreshLayout.setOnRefreshListener(() -> viewModel.load());

        HistoryAdapter adapter = new HistoryAdapter();
        binding.historylist.setAdapter(adapter);

        subscribe(viewModel, adapter, view);

        // The username has to be set before load, because the view model passes its stored
        // username to the use case when loading.
        viewModel.changeSelectedUsername(username);

        viewModel.load();
    }

    private void onClickScan(View view) {
        NavController navigation = Navigation.findNavController(view);

        navigation.navigate(R.id.action_informationFragment_to_qrScanFragment);
    }

    private void onClickLogout(View view) {
        // Clears the stored preferences, including the username read at startup, before going back
        // to the login screen.
        preferenceManager.clear();

        NavController navigation = Navigation.findNavController(view);

        navigation.navigate(R.id.action_informationFragment_to_loginFragment);
    }

    private void subscribe(InformationViewModel viewModel, HistoryAdapter historyAdapter, View view) {
        // The observer is bound to the view's lifecycle, so it stops with the view and is added
        // again with a new view without piling up.
        viewModel.stateAllUserHistoryLiveData.observe(getViewLifecycleOwner(), state -> {
            loadingHistory = state.isLoading();

            // Loading states only update the flag; the spinner keeps turning until a finished
            // state arrives.
            if (!state.isLoading()) {
                binding.refreshLayout.setRefreshing(false);
                // A null list is how the view model marks a failed load; an empty list still
                // counts as success and hides the error view.
                if (state.getItemsHistory() != null) {
                    history = state.getItemsHistory();
                    historyAdapter.updateData(history);
                    // After the adapter's data is replaced, all rows are redrawn.
                    historyAdapter.notifyDataSetChanged();
                    binding.error.setVisibility(View.GONE);

                    binding.refreshLayout.setRefreshing(false);
                } else {
                    Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();

                    takeError();
                }
            }
        });
    }

    /**
     * The previous list stays in the adapter, so the error view appears alongside whatever was
     * last loaded.
     */
    private void takeError() {
        binding.error.setVisibility(View.VISIBLE);
        binding.refreshLayout.setRefreshing(false);
    }
}
