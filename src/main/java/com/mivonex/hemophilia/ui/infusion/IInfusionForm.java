package com.mivonex.hemophilia.ui.infusion;

/**
 * Form contract for infusion entry: it reads dose and medication, accepts values set by a
 * controller, and reports whether the user changed the dose and whether the form is editing.
 */
public interface IInfusionForm {
    Double getDose();

    String getMedication();

    void setMedicationFromController(String string);

    void setTotalDoseFromController(double weight);

    boolean isDoseModifiedByUser();

    boolean isEditionMode();

}
