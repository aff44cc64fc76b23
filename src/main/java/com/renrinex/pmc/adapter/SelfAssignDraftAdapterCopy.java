package com.renrinex.pmc.adapter;

import android.content.Context;

import com.renrinex.pmc.fo.SAAttributeActivityCopy;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;

import java.util.ArrayList;

/**
 * The testimonial drafts list: the same rows as SelfAssignDraftAdapter, reopened in the
 * testimonial form.
 */
public class SelfAssignDraftAdapterCopy extends SelfAssignDraftAdapter {

    public SelfAssignDraftAdapterCopy(Context context, ArrayList<AssignmentActivityDetailsModel> drafts) {
        super(context, drafts);
    }

    @Override
    protected Class<?> getFormActivity() {
        return SAAttributeActivityCopy.class;
    }
}
