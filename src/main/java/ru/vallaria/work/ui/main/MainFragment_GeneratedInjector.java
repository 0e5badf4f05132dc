/*
 * Lets the dependency container inject fields into a given MainFragment.
 */
package ru.vallaria.work.ui.main;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
