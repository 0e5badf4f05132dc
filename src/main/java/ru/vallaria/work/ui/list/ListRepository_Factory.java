/*
 * Builds a ListRepository from the list API service supplied by a provider. get resolves the
 * provider on each call and passes the service to newInstance. create only stores the provider, so
 * the service is not requested until get runs.
 */
package ru.vallaria.work.ui.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.vallaria.work.api.list.ApiServiceList;

public final class ListRepository_Factory implements Factory<ListRepository> {
  private final Provider<ApiServiceList> apiServiceProvider;

  public ListRepository_Factory(Provider<ApiServiceList> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ListRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ListRepository_Factory create(Provider<ApiServiceList> apiServiceProvider) {
    return new ListRepository_Factory(apiServiceProvider);
  }

  public static ListRepository newInstance(ApiServiceList apiService) {
    return new ListRepository(apiService);
  }
}
