/*
 * Lets an admin look up an employee by login and block or unblock their access through an HTTP API
 * built with Retrofit and Gson. Both buttons read the same login field, and an empty login only
 * shows a toast. Requests run in coroutines tied to the view lifecycle and report results in the
 * employee info text or in toasts. A local flag, reset on each successful lookup and flipped on
 * each successful toggle, decides which action the toggle button sends next.
 */
package ru.vallaria.work.ui.main

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.vallaria.work.R
import ru.vallaria.work.api.ApiService
import ru.vallaria.work.api.EmployeeData
import ru.vallaria.work.api.ToggleAccessRequest
import ru.vallaria.work.databinding.FragmentAdminBinding

class AdminFragment : Fragment(R.layout.fragment_admin) {
    private var _binding: FragmentAdminBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Built on first use, then reused for every request from this fragment.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("http://10.6.66.110:8080")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Not read from the server: after a lookup it is false, so the first toggle sends block, and
     * once that succeeds the next toggle sends unblock.
     */
    private var isAccessBlocked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentAdminBinding.bind(view)

        setupUI()
    }

    private fun setupUI() {
        binding.viewEmployeeInfo.setOnClickListener {
            val login = binding.employeeLogin.text.toString()
            if (login.isNotEmpty()) {
                fetchEmployeeInfo(login)
            } else {
                Toast.makeText(requireContext(), "Введите логин сотрудника", Toast.LENGTH_SHORT).show()
            }
        }

        binding.toggleAccess.setOnClickListener {
            val login = binding.employeeLogin.text.toString()
            if (login.isNotEmpty()) {
                val action = if (isAccessBlocked) "unblock" else "block"
                toggleEmployeeAccess(login, action)
            } else {
                Toast.makeText(requireContext(), "Введите логин сотрудника", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun fetchEmployeeInfo(login: String) {
        // The scope of viewLifecycleOwner cancels this coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = apiService.getEmployeeInfo(login)
                if (response.isSuccessful) {
                    val employeeData: EmployeeData? = response.body()
                    // A successful response with an empty body changes nothing and shows no
                    // message.
                    employeeData?.let {
                        binding.employeeInfo.text =
                            "Имя: ${it.name}, Должность: ${it.position}, Последний визит: ${it.lastVisit}"
                        binding.employeeInfo.visibility = View.VISIBLE
                        binding.toggleAccess.visibility = View.VISIBLE
                        isAccessBlocked = false
                    }
                } else {
                    Toast.makeText(requireContext(), "Ошибка получения данных", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), "Ошибка сети", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun toggleEmployeeAccess(login: String, action: String) {
        val request = ToggleAccessRequest(login, action)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = apiService.toggleAccess(request)
                if (response.isSuccessful) {
                    // Flipped only on success, so a failed request leaves the next action
                    // unchanged.
                    isAccessBlocked = !isAccessBlocked
                    val message = if (action == "block") "Доступ заблокирован" else "Доступ разблокирован"
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "Ошибка изменения доступа", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), "Ошибка сети", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        // Released so the fragment does not keep the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
