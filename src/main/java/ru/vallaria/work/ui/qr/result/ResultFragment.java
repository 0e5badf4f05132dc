/*
 * Shows the outcome of an open request. When the view is created, it reads a login and a numeric
 * code from the private preferences file, passes them to ResultViewModel.startQuery, and observes
 * isCorrectLiveData to switch the result text between a success and an error message. A missing or
 * non-numeric code leaves the cancelled message instead. The close button navigates to the
 * employee screen. The binding is valid only between onViewCreated and onDestroyView.
 */
package ru.vallaria.work.ui.qr.result;

import static android.content.Context.MODE_PRIVATE;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import ru.vallaria.work.R;
import ru.vallaria.work.databinding.FragmentResultBinding;

public class ResultFragment extends Fragment {
    /**
     * These keys live inside the preferences file l01, and the value stored under l03 must parse
     * as a long.
     */
    private static final String SHARED_PREFERENCES_CODE = "l03";
    private static final String SHARED_PREFERENCES_LOGIN_PREFERENCES = "l01";
    private static final String SHARED_PREFERENCES_LOGIN_STRING = "l02";
    private FragmentResultBinding binding;
    private ResultViewModel viewModel;

    public ResultFragment() {
        super(R.layout.fragment_result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentResultBinding.bind(view);
        viewModel = new ViewModelProvider(this).get(ResultViewModel.class);
        binding.close.setOnClickListener(view1 -> {
            Navigation.findNavController(getView())
                    .navigate(R.id.action_result_fragment_to_employee_fragment);
        });
        try {
            // A null code sets the cancelled text here, but the query is still attempted below.
            // Long.valueOf then gets the "" default and throws NumberFormatException, so the catch
            // sets the same text and startQuery is never reached.
            if (getContext()
                    .getSharedPreferences(SHARED_PREFERENCES_LOGIN_PREFERENCES, MODE_PRIVATE)
                    .getString(SHARED_PREFERENCES_CODE, null) == null) {
                binding.result.setText(R.string.operation_was_cancelled);
            }
            viewModel.startQuery(getContext()
                            .getSharedPreferences(SHARED_PREFERENCES_LOGIN_PREFERENCES, MODE_PRIVATE)
                            .getString(SHARED_PREFERENCES_LOGIN_STRING, ""),
                    Long.valueOf(getContext()
                            .getSharedPreferences(SHARED_PREFERENCES_LOGIN_PREFERENCES, MODE_PRIVATE)
                            .getString(SHARED_PREFERENCES_CODE, "")));
        } catch (Exception e) {
            binding.result.setText(R.string.operation_was_cancelled);
        }
        // The observer is attached outside the try, so it is registered even when the query was
        // skipped; in that case it simply receives no value.
        subscribe(viewModel);
    }

    private void subscribe(ResultViewModel viewModel) {
        viewModel.isCorrectLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCorrect) {
                if (isCorrect) {
                    binding.result.setText(R.string.success);

                } else {
                    binding.result.setText(R.string.something_wrong);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before super so it holds no reference to the destroyed view. The
        // observer stops with the view lifecycle owner it was registered on.
        binding = null;
        super.onDestroyView();
    }
}
