/*
 * Backs a list of a dealer's company mappings: each row shows the company name and sales, with a
 * delete icon whose tag holds the row position. Tapping the icon asks for confirmation, with
 * labels looked up through GetDataFromDB. On OK the row leaves the list passed in by the caller,
 * and a stored mapping's id is queued in AddRetailer.deletedCompanyIds. Nothing is written to the
 * database here.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;

import java.util.List;

/**
 * Lists the companies mapped to a dealer with their sales. Deletions change only the in-memory
 * list and collect stored mapping ids in AddRetailer.deletedCompanyIds.
 */
public class CompanyDisplayAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "CompanyDisplayAdapter";
    private Activity context;
    /**
     * The caller's list reference is kept as is, so rows removed here are also gone from the
     * caller's list.
     */
    private List<DealerCompanyMapping> listDealerCompanies;
    private LayoutInflater mInflater;
    private String contactID;

    public CompanyDisplayAdapter(Activity context, List<DealerCompanyMapping> listDealerCompanies, String contactID) {
        this.context = context;
        this.listDealerCompanies = listDealerCompanies;
        this.contactID = contactID;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listDealerCompanies.size();
    }

    @Override
    public Object getItem(int position) {
        return listDealerCompanies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so the ids of later rows shift when a row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row inflates the layout and keeps its views in a ViewHolder
        // tag, while a reused row reads them back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.template_company_display, parent, false);
            holder = new ViewHolder();
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_companyName_company_display);
            holder.tvCompanySales = (TextView) convertView.findViewById(R.id.tv_company_sales_company_display);
            holder.tvCropDos = (TextView) convertView.findViewById(R.id.tv_crop_dos_crop_display);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete_crop_display);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DealerCompanyMapping company = listDealerCompanies.get(position);
        holder.tvCompanyName.setText(company.getCompanyName());
        // Concatenation turns the sales value into a String whatever its type, so setText treats
        // it as text.
        holder.tvCompanySales.setText(company.getCompanySales() + ConstantDeclarations.getInstance().getEMPTY());
        // The crop field of this row layout is hidden for companies.
        holder.tvCropDos.setVisibility(View.GONE);
        // Tag and listener are set on every bind, because a recycled row may have shown another
        // position before.
        holder.ivDelete.setTag(position);
        holder.ivDelete.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_crop_display) {
            // The position comes from the tag set in getView; after a removal,
            // notifyDataSetChanged rebinds the rows so their tags match the list again.
            int position = (Integer) v.getTag();
            showAlert(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_deleteConfirmationDialogText())
                    + " " + listDealerCompanies.get(position).getCompanyName(), position);
        }
    }

    /**
     * The dialog can't be cancelled, so only its two buttons close it; pos is the index as it was
     * when the icon was tapped.
     */
    private void showAlert(String message, final int pos) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                try {
                                    // Only stored mappings (non-zero id) are queued for deletion.
                                    if (listDealerCompanies.get(pos).getMappingId() != 0)
                                        AddRetailer.deletedCompanyIds.add(listDealerCompanies.get(pos).getMappingId());
                                    // pos is an int, so this removes by index, not by object.
                                    listDealerCompanies.remove(pos);
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    PLog.e(TAG, e);
                                }
                            }
                        })
                .setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * Views of one row, found once per inflated row and reused on every bind.
     */
    private static class ViewHolder {
        private TextView tvCompanyName, tvCompanySales, tvCropDos;
        private ImageView ivDelete;
    }
}
