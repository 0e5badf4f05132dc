/*
 * Shows the signed-in employee's profile and routes to logout, QR scanning and the result screen.
 * The login stored in SharedPreferences is read for each query and handed to EmployeeViewModel,
 * whose LiveData streams decide which views are visible and what they show. A QR result under the
 * "qr_result" key is saved to the same preferences file before navigating on. The binding exists
 * only between onViewCreated and onDestroyView, and all three observers are tied to the view
 * lifecycle so they stop with it.
 */
package ru.vallaria.work.ui.employee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.squareup.picasso.Picasso;

import ru.vallaria.work.R;
import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.databinding.FragmentEmployeeBinding;
import ru.vallaria.work.ui.qr.scan.QrScanDestination;

public class EmployeeFragment extends Fragment {
    /**
     * Preferences file name and keys used by the logout, refresh, initial-query and QR-result
     * handlers; the login and the scanned code live in the same file.
     */
    private static final String SHARED_PREFERENCES_LOGIN_PREFERENCES = "l01";
    private static final String SHARED_PREFERENCES_LOGIN_STRING = "l02";
    private static final String SHARED_PREFERENCES_CODE = "l03";

    /**
     * Valid only while the view exists: set in onViewCreated and cleared in onDestroyView.
     */
    private FragmentEmployeeBinding binding;
    /**
     * Scoped to this fragment via ViewModelProvider(this), so the same instance survives
     * configuration changes and keeps its LiveData values.
     */
    private EmployeeViewModel viewModel;

    public EmployeeFragment() {
        super(R.layout.fragment_employee);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentEmployeeBinding.bind(view);
        viewModel = new ViewModelProvider(this).get(EmployeeViewModel.class);

        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the login key is removed; a scanned code stored under the code key stays in
                // the file.
                getContext()
                        .getSharedPreferences(SHARED_PREFERENCES_LOGIN_PREFERENCES, Context.MODE_PRIVATE)
                        .edit()
                        .remove(SHARED_PREFERENCES_LOGIN_STRING) // удаляем логин
                        .apply();
                // переходим на фрагмент входа
                Navigation
                        .findNavController(getView())
                        .navigate(R.id.action_employee_fragment_to_login_fragment);
            }
        });

        // Re-reads the login at click time; if none is stored, the empty-string default is still
        // sent as the login to the server.
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // при нажатии на кнопку
                // отправляем повторый запрос на сервер
                viewModel.startQuery(
                        getContext()
                                .getSharedPreferences(SHARED_PREFERENCES_LOGIN_PREFERENCES, Context.MODE_PRIVATE)
                                .getString(SHARED_PREFERENCES_LOGIN_STRING, "")
                );
            }
        });
        binding.scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // при нажатии на кнопку переходим на фрагмент для сканирования
                Navigation
                        .findNavController(getView())
                        .navigate(R.id.action_employee_fragment_to_qr_fragment);
            }
        });

        // Registered on the parent manager with this fragment as lifecycle owner, so results set
        // under "qr_result" are delivered only while this fragment is at least started.
        getParentFragmentManager()
                .setFragmentResultListener("qr_result", this, new FragmentResultListener() {
                    // The stored value is whatever QrScanDestination extracts from the bundle; a
                    // null value makes putString act as a removal. apply() updates the in-memory
                    // preferences at once, so the next screen can read it even before the disk
                    // write finishes.
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        // получаем информацию с фрагмента сканирования
                        // из бандла получаем строку с информацией
                        // сохраняем данные в памяти
                        getContext()
                                .getSharedPreferences(SHARED_PREFERENCES_LOGIN_PREFERENCES, Context.MODE_PRIVATE)
                                .edit()
                                .putString(SHARED_PREFERENCES_CODE, QrScanDestination.INSTANCE.getDataIfExist(result))
                                .apply();
                        // переходим на фрагмент с результатом
                        Navigation
                                .findNavController(getView())
                                .navigate(R.id.action_employee_fragment_to_result_fragment);
                    }
                });

        // Runs on every view creation, so coming back from the QR or result screen triggers a
        // fresh query.
        subscribe(viewModel); // подписываемся на обновление данных
        // в конце после подписки на обновление данных
        // делаем запрос к серверу
        viewModel.startQuery(
                getContext()
                        .getSharedPreferences(SHARED_PREFERENCES_LOGIN_PREFERENCES, Context.MODE_PRIVATE)
                        .getString(SHARED_PREFERENCES_LOGIN_STRING, "")
        );
    }

    /**
     * Each observer uses getViewLifecycleOwner, so it is removed when the view is destroyed; since
     * LiveData replays its latest value, a re-created view immediately gets the last known state.
     */
    private void subscribe(EmployeeViewModel myViewModel) {
        // подписываемся на информацию
        // об успешности получения данных с сервера
        myViewModel.isSuccessfulReceiptLiveData.observe(
                getViewLifecycleOwner(),
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSuccessfulReceipt) {
                        // Success reveals the profile views plus the logout and scan buttons;
                        // failure hides them and shows a plain "error" text, while refresh is
                        // never toggled and so stays available for a retry.
                        if (isSuccessfulReceipt) {
                            binding.fullname.setVisibility(View.VISIBLE);
                            binding.photo.setVisibility(View.VISIBLE);
                            binding.position.setVisibility(View.VISIBLE);
                            binding.lastEntry.setVisibility(View.VISIBLE);
                            binding.logout.setVisibility(View.VISIBLE);
                            binding.scan.setVisibility(View.VISIBLE);
                            binding.error.setVisibility(View.GONE);
                        } else {
                            binding.error.setVisibility(View.VISIBLE);
                            binding.error.setText("error");
                            binding.fullname.setVisibility(View.GONE);
                            binding.photo.setVisibility(View.GONE);
                            binding.position.setVisibility(View.GONE);
                            binding.lastEntry.setVisibility(View.GONE);
                            binding.logout.setVisibility(View.GONE);
                            binding.scan.setVisibility(View.GONE);
                        }
                    }
                }
        );
        // подписываемся на получение данных сотрудника
        myViewModel.employeeLiveData.observe(
                getViewLifecycleOwner(),
                new Observer<EmployeeDataDto>() {
                    @Override
                    public void onChanged(EmployeeDataDto employeeDataDto) {
                        // Fills the profile from the DTO; Picasso loads the photo reference
                        // asynchronously into the ImageView, and the last visit is shown in its
                        // toString form.
                        binding.fullname.setText(employeeDataDto.getName());
                        Picasso.get().load(employeeDataDto.getPhoto()).into(binding.photo);
                        binding.position.setText(employeeDataDto.getEmployeePosition());
                        binding.lastEntry.setText(employeeDataDto.getLastVisit().toString());
                    }
                }
        );
        // подписываемся на получение информации
        // является ли сотрудник админом
        myViewModel.amIAdminLiveData.observe(
                getViewLifecycleOwner(),
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isAdmin) {
                        // Only the admin panel reacts to this stream; every other view is driven
                        // by the receipt flag.
                        if (isAdmin) {
                            binding.adminPanel.setVisibility(View.VISIBLE);
                        } else {
                            binding.adminPanel.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        // Dropped so the fragment, which can outlive its view on the back stack, holds no
        // reference to the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }
}
