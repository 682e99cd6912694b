/*
 * Abstract parent for screens that host a medication picker. Once its view exists, it checks for a
 * medication_container view and lets the subclass restore saved state. It then finds or adds the
 * spinner child fragment and registers itself as that child's listener. Changes from the picker
 * are forwarded to the subclass through onMedicationSelected.
 */
package com.mivonex.hemophilia.ui.medication;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Medication;

public abstract class MedicationContainerFragment extends Fragment
        implements MedicationSpinnerFragment.MedicationSpinnerListener {

    private MedicationSpinnerFragment spinnerFragment;


    private void setUpSpinnerFragment() {
        // Looks up by tag first, so after recreation the restored child is reused instead of a
        // duplicate being added.
        this.spinnerFragment = (MedicationSpinnerFragment) getChildFragmentManager()
                .findFragmentByTag(MedicationSpinnerFragment.MEDICATION_FRAGMENT_TAG);

        if (this.spinnerFragment == null) {
            this.spinnerFragment = MedicationSpinnerFragment.newInstance(getInitialMedication());
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.medication_container, spinnerFragment, MedicationSpinnerFragment.MEDICATION_FRAGMENT_TAG)
                    .commit();
        }

        // Set on both paths, because the listener field is not part of saved state and a restored
        // child starts without it.
        this.spinnerFragment.setMedicationSpinnerListener(this);
    }

    @Override
    public void onMedicationChanged(Medication medication) {
        onMedicationSelected(medication);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Find the medication container placeholder
        View medicationContainer = getView().findViewById(R.id.medication_container);

        if (medicationContainer == null) {
            throw new IllegalStateException("A medication container fragment must declare a container with id R.id.medication_container");
        }

        // Restore runs before setup, so getInitialMedication can return the restored value when a
        // new spinner has to be created.
        restoreMedicationState(savedInstance);
        setUpSpinnerFragment();
    }

    protected abstract String getInitialMedication();

    public abstract void onMedicationSelected(Medication medication);

    protected abstract void restoreMedicationState(Bundle savedInstance);
}
