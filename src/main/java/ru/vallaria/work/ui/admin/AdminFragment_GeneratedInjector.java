/*
 * Lets the dependency container inject fields into a given AdminFragment.
 */
package ru.vallaria.work.ui.admin;

public interface AdminFragment_GeneratedInjector {
  void injectAdminFragment(AdminFragment adminFragment);
}
