/*
 * Inflates a text view and fills it from an HTML string resource with tappable links. The binding
 * is created in onCreateView, used in onViewCreated and cleared in onDestroyView.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.FragmentHowRefillWorksBinding;

/**
 * Explains how refills are ordered. The text is an HTML string resource whose links can be tapped.
 */
public class HowRefillWorksFragment extends Fragment {

    private FragmentHowRefillWorksBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHowRefillWorksBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this movement method, the link spans that Html.fromHtml creates would show but
        // would not respond to taps.
        binding.activityHowMonitoringWorksTvHead.setMovementMethod(LinkMovementMethod.getInstance());
        binding.activityHowMonitoringWorksTvHead.setText(Html.fromHtml(getString(R.string.how_refills_works_head)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view.
        binding = null;
    }
}
