/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its DialogFragment, here an
 * androidx DialogFragment that shows the Dialog a Dialog.Builder builds and hands the positive
 * action back to that Builder.
 */
package com.renrinex.imaterialdesign.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

public class DialogFragment extends androidx.fragment.app.DialogFragment {

    private Dialog.Builder builder;

    public static DialogFragment newInstance(Dialog.Builder builder) {
        DialogFragment fragment = new DialogFragment();
        fragment.builder = builder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a Builder is not saved with the fragment: one re-created by the system has nothing to show
        if (builder == null)
            dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null)
            return super.onCreateDialog(savedInstanceState);
        Dialog dialog = builder.build(requireContext());
        dialog.positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.onPositiveActionClicked(DialogFragment.this);
            }
        });
        setCancelable(dialog.cancelable);
        return dialog;
    }
}
