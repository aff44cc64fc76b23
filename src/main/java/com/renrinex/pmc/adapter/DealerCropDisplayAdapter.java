/*
 * Lists dealer crop mappings in a BaseAdapter, showing each crop's name and sales. When the
 * isExtraSalesinDCM setting equals 1, it shows labelled values and a brand name looked up by crop
 * id instead. Tapping a row passes its position to the OnCropItemClickListener. Tapping the delete
 * icon asks for confirmation, and on OK removes the row from the list that was passed in, so the
 * caller sees the removal. A non-zero mapping id of a removed row is first added to
 * AddRetailer.deletedCropIds.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.List;

public class DealerCropDisplayAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity context;

    private List<DealerCropMapping> listDealerCrops ;

    private LayoutInflater mInflater;

    /**
     * Rebound by every getView call. init fills whichever holder is in this field, so a fresh
     * holder must be assigned before calling init.
     */
    private ViewHolder holder = new ViewHolder();

    private OnCropItemClickListener onCropItemClickListener;

    /**
     * The two sales labels are looked up once, in the constructor, and reused for every row.
     */
    private String contactID, sales2016, sales2017;

    public DealerCropDisplayAdapter(Activity context,List<DealerCropMapping> listCropDisplay, String contactID,OnCropItemClickListener onCropItemClickListener) {

        this.listDealerCrops = listCropDisplay;
        this.contactID = contactID;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        sales2016 = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sales2016());
        sales2017 = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sales2017());
        this.onCropItemClickListener= onCropItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row view gets a holder stored as its tag, and recycled views read it back instead
        // of searching their children again.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.template_company_display, parent, false);

            holder = new ViewHolder();

            init(convertView, position);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The setting is re-read on every getView call, and only the value 1 switches to the
        // extra-sales layout.
        int isExtraSalesinDCM = GetDataFromDB.getInstance().getLatLondMandatory(
                Queries.getInstance().getItemValue("isExtraSalesinDCM"));
        holder.tvCropName.setText(listDealerCrops.get(position).getCropName());
        holder.tvCropSales.setText(listDealerCrops.get(position).getCropSales()
                + ConstantDeclarations.getInstance().getEMPTY());

        if (isExtraSalesinDCM==1){
            // In extra-sales mode the crop name is prefixed with the sales2017 label and the sales
            // with the sales2016 label, giving text such as "label:Wheat".
            holder.tvCropDos.setText(sales2017 + ":" + listDealerCrops.get(position).getCropName());
            holder.tvCropSales.setText(sales2016 + ":" + listDealerCrops.get(position).getCropSales()
                    + ConstantDeclarations.getInstance().getEMPTY());
            try {
                // The brand name found for the crop id replaces the crop name, and a failed lookup
                // leaves the crop name shown.
                String subString = GetDataFromDB.getInstance()
                        .getStringValue(Queries.getInstance().getBrandNameQuery(
                                Integer.toString(listDealerCrops.get(position).getCropId())));
                holder.tvCropName.setText(subString);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The delete icon is tagged with its row position, so the shared onClick can find the row.
        convertView.findViewById(R.id.iv_delete_crop_display).setTag(position);

        // The adapter itself handles delete taps, dispatching on the view id.
        holder.ivDelete.setOnClickListener(this);

        holder.llItemBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCropItemClickListener!=null){
                    onCropItemClickListener.onCropListItemClick(position);
                }
            }
        });

        return convertView;
    }

    private void init(View convertView, int position) {

        holder.tvCropName = (TextView) convertView.findViewById(R.id.tv_companyName_company_display);
        holder.tvCropSales = (TextView) convertView.findViewById(R.id.tv_company_sales_company_display);
        holder.tvCropDos = (TextView) convertView.findViewById(R.id.tv_crop_dos_crop_display);
        holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete_crop_display);
        holder.llItemBG = (LinearLayout) convertView.findViewById(R.id.llCardBG);

    }

    @Override
    public int getCount() {
        return listDealerCrops.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {

        // The position comes from the tag set in getView, so this handler works only for views
        // tagged there.
        int position = (int) v.getTag();

        switch (v.getId()) {

            case R.id.iv_delete_crop_display:

                try {
                    // The confirmation text is the delete label followed by a space and the crop
                    // name.
                    String mAlertMessage = GetDataFromDB.getInstance()
                            .getValue(LabelUtils.getInstance().getPmc_deleteConfirmationDialogText()) + " "
                            + listDealerCrops.get(position).getCropName();

                    showAlert(mAlertMessage, position);

                } catch (Exception e) {
                    e.printStackTrace();
                    String mAlertMessage = GetDataFromDB.getInstance()
                            .getValue(LabelUtils.getInstance().getPmc_deleteConfirmationDialogText()) + " "
                            + listDealerCrops.get(position).getCropName();
                    showAlert(mAlertMessage, position);
                }

                break;

        }

    }

    private class ViewHolder {

        private LinearLayout llItemBG;
        private TextView tvCropDos, tvCropName, tvCropSales;
        private ImageView ivDelete;

    }

    /**
     * Shows a non-cancellable confirm dialog whose button labels come from the database, with
     * larger text on tablets. OK deletes the row and Cancel only dismisses.
     */
    private void showAlert(String mAlertMessage, final int position) {
        AlertDialog userVerifyAlertDialog;
        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(context);
        mAlertDialogBuilder.setMessage(mAlertMessage).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance()
                .getValue(LabelUtils.getInstance().getPmc_okDiscardDialog()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();

                try {

                    // Only non-zero mapping ids are recorded in the static
                    // AddRetailer.deletedCropIds collection before the row is removed.
                    if (listDealerCrops.get(position).getMappingId() != 0) {

                        AddRetailer.deletedCropIds.add(listDealerCrops.get(position).getMappingId());

                    }

                    // Removes the row at the position captured when the dialog opened and redraws
                    // the list.
                    listDealerCrops.remove(position);
                    notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    PLog.e("DealerCropDisplayAdapter", e);

                }
            }
        }).setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDiscardButton()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        userVerifyAlertDialog = mAlertDialogBuilder.show();

        if (UtilDeclarations.isTablet(context)) {
            UtilDeclarations.makeTabletDialogTextlarge(userVerifyAlertDialog);
        }

    }
}
