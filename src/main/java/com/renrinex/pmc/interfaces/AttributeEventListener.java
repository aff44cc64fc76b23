package com.renrinex.pmc.interfaces;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.renrinex.pmc.model.AttributeModel;

import java.util.List;

/**
 * Implemented by the form activities hosting an attribute screen: the attribute screen hands over
 * its attributes with their entry fields, and the fragments it created.
 */
public interface AttributeEventListener {

    void GetData(List<AttributeModel> listAttributes, List<EditText> entryEditArray, List<EditText> entryEditIdArray);

    void getFragmentsList(List<Fragment> fragmentsList);
}
