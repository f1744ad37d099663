package com.sankuai.movie.order;

import android.content.Context;
import android.view.View;

/**
 * The take-place line of the ticket machine: folds or unfolds the machine's detail and remembers
 * ("seat_machine_has_show" in the "status" preferences) that the user has seen it.
 */
final class MachinePlaceClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final int machineType;

    MachinePlaceClickListener(SeatOrderDetailFragment fragment, int machineType) {
        this.fragment = fragment;
        this.machineType = machineType;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null || fragment.machineDivider == null) {
            return;
        }
        fragment.setMachineDetailVisible(fragment.machineDivider.getVisibility() != View.VISIBLE);
        fragment.getActivity().getSharedPreferences("status", Context.MODE_PRIVATE).edit().putBoolean("seat_machine_has_show", true).apply();
    }
}
