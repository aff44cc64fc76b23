/*
 * Lists a farmer's crop mappings with name, acreage, an optional hybrid brand line and the sowing
 * date, and lets the user remove a crop after confirming. Removal only changes the in-memory list
 * and records nonzero mapping ids in AddFarmer.deletedCropsIds, leaving any database deletion to
 * whoever reads that set. The hybrid-line setting is read once when the adapter is built. The
 * adapter itself handles clicks on every delete icon, finding the row from the position stored in
 * the icon's tag.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.AddFarmer;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;

import java.util.List;

public class CropDisplayAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity context;
	private List<FarmerCropMapping> listFarmerCrops;
	private LayoutInflater mInflater;
	private String farmerID;
	private String TAG = "CropDisplayAdapter";
	private ViewHolder holder = new ViewHolder();
	/**
	 * 0 hides the hybrid line; a failed settings query also falls back to 0.
	 */
	private int enableCropHybrids = 0;

	public CropDisplayAdapter(Activity context,
			List<FarmerCropMapping> listFarmerCrops, String farmerID) {

		this.listFarmerCrops = listFarmerCrops;
		this.farmerID = farmerID;
		this.context = context;
		mInflater = LayoutInflater.from(context);

		try {
			enableCropHybrids = GetDataFromDB.getInstance().getIntValue(
					Queries.getInstance().getEnableCropHybrids());
		} catch (Exception e) {
			e.printStackTrace();
			enableCropHybrids = 0;
			PLog.e(TAG, e);
		}

	}

	@Override
	public int getCount() {
		return listFarmerCrops.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the mapping.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// When a recycled view is reused, its holder is taken from the tag; init and the holder
		// field are paired only for newly inflated rows.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.template_crop_display,
					parent, false);
			holder = new ViewHolder();
			init(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvCropName.setText(listFarmerCrops.get(position).getCropName());

		// Shows the acreage followed by the literal " (Acers)" suffix and the EMPTY constant.
		holder.tvCropAcreage.setText(listFarmerCrops.get(position)
				.getAcreages()+" (Acers)" + ConstantDeclarations.getInstance().getEMPTY());

		// hybrid name
		if (enableCropHybrids == 0) {
			holder.tvCropDos.setVisibility(View.GONE);
		} else {
			holder.tvCropDos.setVisibility(View.VISIBLE);

		}
		
		// Both tests reduce to hybrid id <= 0, which shows the not-available label instead of a
		// brand.
		if((listFarmerCrops.get(position).getHybridId())==0||(listFarmerCrops.get(position).getHybridId())<=0){
			holder.tvCropDos.setText(GetDataFromDB.getInstance()
					.getValue(LabelUtils.getInstance().getPmc_pcodeNotAvailText()));
			
		}else {
			// Looks up the brand name by hybrid id in BrandMaster and prefixes the pcode label. If
			// the lookup throws, the not-available label is shown.
			try {

				holder.tvCropDos.setText(GetDataFromDB.getInstance()
						.getValue(
								LabelUtils.getInstance().getPmc_pcodeText())
						+ GetDataFromDB
								.getInstance()
								.getSingleValue(
										"SELECT BrandName  FROM BrandMaster where BrandID='"
												+ listFarmerCrops.get(position)
														.getHybridId() + "'")
						+ ConstantDeclarations.getInstance().getEMPTY());
			} catch (Exception e) {
				PLog.e(TAG, e);
				holder.tvCropDos.setText(GetDataFromDB.getInstance()
						.getValue(
								LabelUtils.getInstance()
										.getPmc_pcodeNotAvailText()));
			}
		}

		

		// The date is hidden when empty, so a recycled row does not keep an earlier row's date.
		if(!TextUtils.isEmpty(listFarmerCrops.get(position).getDos()) && listFarmerCrops.get(position).getDos().length()>0) {
			holder.tvDate_sowing.setText(listFarmerCrops.get(position).getDos());
			holder.tvDate_sowing.setVisibility(View.VISIBLE);
		}
			else holder.tvDate_sowing.setVisibility(View.GONE);

		// Re-tagged on every bind so that a recycled icon carries its current position; this is
		// the same view as holder.ivDelete.
		convertView.findViewById(R.id.iv_delete_crop_display).setTag(position);
		holder.ivDelete.setOnClickListener(this);

		return convertView;
	}

	private void init(View convertView, int position) {

		holder.tvCropName = (TextView) convertView
				.findViewById(R.id.tv_cropName_crop_display);
		holder.tvCropAcreage = (TextView) convertView
				.findViewById(R.id.tv_crop_acreage_crop_display);
		holder.tvCropDos = (TextView) convertView
				.findViewById(R.id.tv_crop_dos_crop_display);
		holder.ivDelete = (ImageView) convertView
				.findViewById(R.id.iv_delete_crop_display);
		holder.tvDate_sowing = (TextView) convertView
				.findViewById(R.id.tv_date_sowing_value);
	}

	private class ViewHolder {
		private TextView tvCropName, tvCropAcreage, tvCropDos;
		private TextView tvDate_sowing;
		private ImageView ivDelete;
	}

	@Override
	public void onClick(View v) {

		// The tag set in getView gives the row index.
		int position = (Integer) v.getTag();

		if (v.getId() == R.id.iv_delete_crop_display) {

			showAlert(GetDataFromDB
					.getInstance()
					.getValue(
							LabelUtils.getInstance()
									.getPmc_deleteConfirmationDialogText())
					+ " " + listFarmerCrops.get(position).getCropName(),
					position);
		}
	}

	/**
	 * Method to show alert.
	 * 
	 * @param message
	 */
	private void showAlert(String message, final int pos) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(
						GetDataFromDB.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_okText()),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.dismiss();

								try {

									// Only nonzero mapping ids are recorded for later deletion; a
									// row with id 0 is just dropped from the list.
									if(listFarmerCrops.get(pos).getMappingId()!=0)
										AddFarmer.deletedCropsIds.add(listFarmerCrops.get(pos).getMappingId());

									// remove(int) deletes by index, using the position captured
									// when the dialog was opened.
									listFarmerCrops.remove(pos);

									notifyDataSetChanged();
								} catch (Exception e) {
									PLog.e(TAG, e);
									e.printStackTrace();
								}

							}
						})
				.setNegativeButton(
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_cancelDialogButtonText()),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, just
								// close
								// the dialog box and do nothing
								dialog.dismiss();
							}
						});

		// The dialog is not cancelable by touching outside, so one of the two buttons must close
		// it.
		alertDialogBuilder.show();

	}

}
