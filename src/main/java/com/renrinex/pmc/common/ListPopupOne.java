/*
 * Shows the rows loaded for a lot key as a single-choice list in a full-screen dialog. Each row
 * holds an id at index 0 and a display name at index 1. Typing in the search box rebuilds the
 * adapter from a filtered copy of the full data. Tapping a row writes its name and id into the
 * caller's views, tells the listener when one is set, and closes the dialog. The calling view is
 * disabled while the dialog is up, and the back key, Reset, Done and a row tap all re-enable it.
 */
package com.renrinex.pmc.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.utils.PLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This dialog shows the lot list loaded for the given key as a searchable
 * single-select list. The chosen name and id are written into the given views,
 * and a change listener, when given, is told the chosen id.
 */
public class ListPopupOne extends Dialog {

    private ListView listView;
    private LinearLayout layout;
    private TextView tvset, tvsetid;
    /**
     * Name and id of the last row tapped.
     */
    private String names, ids;
    /**
     * Full row list from the database. Every search filters this array, never the current filtered
     * one, so deleting characters widens the results again.
     */
    private String[][] lookupdata;
    private String[][] lookupdataFiltered;
    private ListAdapter adapter;

    private EditText edtSearch;
    private TextView tvCustomPopuphead;

    private String searchString = "";
    Context setcontext;
    private CropChanger cropChangedListener;

    /**
     * Constructor used for SingleSelect
     */
    public ListPopupOne(Context context, final String title, final String lotKey,
                        View tvSetWhenFinished, final TextView tvsetid) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.setcontext = context;
        // No listener is set, so a row tap only fills the two views.
        init(context, title, lotKey, tvSetWhenFinished, tvsetid);
    }

    public ListPopupOne(Context context, final String title, final String lotKey,
                        View tvSetWhenFinished, final TextView tvsetid, CropChanger listner) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.setcontext = context;
        init(context, title, lotKey, tvSetWhenFinished, tvsetid);
        // The listener is stored after init. That order works because it is read only when a row
        // is tapped, after construction has finished.
        cropChangedListener = listner;

    }

    /**
     * Back closes through the default handling and re-enables the view that init disabled, leaving
     * the selection as it was.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        tvset.setEnabled(true);
    }

    private void init(Context context, final String title, final String lotKey,
                      View tvSetWhenFinished, final TextView tvsetid) {
        // tvSetWhenFinished must be a TextView because of this cast. It stays disabled until the
        // dialog closes.
        tvset = (TextView) tvSetWhenFinished;
        tvset.setEnabled(false);
        this.tvsetid = tvsetid;

        // If the lookup gives null, the adapter reports zero rows and searching throws inside the
        // try below, which only logs it.
        lookupdata = GetDataFromDB.getInstance().getlotdata(lotKey);
        lookupdataFiltered = lookupdata;
        LayoutInflater inflater = getLayoutInflater();
        // requestWindowFeature has to run before setContentView below, because Android throws if a
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout ll = (LinearLayout) inflater.inflate(
                R.layout.custom_list_popup, null);
        layout = (LinearLayout) ll.findViewById(R.id.llCustomPopupbody);
        Button done = (Button) ll.findViewById(R.id.buttonDoneMulti);
        Button buttonReset = (Button) ll.findViewById(R.id.buttonReset);

        edtSearch = (EditText) ll.findViewById(R.id.et_search_list);
        edtSearch.clearFocus();

        // clears the selection and closes the dialog
        buttonReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ListPopupOne.this.tvset.setText("");
                ListPopupOne.this.tvsetid.setText("");
                ListPopupOne.this.tvset.setEnabled(true);
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                dismiss();
            }
        });

        // Done closes without touching the views, so the current selection, or empty text, stays.
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ListPopupOne.this.tvset.setEnabled(true);
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                dismiss();

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // getFilter always searches the full lookupdata, so each keystroke starts from
                    // all rows. With the names Wheat, Wheat Seed and Rice, typing wH lowercases to
                    // wh and keeps the first two.
                    lookupdataFiltered = adapter.getFilter(s.toString());
                    adapter = new ListAdapter(lookupdataFiltered);
                    listView.setAdapter(adapter);
                    // The same ListView is re-added, so it is first detached from layout. Adding a
                    // view that still has a parent throws.
                    layout.removeAllViews();
                    layout.addView(listView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    // On an error such as a null row list, the filtered array and the shown list
                    // stay as they were.
                    PLog.e("ListPopUp", e);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        setContentView(ll, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tvCustomPopuphead = (TextView) ll.findViewById(R.id.tvCustomPopuphead);
        tvCustomPopuphead.setText(title);

        adapter = new ListAdapter(lookupdata);
        listView = new ListView(context);
        listView.setDivider(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                0, 0x0FFFFFFF, 0}));
        // A divider height of zero keeps the rows touching, so the gradient divider takes no
        // space.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setFadingEdgeLength(0);

        listView.setAdapter(adapter);

        // short lists need no search field
        if(lookupdata != null && lookupdata.length <= 5) {
            // Five or fewer rows hide the search box; a null list keeps it visible.
            edtSearch.setVisibility(View.GONE);
        }
        layout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Adapter over a fixed array of [id, name] rows. Each search builds a new adapter instead of
     * changing this array.
     */
    private class ListAdapter extends BaseAdapter {
        private String[][] viewList;

        ListAdapter(String[][] viewList) {
            this.viewList = viewList;

        }

        @Override
        public int getCount() {
            try {
                // A null array throws here and is reported as zero rows.
                return viewList.length;
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row; the row is read from viewList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh cell is inflated on every call and convertView is not reused, so each cell
            // gets its own touch listener bound to its position.
            LinearLayout l = (LinearLayout) getLayoutInflater().inflate(R.layout.rating_cell, null);

            TextView tvTitle = (TextView) l.findViewById(R.id.tvratingtext);
            final RadioButton rbutton = (RadioButton) l.findViewById(R.id.rbutton);
            tvTitle.setText(viewList[position][1]);
            rbutton.setClickable(false);

            l.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Selection happens on finger-up only. Returning true consumes every event,
                    // including the down that starts the touch.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:

                            rbutton.setChecked(true);
                            names = viewList[position][1];
                            ids = viewList[position][0];

                            // The id goes into the id view as text and also onto the name view as
                            // a tag under ENTRYID_SET.
                            tvsetid.setText("" + ids);
                            tvset.setText(names);
                            tvset.setTag(R.string.ENTRYID_SET, "" + ids);
                            if (cropChangedListener != null) {
                                // The id must parse as an int, or Integer.parseInt throws
                                // NumberFormatException before the view is re-enabled and the
                                // dialog closed.
                                cropChangedListener.onCropchangeListener(Integer.parseInt(ids));
                            }
                            ListPopupOne.this.tvset.setEnabled(true);
                            getWindow()
                                    .setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                            dismiss();
                            break;

                    }
                    return true;
                }
            });
            return l;
        }

        /**
         * Case-insensitive substring match on the name column of the full data, using the default
         * locale. Empty text matches every row. The result holds new [id, name] pairs in their
         * original order.
         */
        public String[][] getFilter(String charText) {
            List<String[]> modelList = new ArrayList<String[]>();
            for (int i = 0; i < lookupdata.length; i++) {

                searchString = charText.toLowerCase(Locale.getDefault());
                if (lookupdata[i][1].toLowerCase(Locale.getDefault())
                        .contains(
                                searchString)) {
                    String[] SubModel = {lookupdata[i][0], lookupdata[i][1]};
                    modelList.add(SubModel);
                }
            }
            return modelList.toArray(new String[0][0]);
        }
    }
}
