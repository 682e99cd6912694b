/*
 * Injection entry point that Hilt_PageFragment uses to fill a PageFragment's members.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.pageFragment;

public interface PageFragment_GeneratedInjector {
  void injectPageFragment(PageFragment pageFragment);
}
