/*
 * Builds a new AlertDialog from the given numbers on each showDialog call and keeps no state
 * between calls apart from the context. The tapped row's text becomes the URI of an intent that is
 * started from the stored context.
 */
package com.renrinex.pmc.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Lists a contact's phone numbers; the one tapped is dialled (action 1) or opened in an SMS
 * (action 2).
 */
public class CustomPhoneNumbersDialog {

    public static final int ACTION_CALL = 1;
    public static final int ACTION_SMS = 2;
    private final Context context;

    public CustomPhoneNumbersDialog(Context context) {
        this.context = context;
    }

    public void showDialog(final List<String> numbers, final int action) {
        // Null or empty input shows nothing at all.
        if (numbers == null || numbers.isEmpty())
            return;
        final String[] items = numbers.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setTitle(action == ACTION_SMS ? "SMS" : "Call")
                .setItems(items, (dialog, which) -> {
                    // Any action other than ACTION_SMS falls back to ACTION_DIAL, which only opens
                    // the dialler with the number filled in.
                    Intent intent = action == ACTION_SMS
                            ? new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + items[which]))
                            : new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[which]));
                    context.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
