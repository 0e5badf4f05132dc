/*
 * Supplies AdminViewModel instances to Dagger by taking one admin API service, one main API
 * service and one ListRepository from their providers on each get call. create only wraps the
 * three providers without resolving them. newInstance builds the view model straight from
 * arguments that are already resolved.
 */
package ru.vallaria.work.ui.admin;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.vallaria.work.api.admin.ApiServiceAdmin;
import ru.vallaria.work.api.main.ApiServiceMain;
import ru.vallaria.work.ui.list.ListRepository;

public final class AdminViewModel_Factory implements Factory<AdminViewModel> {
  private final Provider<ApiServiceAdmin> apiServiceProvider;

  private final Provider<ApiServiceMain> apiServiceDataProvider;

  private final Provider<ListRepository> listRepositoryProvider;

  public AdminViewModel_Factory(Provider<ApiServiceAdmin> apiServiceProvider,
      Provider<ApiServiceMain> apiServiceDataProvider,
      Provider<ListRepository> listRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiServiceDataProvider = apiServiceDataProvider;
    this.listRepositoryProvider = listRepositoryProvider;
  }

  @Override
  public AdminViewModel get() {
    // The providers are queried in constructor order on every call, so an unscoped provider gives
    // each new view model its own dependency.
    return newInstance(apiServiceProvider.get(), apiServiceDataProvider.get(), listRepositoryProvider.get());
  }

  public static AdminViewModel_Factory create(Provider<ApiServiceAdmin> apiServiceProvider,
      Provider<ApiServiceMain> apiServiceDataProvider,
      Provider<ListRepository> listRepositoryProvider) {
    return new AdminViewModel_Factory(apiServiceProvider, apiServiceDataProvider, listRepositoryProvider);
  }

  public static AdminViewModel newInstance(ApiServiceAdmin apiService,
      ApiServiceMain apiServiceData, ListRepository listRepository) {
    return new AdminViewModel(apiService, apiServiceData, listRepository);
  }
}
