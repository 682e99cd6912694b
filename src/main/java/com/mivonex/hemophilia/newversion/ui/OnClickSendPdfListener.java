/*
 * Callback contract for requesting a PDF report by file name and report time type, either with
 * boxed Long minimum and maximum bounds or with no range at all.
 */
package com.mivonex.hemophilia.newversion.ui;

import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel;

public interface OnClickSendPdfListener {

  void onClickSendPdfReport(
          String fileName,
          Long rangeMin,
          Long rangeMax,
          SendPDFViewModel.ReportTimeType timeType);

  void onClickSendPdfReportFromLast(
          String fileName, SendPDFViewModel.ReportTimeType timeType);
}
