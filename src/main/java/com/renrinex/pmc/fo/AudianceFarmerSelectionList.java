/*
 * Lists farmers, retailers, distributors, planters or villages in swipeable tabs, and starts
 * searches or add and update screens for them. onCreate reads the record type and options from the
 * starting intent, loads the tab descriptors from the database, sets the toolbar title and then
 * calls init, which builds the pager, the tab strip and the add button. onResume then picks the
 * starting tab from the dataType extra. Adding runs from a mobile-number dialog through a database
 * lookup to a details or no-data dialog, which can open the add or update screen and finish this
 * activity. The pager adapter keeps weak references to the live pages so the activity can call
 * into the search fragment directly.
 */
package com.renrinex.pmc.fo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.TabIndicatorView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.AddFarmer;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.fragments.DraftFragment;
import com.renrinex.pmc.fragments.FarmersSearchFragment;
import com.renrinex.pmc.fragments.RetailersSearchFragment;
import com.renrinex.pmc.interfaces.IFragmentToActivity;
import com.renrinex.pmc.model.DraftListSwipeTabs;
import com.renrinex.pmc.model.TerritotyDealerMaster;
import com.renrinex.pmc.model.TerritotyFarmerMaster;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.CircleImageView;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.views.CustomViewPager;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also registered as an item-click listener and as the fragment callback, but those three
 * callbacks do nothing here; the behaviour is driven by the intent extras, the pager and the
 * dialogs.
 */
public class AudianceFarmerSelectionList extends BaseActivity implements
		AdapterView.OnItemClickListener,IFragmentToActivity {

	private static final String TAG = "DraftList";

	private FloatingActionButton fab;
	private TabIndicatorView tiv;
	private CustomViewPager vp;
	private TextDrawable.IBuilder mDrawableBuilder;
	private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
	private GestureDetector gestureDetector;
	private WindowManager windowManager;
	private int screenWidth, screenHight;
	private int initX, initY, initViewX, initViewY, newX, newY;
	private boolean inDragMode;
	private CircleImageView globalView;
	private String farmerType;
	private Context mContext;
	private Context context;
	/**
	 * Tab descriptors loaded in onCreate; their order fixes the page positions that onResume,
	 * StartOverlayFragment and onActivityResult address by index.
	 */
	private ArrayList<DraftListSwipeTabs> dLST = new ArrayList<>();
	/**
	 * Read only by the walkthrough's Next button, which acts only while this is 0.
	 */
	private int counter = 0;
	private ShowcaseView showcaseView;
	private GetDataFromDB getDataFromDB;
	private PagerAdapter mPagerAdapter ;
	private Toolbar mToolbar ;

	/**
	 * Taken from the SEGMENTID extra; stays 0 when the extra is absent.
	 */
	public int segmentId;
	/**
	 * Starts empty so the contains checks in onCreate are false when no SourceQry extra was
	 * passed, which leaves farmerType as the farmerType extra gave it.
	 */
	public String sourceQry = "";

	/**
	 * When true, the tab list comes from the self-assignment query and the tab strip is collapsed
	 * to zero size in init.
	 */
	public boolean isFromSelfAssignment;

	/*
	 * Reads the start parameters, loads the tabs and sets the toolbar title.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draft_list);
		context = this;
		/*
		 * Language Configurations
		 */
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		mContext = this;

		getDataFromDB = GetDataFromDB.getInstance();



		/*
		 * Intent object which holds the intent that started this activity
		 */
		Intent mIntent = getIntent();
		// farmerType must end up non-null, either from this extra or from the source query below,
		// because every later branch calls equals or equalsIgnoreCase on it.
		farmerType = mIntent.getStringExtra("farmerType");

		// hasExtra is checked first so that a missing extra leaves the field at its default
		// instead of being overwritten.
		if (mIntent.hasExtra("SEGMENTID")) {
			segmentId = mIntent.getExtras().getInt("SEGMENTID");
		}
		if (mIntent.hasExtra("FromSelfAssignment")) {
			isFromSelfAssignment = mIntent.getExtras().getBoolean("FromSelfAssignment");
		}
		/**
		 * The source query decides whether farmers or retailers are listed.
		 */
		if(mIntent.hasExtra("SourceQry")){
			sourceQry = mIntent.getExtras().getString("SourceQry");
		}

		// The source query wins over the farmerType extra: a query naming FarmerMaster forces
		// Farmer, and one naming DealerMaster forces Retailer, whatever the extra said.
		if(sourceQry.contains("FarmerMaster")){
			farmerType = "Farmer";
		}else if(sourceQry.contains("DealerMaster")){
			farmerType = "Retailer";
		}

		// The tabs must be loaded before init, because the pager adapter is built from dLST and
		// sizes its page array from it.
		if (isFromSelfAssignment) {
			dLST = GetDataFromDB.getInstance().getSwipeTabsInDraftListForSelfAssignment();
		} else {
			dLST = GetDataFromDB.getInstance().getSwipeTabsInDraftList(farmerType);
		}

		/*
		 * Toolbar title: label from the database (or a default text) followed
		 * by the application version.
		 */
		if (farmerType.equalsIgnoreCase("Farmer")) {
			// Both sides of this mode check build the same title; for each type the database label
			// is used when present, otherwise the fixed English text, and the version is appended
			// in parentheses with no space before it.
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Farmer Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_addFarmerDetailsText())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Farmer Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_addFarmerDetailsText())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			}

		} else if (farmerType.equalsIgnoreCase("Retailer")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetails()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Retailer Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_retailerDetails())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetails()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Retailer Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_retailerDetails())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			}
		}else if (farmerType.equalsIgnoreCase("Planter")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Planter Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_addPlanterHomeText())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Planter Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_addPlanterHomeText())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			}
		}else if (farmerType.equalsIgnoreCase("Village")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Village Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_addVillageText())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Village Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_addVillageText())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			}
		} else if (farmerType.equalsIgnoreCase("Distributor")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_distributorDetails()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Distributor Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_distributorDetails())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_distributorDetails()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Distributor Details("+UtilDeclarations.getApplicationVersion(context)+")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_distributorDetails())+"("+UtilDeclarations.getApplicationVersion(context)+")");
				}
			}
		}
		// init runs last because it needs farmerType, dLST and isFromSelfAssignment already set. A
		// type other than the five handled above gets no toolbar from this method.
		init();
	}

	@Override
	protected void displayNotification(String message, String headerText) {
		// Shows the header and the message on separate lines in one alert-style crouton at the top
		// of this activity.
		Crouton.showText(this, headerText + "\n" + message, Style.ALERT);

	}

	/*
	 * This Method is responsible for initializing ui elements ,load tabs etc..
	 */

	private void init() {

		// Both views come from the draft_list layout set in onCreate, so init must not run before
		// setContentView.
		vp = (CustomViewPager) findViewById(R.id.main_vp);
		tiv = (TabIndicatorView) findViewById(R.id.main_tiv);
		/*
		 * PagerAdapter which provides views /UI's based on Tab selection.
		 */
		mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), dLST, farmerType);
		// The adapter gets the same tab list and type as the activity, so page positions here
		// match the indexes used elsewhere in this class.
		vp.setAdapter(mPagerAdapter);


		if (isFromSelfAssignment) {

			// Zero width and height hide the tab strip while the pager stays swipeable. The
			// LinearLayout params assume the strip sits in a LinearLayout.
			LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams(0, 0);

			tiv.setLayoutParams(params);
		}

		/*
		 * TabIndicatorView which shows the tabs of the view pager.
		 */
		tiv.setTabIndicatorFactory(new TabIndicatorView.ViewPagerIndicatorFactory(vp));

		/*
		 * OnPageChangeListener , gets invoked whenever page is scrolled
		 */
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

			}
		});
		/*
		 * FAB( Floating Action Button) , provides functionality to create new
		 * respondants.
		 */
		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Farmer opens the farmer mobile search; Retailer and Distributor share the
				// retailer search; any other type goes straight to its add screen with an id of
				// -1.
				if (farmerType.equals("Farmer")) {
					showMobileSearchDialog();
				} else if (farmerType.equals("Retailer") || farmerType.equalsIgnoreCase("Distributor")) {
					showRetailerMobileSearchDialog();
				} else {
					navigateToDestinationActivity("-1");
				}

			}
		});


		 // Village lists have no add button and start the search overlay once the pager has
		 // instantiated its pages.
		 if (farmerType.equalsIgnoreCase("Village")) {
			 fab.setVisibility(View.GONE);
			 vp.post(new Runnable() {
				 @Override
				 public void run() {
					 StartOverlayFragment();
				 }
			 });
		}

		/*
		 * Hides the add button when adding distributors or retailers is
		 * switched off in the lookup values.
		 */
		try {
			// Both flags default to 0, so only the flag for the current type is ever read and the
			// other cannot hide the button.
			long IsNotRequireAddDistributor = 0;
			long IsNotRequireAddRetailer = 0;
			if (farmerType.equals("Distributor") || farmerType.equals("Retailer")) {
				if (farmerType.equals("Distributor")) {
					IsNotRequireAddDistributor = GetDataFromDB
							.getInstance()
							.getLookupValue(
									Queries.getInstance().getItemValue("IsNotRequireAddDistributor"));
				} else if (farmerType.equals("Retailer")) {
					IsNotRequireAddRetailer = GetDataFromDB
							.getInstance()
							.getLookupValue(
									Queries.getInstance().getItemValue("IsNotRequireAddRetailer"));

				}

				// A lookup value of exactly 1 hides the button; any other value, or an exception
				// from the lookup, leaves this step without effect.
				if (IsNotRequireAddDistributor == 1 || IsNotRequireAddRetailer == 1) {
					fab.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This runs after every check above, so the add button always ends up hidden once init
		// returns, whatever the lookups decided.
		fab.setVisibility(View.GONE);
	}

	private void navigateToDestinationActivity(String farmerId) {
		Intent intent;
		// Chooses the add screen by type: Farmer and Planter go to AddFarmer, Retailer and
		// Distributor to AddRetailer, each with its type in the farmerType extra.
		if (farmerType.equals("Farmer")) {
			intent = new Intent(this, AddFarmer.class);
			intent.putExtra("farmerType", "Farmer");
		} else if (farmerType.equals("Retailer")) {
			intent = new Intent(this, AddRetailer.class);
			intent.putExtra("farmerType", "Retailer");
		} else if (farmerType.equals("Planter")) {
			intent = new Intent(this, AddFarmer.class);
			intent.putExtra("farmerType", "Planter");
		} else if (farmerType.equals("Planter")) {
			intent = new Intent(this, AddFarmer.class);
			intent.putExtra("farmerType", "Village");
		} else if (farmerType.equals("Distributor")) {
			intent = new Intent(this, AddRetailer.class);
			intent.putExtra("farmerType", "Distributor");
		} else {
			intent = null;
		}
		// CLEAR_TOP plus finish means this list is not left behind the add screen on the back
		// stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

		/*
		 * Selects the tab that matches the data type the activity was started
		 * with.
		 */
		Intent intent = getIntent();
		String uploadType = intent.getStringExtra("dataType");

		// Starting tab: null, draft or newRecord select page 0, notSent selects page 1, rejected
		// leaves the current page as it is, and any other value selects page 2.
		if (uploadType != null) {
			if (uploadType.equals("draft") || uploadType.equals("newRecord")) {
				vp.setCurrentItem(0);
			} else if (uploadType.equals("notSent")) {
				vp.setCurrentItem(1);
			} else if (!uploadType.equals("rejected")) {
				vp.setCurrentItem(2);
			}
		} else {
			vp.setCurrentItem(0);
		}



	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The floating view belongs to the window manager, not to the activity layout, so it has
		// to be taken off by hand; the attached check avoids removing a view that was never added.
		if(globalView != null && globalView.isAttachedToWindow()) {
			windowManager.removeView(globalView);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	public void onStart() {
		super.onStart();

	}





	private void addFView() {

		// Screen size is read here for the drag handling that the drag fields hold; inDragMode
		// starts false so the first touch is not treated as a drag.
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHight = displayMetrics.heightPixels;
		inDragMode = false;

		globalView = new CircleImageView(context);
		globalView.setImageResource(R.drawable.ic_menu_btn_add);
		globalView.setBackgroundResource(R.color.colorPrimaryHalf);

		// A 50 dp square overlay window of phone type that does not take focus, so key input keeps
		// going to the activity underneath.
		final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				UtilDeclarations.convertDiptoPix(50, context), UtilDeclarations.convertDiptoPix(50, context),
				WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// With bottom-right gravity, x and y are offsets in from the right and bottom edges: 15 dp
		// from the right and 120 dp up from the bottom.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		layoutParams.x = UtilDeclarations.convertDiptoPix(15, context);
		layoutParams.y = UtilDeclarations.convertDiptoPix(120, context);
	}

	/*
	 * Shows a walkthrough that points the user to the add button.
	 */

	private void showWalkthrough() {
		// The add button stays disabled while the showcase covers it and is only enabled again by
		// the showcase's Next button.
		fab.setEnabled(false);
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lps.addRule(RelativeLayout.CENTER_IN_PARENT);
		showcaseView = new ShowcaseView.Builder(this).setTarget(new ViewTarget(fab)).setContentTitle("ADD " + farmerType)
				.setContentText("Click Here to add " + farmerType).withMaterialShowcase()
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						
						// On the first Next tap, waits half a second on the UI thread, switches to
						// page 3, starts the search overlay there, then hides the showcase and
						// re-enables the add button.
						if (counter == 0) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							vp.setCurrentItem(3);
							StartOverlayFragment();
							showcaseView.hide();
							fab.setEnabled(true);
							Toast.makeText(getBaseContext(), "Testing", Toast.LENGTH_SHORT).show();
						}
					}
				}).build();
		showcaseView.setButtonPosition(lps);
		showcaseView.setButtonText("Next");
	}

	/**
	 * Village uses the search list of the ALL page (position 0). For the other types position 3
	 * is expected to hold the search fragment: FarmersSearchFragment for Farmer and Planter, and
	 * RetailersSearchFragment for everything else.
	 */
	private void StartOverlayFragment() {
		if (farmerType.equals("Farmer")) {
			FarmersSearchFragment fl = (FarmersSearchFragment) mPagerAdapter.getFragment(3);
			fl.fragmentCommunication();
		} else if (farmerType.equals("Planter")) {
			FarmersSearchFragment fl = (FarmersSearchFragment) mPagerAdapter.getFragment(3);
			fl.fragmentCommunication();
		} else if (farmerType.equals("Village")) {
			AudianceFarmersSearchFragment fl = (AudianceFarmersSearchFragment) mPagerAdapter.getFragment(0);
			fl.fragmentCommunication();
		} else {
			RetailersSearchFragment fl = (RetailersSearchFragment) mPagerAdapter.getFragment(3);
			fl.fragmentCommunication();
		}
	}

	/**
	 * Asks for a farmer's mobile number; a valid number goes to checkFarmerInTerritory, which
	 * picks the next dialog.
	 */
	private void showMobileSearchDialog() {
		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_mobile_search);
		final EditText etMobile = (EditText) dialogLand.findViewById(R.id.etMobileNumber);
		Button btnCancel = (Button) dialogLand.findViewById(R.id.btn_cancel_alert);
		Button btnOK = (Button) dialogLand.findViewById(R.id.btn_search_alert);
		btnOK.setText("Search Farmer");

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(AudianceFarmerSelectionList.this);
				// Checks in two stages so the user sees the matching error: first the length of
				// exactly 10, then the digit pattern. The dialog only closes once both pass.
				if (isValidMobileNumber(etMobile.getText().toString())) {
					if (isValidMobileNumberWithExp(etMobile.getText().toString())) {
						checkFarmerInTerritory(etMobile.getText().toString());
						dialogLand.dismiss();
					} else {
						etMobile.setError("Invalid Mobile Number");
					}
				} else {
					etMobile.setError("Enter 10 Digit Mobile Number ");
				}
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(AudianceFarmerSelectionList.this);
				dialogLand.dismiss();
			}
		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialogLand.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not cancelable and not closed by an outside touch, so the Cancel button is the only way
		// out without searching.
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		// Skipping show while the activity is finishing keeps the dialog from being attached to a
		// window that is going away.
		if (!isFinishing()) {
			dialogLand.show();
		}

		// Gravity is set on the dialog's window after show and centres the full-width dialog
		// vertically.
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}

	public void checkFarmerInTerritory(String mobile) {
		try {

			// The typed number is encrypted before querying, because the lookups compare it
			// directly with the stored column values; a match needs the same encrypted form.
			String encryptNumber = Encryption.encryptRemovenewLine(mobile);
			boolean isFarmerExists1 = getDataFromDB.isMobileNumExists("SELECT Mobile FROM FarmerMaster where  Mobile = '"
					+ encryptNumber + "'");
			boolean isFarmerExistsInTerritory = getDataFromDB
					.isMobileNumExists("SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile ='" + encryptNumber + "'");
			// The territory details are loaded before the branch, so they are ready for the region
			// case whether or not the FarmerMaster check matched.
			TerritotyFarmerMaster farmereTerritoryDetails = getDataFromDB.getTerritoryFarmereDetails(Queries.getInstance()
					.getTerritoryFarmerQry(encryptNumber));
			// A match in FarmerMaster wins and shows the update dialog. Otherwise a territory
			// record with a farmer id other than 0 shows the region dialog, and no match at all
			// offers to add the farmer.
			if (isFarmerExists1) {
				TerritotyFarmerMaster farmereTerritoryDetails1 = getDataFromDB
						.getSearchFarmereDetails(Queries.getInstance().getTerritoryFarmerQryInFarmerMaster(encryptNumber));
				showDetailsDialog(farmereTerritoryDetails1, "FarmerMaster");
			} else {
				if (farmereTerritoryDetails.getFarmerID() != 0) {
					showDetailsDialog(farmereTerritoryDetails, "TerritoryFarmerMaster");
				} else {
					showNoDataAvailableDialog("No Farmer data found.", mobile);
				}
			}

		} catch (Exception e) {
			// Any failure in encryption or the lookups is only printed, so the user sees no dialog
			// at all after the search dialog closes.
			e.printStackTrace();
		}
	}

	private void showNoDataAvailableDialog(String message, final String mobile) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setCancelable(false);
		builder.setPositiveButton("Add Farmer", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {

				// Passes the number as typed, not encrypted, so the add screen can fill it in, and
				// finishes this list.
				Intent intent = new Intent(context, AddFarmer.class);
				Bundle bundle = new Bundle();
				bundle.putString("MobileNumber", mobile);
				bundle.putString("farmerType", "Farmer");
				intent.putExtras(bundle);
				context.startActivity(intent);
				finish();
				dialog.dismiss();

			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();

			}
		});
		AlertDialog dialog = builder.show();
		// Make tablet dialog text size larger.
		if (UtilDeclarations.isTablet(this)) {
			// Only on tablets is the text of the shown dialog made larger; builder.show must come
			// first because it returns the dialog being resized.
			UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}
	}

	private void showDetailsDialog(final TerritotyFarmerMaster farmerMobileDetails, final String territoryFarmerMaster) {
		String text1 = null, buttonText = null;
		// FarmerMaster means the farmer is in the user's territory and can be updated; any other
		// source only reports the farmer and offers Close.
		if (territoryFarmerMaster.equals("FarmerMaster")) {
			text1 = "Farmer available in your Territory";
			buttonText = "Update Farmer";

		} else {
			text1 = "Farmer available in your Region, but not in this Territory";
			buttonText = "Close";
		}
		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_farmer_mobile_details_with_close);
		TextView tvFarmerDetails = (TextView) dialogLand.findViewById(R.id.tvFarmerName);

		ImageView tvFarmerProfile = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);

		Button btnOK = (Button) dialogLand.findViewById(R.id.btn_ok_alert);
		Button btnOKClose = (Button) dialogLand.findViewById(R.id.btn_close_alert);
		btnOK.setText(buttonText);

		// The update button is shown only for the FarmerMaster case, so its listener's own check
		// is met whenever it can be tapped.
		if (territoryFarmerMaster.equals("FarmerMaster")) {
			btnOK.setVisibility(View.VISIBLE);
		} else {
			btnOK.setVisibility(View.GONE);
		}

		// Builds the details text from localized labels for name and mobile and fixed English
		// labels for mandal and village, with a blank line between fields.
		tvFarmerDetails.setText(text1 + "\n\n" + getResources().getString(R.string.pmc_reg_farmer_name) + "   : "
				+ farmerMobileDetails.getFarmerName() + "\n\n" + getResources().getString(R.string.pmc_reg_mobile_no) + " : "
				+ farmerMobileDetails.getMobile() + "\n\n"

				+ "Mandal Name    : " + farmerMobileDetails.getTerritory() + "\n\n" + "Village Name     : "
				+ farmerMobileDetails.getVillage());

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens AddFarmer with the respondent number as farmerId and ALL as the isFraom
				// extra, then finishes this list.
				if (territoryFarmerMaster.equals("FarmerMaster")) {
					Intent intent = new Intent(context, AddFarmer.class);
					Bundle bundle = new Bundle();
					bundle.putString("farmerId", farmerMobileDetails.getRespondentNo());
					bundle.putString("farmerType", "Farmer");
					bundle.putString("isFraom", "ALL");
					intent.putExtras(bundle);
					context.startActivity(intent);
					finish();
					dialogLand.dismiss();
				}
			}
		});

		btnOKClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogLand.dismiss();
			}
		});

		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogLand.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		dialogLand.show();
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Length check only: an empty string and any length other than 10 are rejected, whatever the
	 * characters are.
	 */
	private boolean isValidMobileNumber(String data) {
		if (data.isEmpty())
			return false;

		// The empty check above also fails this test, so both cases return false.
		if (data.length() != 10) {
			return false;
		} else {
			return true;
		}

	}



	private boolean isValidMobileNumberWithExp(String data) {
		String candidate = data;
		// Ten digits in total: the first must be 5 to 9 and the second 6 to 9. For example,
		// 9876543210 matches, while 9512345678 fails on its second digit.
		String patternStr = "[5-9][6-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]";
		System.out.println(patternStr);
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(candidate);
		// matches needs the whole string to fit the pattern, so leading or trailing characters
		// make the number invalid.
		boolean matchFound = matcher.matches();
		if (matchFound) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same flow as the farmer search dialog, but a valid number goes to checkRetailerInTerritory.
	 */
	private void showRetailerMobileSearchDialog() {
		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_mobile_search);
		final EditText etMobile = (EditText) dialogLand.findViewById(R.id.etMobileNumber);
		Button btnCancel = (Button) dialogLand.findViewById(R.id.btn_cancel_alert);
		Button btnOK = (Button) dialogLand.findViewById(R.id.btn_search_alert);
		btnOK.setText("Search Retailer/Distributor");
		dialogLand.setCanceledOnTouchOutside(false);

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(AudianceFarmerSelectionList.this);
				// Length first, then the digit pattern, each with its own error text on the field.
				if (isValidMobileNumber(etMobile.getText().toString())) {
					if (isValidMobileNumberWithExp(etMobile.getText().toString())) {
						checkRetailerInTerritory(etMobile.getText().toString());
						dialogLand.dismiss();
					} else {
						etMobile.setError("Invalid Mobile Number");
					}
				} else {
					etMobile.setError("Please enter 10 digit mobile number");
				}
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(AudianceFarmerSelectionList.this);
				dialogLand.dismiss();
			}
		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogLand.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		if (!isFinishing()) {
			dialogLand.show();
		}
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}

	public void checkRetailerInTerritory(String mobile) {
		try {
			// Encrypted like the farmer search, since the stored MobileNumber values are compared
			// with this encrypted form.
			String encryptNumber = Encryption.encryptRemovenewLine(mobile);
			boolean isRetailerExists = getDataFromDB
					.isMobileNumExists("SELECT MobileNumber FROM DealerMaster where  MobileNumber = '" + encryptNumber + "'");
			TerritotyDealerMaster farmereTerritoryDetails = getDataFromDB.getTerritoryDealerDetails(Queries.getInstance()
					.getTerritoryRetailerQry(encryptNumber));
			// A DealerMaster match reloads the details with a second territory query and shows the
			// update dialog; otherwise the region lookup decides.
			if (isRetailerExists) {
				TerritotyDealerMaster farmereTerritoryDetails1 = getDataFromDB.getTerritoryDealerDetails(Queries.getInstance()
						.getTerritoryRetailerQry1(encryptNumber));
				showRetailerDetailsDialog(farmereTerritoryDetails1, "DealerMaster");
			} else {
				// A null contact id and the id 0 both count as no record, which leads to the add
				// offer.
				if (farmereTerritoryDetails.getContactId() != null && !farmereTerritoryDetails.getContactId().equals("0")) {
					showRetailerDetailsDialog(farmereTerritoryDetails, "TerritoryDealerMaster");
				} else {
					showRetailerNoDataAvailableDialog("No Retailer/Distributor data found.", mobile);
				}
			}
		} catch (Exception e) {
			// Failures are only printed, so the user gets no further dialog.
			e.printStackTrace();
		}
	}

	private void showRetailerNoDataAvailableDialog(String message, final String mobile) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Add", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						// Carries the typed number and the current type, so a distributor search
						// opens AddRetailer as a distributor.
						Intent intent = new Intent(context, AddRetailer.class);
						Bundle bundle = new Bundle();
						bundle.putString("MobileNumber", mobile);
						intent.putExtra("farmerType", farmerType);
						intent.putExtras(bundle);
						context.startActivity(intent);
						finish();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();

			}
		});
		AlertDialog dialog = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}
	}

	private void showRetailerDetailsDialog(final TerritotyDealerMaster farmerMobileDetails,
			final String territoryDealerMaster) {
		String text1 = null, buttonText = null;
		// DealerMaster means the contact is in the user's territory and can be updated; any other
		// source only reports it and offers Close.
		if (territoryDealerMaster.equals("DealerMaster")) {
			text1 = "Retailer/Distributor available in your Territory";
			buttonText = "Update Retailer/Distributor";

		} else {
			text1 = "Retailer/Distributor available in your Region, but not in this Territory";
			buttonText = "Close";
		}

		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_farmer_mobile_details_with_close);
		TextView tvFarmerDetails = (TextView) dialogLand.findViewById(R.id.tvFarmerName);

		ImageView tvFarmerProfile = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);

		Button btnOK = (Button) dialogLand.findViewById(R.id.btn_ok_alert);
		Button btnOKClose = (Button) dialogLand.findViewById(R.id.btn_close_alert);
		btnOK.setText(buttonText);

		if (territoryDealerMaster.equals("DealerMaster")) {
			btnOK.setVisibility(View.VISIBLE);
		} else {
			btnOK.setVisibility(View.GONE);
		}

		// Same layout as the farmer details dialog, with the shop name in place of the farmer
		// name.
		tvFarmerDetails.setText(text1
				+ "\n\n"
				+ getResources().getString(R.string.pmc_reg_retailer_name)
				+ "   : "
				+ farmerMobileDetails.getRetailerShopName()
				+ "\n\n"
				+ getResources().getString(R.string.pmc_reg_mobile_no)
				+ " : "
				+ farmerMobileDetails.getMobileNumber()
				+ "\n\n"

				+ "Mandal Name    : " + farmerMobileDetails.getTerritory() + "\n\n" + "Village Name     : "
				+ farmerMobileDetails.getVillage());

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (territoryDealerMaster.equals("DealerMaster")) {

					// Defaults to 2 so the screen opens as Retailer if the customer type query
					// fails.
					int customerTypeID = 2;
					try {

						String qry = "select CustomertypeID from DealerMaster where ContactId = '"+farmerMobileDetails.getContactId()+"'";
						// The stored customer type picks the screen: 2 opens it as Retailer, 3 as
						// Distributor, and any other value sets no farmerType extra.
						customerTypeID = GetDataFromDB.getInstance().getIntValue(qry);
					} catch (Exception e) {
						e.printStackTrace();						
					}

					Intent intent = new Intent(context, AddRetailer.class);
					Bundle bundle = new Bundle();
					bundle.putString("farmerId", farmerMobileDetails.getContactId() + "");
					// The farmerId extra carries the contact id turned into a string.
					if (customerTypeID == 2) {
						intent.putExtra("farmerType", "Retailer");
					}else if (customerTypeID == 3) {
						intent.putExtra("farmerType", "Distributor");
					}
					bundle.putString("isFraom", "ALL");
					intent.putExtras(bundle);
					context.startActivity(intent);
					finish();
					dialogLand.dismiss();
				}
				dialogLand.dismiss();
			}
		});

		btnOKClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogLand.dismiss();
			}
		});

		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogLand.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		dialogLand.show();
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the page at position 0 for Farmer, Retailer and Distributor; any
		// other type ignores them after the base class has run.
		if (farmerType.equals("Farmer")) {
			FarmersSearchFragment fl = (FarmersSearchFragment) mPagerAdapter.getFragment(0);
			fl.onActivityResult(requestCode, resultCode, data);
		} else if (farmerType.equals("Retailer")) {
			RetailersSearchFragment fl = (RetailersSearchFragment) mPagerAdapter.getFragment(0);
			fl.onActivityResult(requestCode, resultCode, data);
		}else if (farmerType.equals("Distributor")) {
			RetailersSearchFragment fl = (RetailersSearchFragment) mPagerAdapter.getFragment(0);
			fl.onActivityResult(requestCode, resultCode, data);
		}
	}

	/*
	 * Pager adapter that creates the fragment for each tab.
	 */
	private static class PagerAdapter extends FragmentStatePagerAdapter {

		/*
		 * Weak references to the fragments currently instantiated, by position.
		 */
		private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<>();
		/**
		 * Tab descriptors from the activity; the order of their tab keys sets the page positions.
		 */
		ArrayList<DraftListSwipeTabs> mTabs = new ArrayList<>();
		/**
		 * Holds the fragments made by getItem, one slot for each tab; its length is the page
		 * count.
		 */
		Fragment[] mFragments;
		/**
		 * Passed to every fragment made by getItem so that each page lists the same record type.
		 */
		String farmertypeNew;

		/**
		 * Builds one page for each tab descriptor. getItem makes each fragment once from its tab
		 * key, while instantiateItem and destroyItem keep a weak map of the pages that are live
		 * right now, which getFragment reads.
		 */
		public PagerAdapter(FragmentManager fm, ArrayList<DraftListSwipeTabs> tabs, String farmerType) {
			super(fm);
			mTabs = tabs;
			mFragments = new Fragment[tabs.size()];
			farmertypeNew = farmerType;

		}

		/**
		 * Puts a fragment into the slot of the first tab whose key matches, ignoring case; with no
		 * match nothing is stored.
		 */
		private void setFragment(String fragmentTag, Fragment fragment) {
			for (int i = 0; i < mTabs.size(); i++) {
				if (mTabs.get(i).getTab().equalsIgnoreCase(fragmentTag)) {
					mFragments[i] = fragment;
					break;
				}
			}

		}

		/**
		 * Every page passes through here, whether the base class made it with getItem or restored
		 * it from saved state.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The base class returns the existing fragment when one is already attached, so the
			// map always points at the live instance.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// A weak reference, so this map never keeps a fragment alive after the fragment
			// manager has dropped it.
			instantiatedFragments.put(position, new WeakReference<>(fragment));
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the entry first means getFragment returns null for a page the pager has
			// torn down, instead of a fragment being destroyed.
			instantiatedFragments.remove(position);
			super.destroyItem(container, position, object);
		}

		/**
		 * Returns null when the page at that position is not instantiated or its fragment has been
		 * collected; callers receive the result without a check.
		 */
		public Fragment getFragment(int position) {
			WeakReference<Fragment> wr = instantiatedFragments.get(position);
			if (wr != null) {
				return wr.get();
			} else {
				return null;
			}
		}

		/**
		 * Makes each fragment lazily and caches it by position; later calls return the cached
		 * instance.
		 */
		@Override
		public Fragment getItem(int position) {
			// Only a null slot is filled, so each position is built at most once during the
			// adapter's life.
			if (mFragments[position] == null) {
				// ALL becomes the audience search list; DRAFT, NOTSENT and SENT all become draft
				// lists told their own position. Any other key leaves the slot null.
				switch (mTabs.get(position).getTab()) {
				case "ALL":
					mFragments[position] = AudianceFarmersSearchFragment.newInstance(farmertypeNew);

					break;
				case "DRAFT":
					mFragments[position] = DraftFragment.newInstance(position, farmertypeNew);
					break;
				case "NOTSENT":
					mFragments[position] = DraftFragment.newInstance(position, farmertypeNew);
					break;
				case "SENT":
					mFragments[position] = DraftFragment.newInstance(position, farmertypeNew);
					break;
				}
			}

			return mFragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Shows the tab name in upper case, or an empty title when the name is null.
			return mTabs.get(position).getTabName() != null ? mTabs.get(position).getTabName().toUpperCase() : "";
		}

		@Override
		public int getCount() {
			// Fixed when the adapter is built, so the page count follows the tab list as it was
			// loaded in onCreate.
			return mFragments.length;
		}
	}

	/**
	 * A gesture listener that reports every single tap as handled.
	 */
	private class SingleTapConfirm extends SimpleOnGestureListener {

		/**
		 * Returning true tells the GestureDetector that the tap was consumed.
		 */
		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			return true;
		}
	}

	/**
	 * Required by AdapterView.OnItemClickListener; taps on list items have no effect here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	/**
	 * Part of IFragmentToActivity; fragments calling it get no response from this activity.
	 */
	@Override
	public void communicateToFragment() {
		
	}

	/**
	 * Part of IFragmentToActivity; the text passed in is ignored and nothing is shown.
	 */
	@Override
	public void showToast(String data) {
		
	}	

}
