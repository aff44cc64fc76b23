/*
 * Builds the whole layout in code in onCreate: a header with the title, a multiple-choice ListView
 * over the option names, and Cancel and OK buttons that share the width equally. The ids field is
 * both input and output. Its comma list preselects rows when the dialog opens, and onOk overwrites
 * it and also replaces the shared Items lists. Row position i always maps to options.get(i),
 * because the adapter is built from the names in options order.
 */
package com.renrinex.pmc.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.pmc.model.BrandsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Multi-select dialog of a list attribute: shows the options with check boxes (those whose ids are
 * already in the ids field, or marked selected, come checked), and on OK writes the picked names
 * into the display view, the picked ids (comma separated) into the ids field, and both into Items.
 * At most maxLength options may be picked when maxLength is above 0.
 */
public class CustomCheckBoxDialog extends Dialog {

    private final List<BrandsModel> options;
    private final String title;
    private final View displayView;
    private final TextView idsField;
    private final int maxLength;
    private ListView listView;

    /**
     * displayView may be any view, but only a TextView gets the names written into it. A maxLength
     * of 0 or below means there is no upper limit.
     */
    public CustomCheckBoxDialog(Context context, List<BrandsModel> options, int isMba, String title, View displayView,
                                TextView idsField, int maxLength) {
        super(context);
        this.options = options;
        this.title = title;
        this.displayView = displayView;
        this.idsField = idsField;
        this.maxLength = maxLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, which runs at the end of
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(context);
        header.setText(title);
        header.setPadding(24, 24, 24, 12);
        header.setTextSize(18);
        root.addView(header);

        List<String> names = new ArrayList<>();
        for (BrandsModel option : options)
            names.add(option.getBrandName());
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        // Splitting on commas with optional surrounding spaces turns "3, 7,9" into [3, 7, 9]. An
        // empty field gives an empty list, and preselection then uses the models' own selected
        // flag.
        List<String> current = idsField.getText().length() > 0
                ? Arrays.asList(idsField.getText().toString().split("\\s*,\\s*")) : new ArrayList<String>();
        for (int i = 0; i < options.size(); i++) {
            BrandsModel option = options.get(i);
            // Only one rule decides each check. When ids are present, an option is checked only if
            // its id appears, whatever getBrandSelected holds. When no ids are present, any
            // non-null getBrandSelected checks it.
            listView.setItemChecked(i, current.isEmpty() ? option.getBrandSelected() != null : current.contains(option.getBrandId()));
        }
        // A height of 0 with weight 1 lets the list take whatever space the header and buttons
        // leave, so the buttons stay on screen even for long lists.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> onOk());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private void onOk() {
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        // Checked positions map straight back to options by index, because the adapter rows follow
        // options order.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < options.size(); i++) {
            if (checked.get(i)) {
                ids.add(options.get(i).getBrandId());
                names.add(options.get(i).getBrandName());
            }
        }
        // Example: with maxLength 3 and four rows checked, the toast shows and the method returns.
        // The dialog stays open, and the ids field, display view and Items are left untouched so
        // one can be unchecked.
        if (maxLength > 0 && ids.size() > maxLength) {
            Toast.makeText(getContext(), "Select at most " + maxLength, Toast.LENGTH_SHORT).show();
            return;
        }
        // Items is cleared and refilled rather than appended to, so it holds only the latest
        // confirmed pick, with ids and names aligned by index.
        Items.selectedItemIds.clear();
        Items.selectedItemIds.addAll(ids);
        Items.selectedItems.clear();
        Items.selectedItems.addAll(names);
        if (displayView instanceof TextView)
            ((TextView) displayView).setText(TextUtils.join(",", names));
        // The ids are joined without spaces, e.g. "3,7", a form the split in onCreate accepts when
        // the dialog opens again.
        idsField.setText(TextUtils.join(",", ids));
        dismiss();
    }
}
