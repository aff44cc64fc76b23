/*
 * A text listener for one row of a crop-acreage list. On each text change it writes the field's
 * current text into the FarmerCropAcerages at a fixed position as the new acreage. It then asks
 * the adapter to redraw and shows the stored value in a short toast.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renrinex.pmc.model.FarmerCropAcerages;

import java.util.List;

 class MyTextWatcher implements TextWatcher
{

    private View view;
    EditText editTextnewvalues;
    Context mContext;
    FarmerWiseCropsAcerages adapter;

    List<FarmerCropAcerages> listCropAcerages;
    int position;
    /**
     * The position is fixed at construction, so the watcher always updates the same list entry.
     */
    MyTextWatcher(View view, List<FarmerCropAcerages> listCropAcerages,int pos, Context context, FarmerWiseCropsAcerages FarmerWiseCropsAcerages) {
        this.view = view;
        this.listCropAcerages = listCropAcerages;
        this.position = pos;
        this.mContext = context;
        this.adapter = FarmerWiseCropsAcerages;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before,int count) {
        // The value is read from editTextnewvalues rather than from s. That field must refer to
        // the row's EditText before any text change arrives.
        listCropAcerages.get(position).setAceragesNew(editTextnewvalues.getText().toString());
        adapter.notifyDataSetChanged();
        Toast.makeText(mContext,"val--"+listCropAcerages.get(position).getAceragesNew(),Toast.LENGTH_SHORT).show();
    }
}
