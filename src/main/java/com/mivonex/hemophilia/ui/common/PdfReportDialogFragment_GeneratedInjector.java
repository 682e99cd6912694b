/*
 * Declares one method that injects a given PdfReportDialogFragment.
 */
package com.mivonex.hemophilia.ui.common;

public interface PdfReportDialogFragment_GeneratedInjector {
  void injectPdfReportDialogFragment(PdfReportDialogFragment pdfReportDialogFragment);
}
