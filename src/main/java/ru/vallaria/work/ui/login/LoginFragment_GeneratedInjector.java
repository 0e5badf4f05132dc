/*
 * Lets the dependency container inject fields into a given LoginFragment.
 */
package ru.vallaria.work.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
