/*
 * Creates MainViewModel objects from a main API service and a ListRepository. Each get asks both
 * providers, in that order, and forwards the results to newInstance, which calls the constructor
 * directly. create just stores the providers.
 */
package ru.vallaria.work.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.vallaria.work.api.main.ApiServiceMain;
import ru.vallaria.work.ui.list.ListRepository;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ApiServiceMain> apiServiceProvider;

  private final Provider<ListRepository> listRepositoryProvider;

  public MainViewModel_Factory(Provider<ApiServiceMain> apiServiceProvider,
      Provider<ListRepository> listRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.listRepositoryProvider = listRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // With an unscoped repository provider, each view model receives its own ListRepository.
    return newInstance(apiServiceProvider.get(), listRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ApiServiceMain> apiServiceProvider,
      Provider<ListRepository> listRepositoryProvider) {
    return new MainViewModel_Factory(apiServiceProvider, listRepositoryProvider);
  }

  public static MainViewModel newInstance(ApiServiceMain apiService,
      ListRepository listRepository) {
    return new MainViewModel(apiService, listRepository);
  }
}
