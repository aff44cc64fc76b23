/*
 * Shows the registration records for one party type (Farmer, Retailer, Planter, Village or
 * Distributor, taken from the farmerType extra) in swipeable tabs, with the tab set read from the
 * local database. onCreate reads the launch extras and the tab list and builds a localized toolbar
 * title, then init wires up the pager, the tab strip and the add button. The static farmerType is
 * also read by the nested pager adapter, so it must be set before the pager asks for pages. The
 * add button either opens a mobile-number search or goes straight to the add form. The search
 * looks the number up in encrypted form in local master tables and leads to a details, update or
 * add screen. In the survey flow those screens are started for a result, which onActivityResult
 * passes back to this screen's caller before closing.
 */
package com.renrinex.pmc.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.renrinex.pmc.utils.ConstantDeclarations;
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
 * The item-click and fragment-callback interface methods are implemented as empty bodies, so the
 * real work runs through the button, dialog and activity-result handlers below.
 */
public class DraftList extends BaseActivity implements AdapterView.OnItemClickListener, IFragmentToActivity {
	private static final String TAG = DraftList.class.getSimpleName();
	public static final int SURVEY_CONTEXT_ADD_FARMER = 101;
	/**
	 * Static so that the static PagerAdapter can read it. onCreate sets it, and onResume sets it
	 * again from the same intent. Every branch compares it against the five type names, so it must
	 * never be null once the screen is running.
	 */
	private static String farmerType;
	private TabIndicatorView tiv;
	private CustomViewPager vp;
	/**
	 * Holds weak references to the fragments it has created, so page 0 can be reached for overlay
	 * and result forwarding.
	 */
	private PagerAdapter mPagerAdapter;
	/**
	 * Drag bookkeeping for the floating overlay button: the button's offsets when the touch
	 * starts, the touch point's offset from the button, and the last computed offsets.
	 */
	private int initX;
	private int initY;
	private int initViewX;
	private int initViewY;
	private int newX;
	private int newY;
	/**
	 * Gates the position update in the touch handler; the update runs only while this is false.
	 */
	private boolean inDragMode;
	private int screenWidth;
	private int screenHight;
	/**
	 * Set only by addFView; onPause uses it to detach the overlay view.
	 */
	private WindowManager windowManager;
	private CircleImageView globalView;

	private TextDrawable.IBuilder mDrawableBuilder;
	private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
	/**
	 * Entry-point flags from the launch extras. Any of them switches to the self-assignment tab
	 * set, hides the tab strip and decides which flag the add screens receive.
	 */
	public boolean isFromSelfAssignment = false;
	public boolean isFromTestmonial = false;
	public boolean isFromFeedBack = false;
	/**
	 * In the survey flow the add screens are started for a result (SURVEY_CONTEXT_ADD_FARMER), so
	 * this activity stays open to relay the outcome.
	 */
	public boolean isFromSurvey = false;
	private Context context;
	private GestureDetector gestureDetector;
	private Context mContext;
	private ShowcaseView showcaseView;
	/**
	 * Tab descriptors. Their count fixes the pager's page count, and each entry's tab name chooses
	 * the fragment for that page.
	 */
	private ArrayList<DraftListSwipeTabs> dLST = new ArrayList<DraftListSwipeTabs>();
	/**
	 * Checked by the walkthrough click handler; only a value of 0 advances the walkthrough.
	 */
	private int counter = 0;
	private GetDataFromDB getDataFromDB;
	private FloatingActionButton fab;
	/**
	 * Forwarded to the add screens as SegmentId.
	 */
	public int segmentId;
	/**
	 * Read only when the FromSurvey extra is present; otherwise these stay 0 or null.
	 */
	public int PackageId;
	public int AssignmentId;
	public int ActivityAssignmentId;
	public String ACTIVITYNAME;
	private Toolbar mToolbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draft_list);
		this.context = DraftList.this;
		// Loads the language settings before any localized label is fetched for the title below.
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		mContext = DraftList.this;
		getDataFromDB = GetDataFromDB.getInstance();
		Intent i = getIntent();
		// The intent must carry farmerType; the title chain calls equalsIgnoreCase on it directly.
		farmerType = i.getStringExtra("farmerType");

		if (i.hasExtra("segmentId")) {
			segmentId = i.getExtras().getInt("segmentId");
		}

		if (i.hasExtra("FromSelfAssignment")) {
			isFromSelfAssignment = i.getExtras().getBoolean("FromSelfAssignment");
		}

		if (i.hasExtra("FromTestmonial")) {
			isFromTestmonial = i.getExtras().getBoolean("FromTestmonial");
		}

		if (i.hasExtra("FromFeedBack")) {
			isFromFeedBack = i.getExtras().getBoolean("FromFeedBack");
		}
		if (i.hasExtra("FromSurvey")) {
			isFromSurvey = i.getExtras().getBoolean("FromSurvey");
			PackageId = i.getExtras().getInt("PackageId");
			AssignmentId = i.getExtras().getInt("AssignmentId");
			ActivityAssignmentId = i.getExtras().getInt("ActivityAssignmentId");
			ACTIVITYNAME = i.getExtras().getString("ACTIVITYNAME");
		}
		// Any of the four flows uses the same tab set whatever the party type; otherwise the tabs
		// depend on farmerType.
		if (isFromSelfAssignment || isFromTestmonial || isFromFeedBack || isFromSurvey)
			dLST = GetDataFromDB.getInstance().getSwipeTabsInDraftListForSelfAssignment();
		else
			dLST = GetDataFromDB.getInstance().getSwipeTabsInDraftList(farmerType);
		
		// Each type builds its title as "<label>(<app version>)". When the type's main label key
		// has no stored value, it falls back to "<type label> Details(<version>)"; Planter falls
		// back to a fixed "Planter Details". A type outside the five leaves mToolbar null.
		if (farmerType.equalsIgnoreCase("Farmer")) {

			// The title is chosen inside both branches of the training/live check.
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel()) + " Details("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText())
							+ "(" + UtilDeclarations.getApplicationVersion(context) + ")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel()) + " Details("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText())
							+ "(" + UtilDeclarations.getApplicationVersion(context) + ")");
				}
			}
		} else if (farmerType.equalsIgnoreCase("Retailer")) {

			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addRetailersDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerLabel())
							+ " Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetails()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addRetailersDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerLabel())
							+ " Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetails()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				}
			}
		} else if (farmerType.equalsIgnoreCase("Planter")) {

			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Planter Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, "Planter Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				}
			}
		} else if (farmerType.equalsIgnoreCase("Village")) {

			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageLabel()) + " Details("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageLabel()) + " Details("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				}
			}
		} else if (farmerType.equalsIgnoreCase("Distributor")) {
			// Distributor tests the same label key as Retailer to choose between the fallback and
			// its own details label.
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addRetailersDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_DistributorLabel())
							+ " Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_distributorDetails()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");

				}
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addRetailersDetailsText()) == null) {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_DistributorLabel())
							+ " Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
				} else {
					mToolbar = CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_distributorDetails()) + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");

				}
			}
		}
		// Runs only after dLST and farmerType are set, because the adapter is built from them.
		init();
	}

	/**
	 * Builds the pager from dLST, links the tab strip to it, and sets up the add button. For some
	 * types it hides the button or opens the overlay on page 0.
	 */
	private void init() {
		vp = (CustomViewPager) this.findViewById(R.id.main_vp);
		tiv = (TabIndicatorView) this.findViewById(R.id.main_tiv);
		// The detector is used only by the overlay button from addFView, where a confirmed single
		// tap opens the add form.
		this.gestureDetector = new GestureDetector(context, new SingleTapConfirm());
			mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), dLST);
			vp.setAdapter(mPagerAdapter);

			// Sizing the tab strip to 0 by 0 hides it without removing it, so the indicator
			// factory below still has a view to bind to.
			if (isFromSelfAssignment || isFromTestmonial || isFromFeedBack || isFromSurvey) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
				tiv.setLayoutParams(params);
			} 
			
			tiv.setTabIndicatorFactory(new TabIndicatorView.ViewPagerIndicatorFactory(vp));
			// The listener callbacks are empty, so page changes trigger nothing beyond the pager's
			// own behaviour.
			vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
			fab = (FloatingActionButton) findViewById(R.id.fab);
			fab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Farmer is matched exactly and goes to the farmer search. Retailer (exact) or
					// Distributor (any case) go to the retailer/distributor search. Planter and
					// Village skip the search and open the add form.
					if (DraftList.farmerType.equals("Farmer")) {
						showMobileSearchDialog();
					} else if(DraftList.farmerType.equals("Retailer") || DraftList.farmerType.equalsIgnoreCase("Distributor")){
						showRetailerMobileSearchDialog();
					}else{
						navigateToDestinationActivity("-1");
					}
				}
			});
			// Feedback runs for distributors have no add button.
			if(isFromFeedBack && farmerType.equalsIgnoreCase("Distributor")) {
				FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
				fab.setVisibility(View.GONE);
			}
			// Village never shows the add button. Its overlay is posted to the pager's queue so it
			// runs after the first layout pass, once page 0's fragment exists.
			if (farmerType.equalsIgnoreCase("Village")) {
				FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
				fab.setVisibility(View.GONE);
				vp.post(new Runnable() {
					@Override
					public void run() {
						StartOverlayFragment();
					}
				});
			}
			try {
				// A stored lookup value of exactly 1 hides the add button for that type. If the
				// lookup throws, the error is printed and the button stays visible.
				if(farmerType.equals("Distributor") || farmerType.equals("Retailer")){
					long value = 0;
					if(farmerType.equals("Distributor"))
						value = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("IsNotRequireAddDistributor"));
					else if(farmerType.equals("Retailer"))
						value = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("IsNotRequireAddRetailer"));
					if(value == 1)
						fab.setVisibility(View.GONE);
				}
					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	



	@Override
	protected void displayNotification(final String message, final String title) {
		// Shows the title and message on separate lines in an alert-style Crouton over this
		// activity.
		Crouton.showText(this,title+"\n"+message,
				Style.ALERT);

	}

	/**
	 * The ID parameter is not read. The target is AddFarmer for Farmer, Planter and Village and
	 * AddRetailer for Retailer and Distributor, with the type passed as farmerType. The match is
	 * case-sensitive and farmerType must be one of the five, or intent stays null.
	 */
	private void navigateToDestinationActivity(String ID) {
		Intent intent = null;

		if (farmerType.equals("Farmer")) {
			intent = new Intent(this, AddFarmer.class);
			intent.putExtra("farmerType", "Farmer");

		} else if (farmerType.equals("Retailer")) {
			intent = new Intent(this, AddRetailer.class);
			intent.putExtra("farmerType", "Retailer");
		} else if (farmerType.equals("Planter")) {
			intent = new Intent(this, AddFarmer.class);
			intent.putExtra("farmerType", "Planter");
		} else if (farmerType.equals("Village")) {
			intent = new Intent(this, AddFarmer.class);
			intent.putExtra("farmerType", "Village");
		} else if (farmerType.equals("Distributor")) {
			intent = new Intent(this, AddRetailer.class);
			intent.putExtra("farmerType", "Distributor");
		}

		// CLEAR_TOP together with finish() means this list is not left on the back stack behind
		// the add form.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Intent intent = getIntent();

		// Chooses the starting page from the dataType extra: draft or newRecord go to 0, notSent
		// to 1, and any other value except rejected goes to 2. rejected leaves the page unchanged,
		// and a missing extra selects 0. For example, dataType "sent" selects page 2.
		String optionName = intent.getStringExtra("dataType");
		farmerType = intent.getStringExtra("farmerType");
		if (optionName != null) {
			if (optionName.equals("draft") || optionName.equals("newRecord")) {
				vp.setCurrentItem(0);
			} else if (optionName.equals("notSent")) {
				vp.setCurrentItem(1);
			} else if (optionName.equals("rejected")) {
				// rejected keeps the current page
			} else {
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
		// Detaches the overlay button while the activity is not in the foreground; the
		// isAttachedToWindow check skips removal when it was never added or is already gone.
		if (globalView != null && globalView.isAttachedToWindow()) {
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

	// Adds a draggable floating "add" button on top of the window.
	private void addFView() {
		// Screen size bounds the drag: a computed position is applied only if it lies strictly
		// inside the display's pixel width and height.
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHight = displayMetrics.heightPixels;
		inDragMode = false;
		globalView = new CircleImageView(context);
		globalView.setImageResource(R.drawable.ic_menu_btn_add);
		globalView.setBackgroundResource(R.color.colorPrimaryHalf);
		// A 50dp square system-level window (TYPE_PHONE) that takes no key focus, so the activity
		// below keeps the keyboard.
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(UtilDeclarations.convertDiptoPix(50, context), UtilDeclarations.convertDiptoPix(50,
				context), WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// With BOTTOM|RIGHT gravity, params.x and params.y count from the right and bottom edges,
		// so a larger x moves the button left and a larger y moves it up. It starts 15dp from the
		// right and 120dp from the bottom.
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		params.x = UtilDeclarations.convertDiptoPix(15, context);
		params.y = UtilDeclarations.convertDiptoPix(120, context);
		globalView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// The tap check comes first: when the detector confirms a single tap-up, the add
				// form opens and the drag code is skipped for that event.
				if (gestureDetector.onTouchEvent(motionEvent)) {
					navigateToDestinationActivity("-1");
					return true;
				}

				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					inDragMode = true;
					initX = params.x;
					initY = params.y;
					// Stores the touch point's distance from the view's left and top edges, used
					// below to keep the button from jumping to the finger.
					initViewX = Math.abs((int) motionEvent.getRawX() - view.getLeft());
					initViewY = Math.abs((int) motionEvent.getRawY() - view.getTop());
					inDragMode = false;
					break;

				case MotionEvent.ACTION_UP:
					inDragMode = false;
					break;

				case MotionEvent.ACTION_MOVE:
					break;

				default:
					// Any other action, such as a cancel, is consumed without moving the button.
					return true;
				}

				if (!inDragMode) {
					// The raw coordinate is subtracted because offsets count from the right and
					// bottom. For example, initX 40, initViewX 1000 and rawX 900 give newX 140, a
					// button 100 px further from the right edge. Out-of-range results leave the
					// last position in place.
					newX = (initX + initViewX) - (int) motionEvent.getRawX();
					newY = initY - (int) motionEvent.getRawY() + initViewY;
					if (newX > 0 && newX < screenWidth && newY > 0 && newY < screenHight) {
						params.x = newX;
						params.y = newY;
						windowManager.updateViewLayout(globalView, params);
					} else
						inDragMode = false;
				}
				return true;
			}
		});
		// Adds the view to the window manager with the layout params built above.
		windowManager.addView(globalView, params);
	}

	/**
	 * Returning true from onSingleTapUp makes the detector's onTouchEvent report true on the lift
	 * that ends a tap, which the overlay's touch handler treats as a click.
	 */
	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			return true;
		}
	}

	/**
	 * Points a material showcase at the add button and keeps the button disabled until the
	 * showcase is dismissed through its Next button.
	 */
	private void showWalkthrough() {
		fab.setEnabled(false);
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lps.addRule(RelativeLayout.CENTER_IN_PARENT);

		showcaseView = new ShowcaseView.Builder(this).setTarget(new ViewTarget((fab))).setContentTitle("ADD " + farmerType)
				.setContentText("Click Here to add " + farmerType).withMaterialShowcase().setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						if (counter == 0) {

							try {

								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Moves to page 3, so the tab list needs at least four entries here;
							// the overlay is then started on page 0's search fragment.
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
	 * Page 0 holds the ALL tab's search fragment (see PagerAdapter.getItem); it must already be
	 * instantiated, so the call is made once the pager has laid out its pages.
	 */
	private void StartOverlayFragment() {

		// Farmer, Planter and Village use a farmer search fragment on page 0, and any other type
		// uses the retailer search fragment. This matches the ALL-tab mapping in
		// PagerAdapter.getItem, which the casts depend on.
		if (farmerType.equals("Farmer")) {
			FarmersSearchFragment frag = (FarmersSearchFragment) mPagerAdapter.getFragment(0);
			frag.fragmentCommunication();
		} else if (farmerType.equals("Planter"))

		{
			FarmersSearchFragment frag = (FarmersSearchFragment) mPagerAdapter.getFragment(0);
			frag.fragmentCommunication();
		} else if (farmerType.equals("Village"))

		{
			FarmersSearchFragment frag = (FarmersSearchFragment) mPagerAdapter.getFragment(0);
			frag.fragmentCommunication();
		} else {
			RetailersSearchFragment frag = (RetailersSearchFragment) mPagerAdapter.getFragment(0);
			frag.fragmentCommunication();
		}

	}

	@SuppressWarnings("deprecation")
	private void showMobileSearchDialog() {
		// Farmer mobile search: the entry is checked for length and then for pattern before any
		// database lookup. The dialog closes only when both checks pass.
		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_mobile_search);

		final EditText etMobile = (EditText) dialogLand.findViewById(R.id.etMobileNumber);
		if("examplecustomer".equalsIgnoreCase("turky")) {
			try {
				int length = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValue("pmc_GlobalMobileNumberLength"));
				etMobile.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			// The length filter stops typing after 10 characters, which matches the 10-character
			// check in isValidMobileNumber.
			etMobile.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		}
		Button cancel = (Button) dialogLand.findViewById(R.id.btn_cancel_alert);
		Button search = (Button) dialogLand.findViewById(R.id.btn_search_alert);
		String searchText = "Search " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel());
		search.setText(searchText);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(DraftList.this);
				// An empty or short entry fails the length check. A 10-character entry that
				// doesn't fit the pattern gets the "Invalid" error. For example, "5123456789"
				// passes the length check but fails the pattern.
				if (isValidMobileNumber(etMobile.getText().toString())) {
					if (isValidMobileNumberWithExp(etMobile.getText().toString())) {
						checkFarmerInTerritory(etMobile.getText().toString());
						dialogLand.dismiss();
					} else {
						etMobile.setError("Invalid Mobile Number");
					}
				} else {
					etMobile.setError("Enter valid Mobile Number ");
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(DraftList.this);
				dialogLand.dismiss();
			}

		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogLand.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only the Cancel or Search buttons can close the dialog; back presses and outside touches
		// are ignored.
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		// Skips showing the dialog while the activity is finishing.
		if(!isFinishing()) {
			dialogLand.show();
		}
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Looks for the farmer in three steps. A match in FarmerMaster shows the details with an
	 * Update button. A territory record with a non-zero FarmerID shows region-only details.
	 * Otherwise an add prompt appears. Any exception is printed and nothing is shown.
	 */
	public void checkFarmerInTerritory(String mobileNumber) {
		try {

			// The queries compare the encrypted form, so stored numbers must be in the same
			// encrypted form to match.
			String encryptedMobile = Encryption.encryptRemovenewLine(mobileNumber);
			boolean isMobileNumExists = getDataFromDB.isMobileNumExists("SELECT Mobile FROM FarmerMaster where  Mobile = '" + encryptedMobile + "'");

			getDataFromDB.isMobileNumExists("SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile ='" + encryptedMobile + "'");
			TerritotyFarmerMaster farmerDetails = getDataFromDB.getTerritoryFarmereDetails(Queries.getInstance().getTerritoryFarmerQry(encryptedMobile));

			if (isMobileNumExists) {
				TerritotyFarmerMaster farmerDetails2 = getDataFromDB.getSearchFarmereDetails(Queries.getInstance().getTerritoryFarmerQryInFarmerMaster(encryptedMobile));
				showDetailsDialog(farmerDetails2, "FarmerMaster");
			} else if (farmerDetails.getFarmerID() != 0) {
				showDetailsDialog(farmerDetails, "TerritoryFarmerMaster");
			} else {
				String message = "No " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel()) + " data found.";
				showNoDataAvailableDialog(message, mobileNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offers to open AddFarmer with the searched number. Only one entry flag is passed, checked in
	 * the order testimonial, feedback, survey, and then self-assignment as the fallback.
	 */
	private void showNoDataAvailableDialog(String message, final String mobileNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setCancelable(false);
		builder.setPositiveButton("Add " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(context, AddFarmer.class);
				Bundle bundle = new Bundle();
				bundle.putString("MobileNumber", mobileNumber);
				bundle.putString("farmerType", "Farmer");
				if (isFromTestmonial)
					bundle.putBoolean("isFromTestimonal", isFromTestmonial);
				else if (isFromFeedBack)
					bundle.putBoolean("isFromFeedBack", isFromFeedBack);
				else if (isFromSurvey)
					bundle.putBoolean("isFromSurvey", isFromSurvey);
				else
					bundle.putBoolean("FromSelfAssignment", isFromSelfAssignment);
				bundle.putInt("SegmentId", segmentId);
				intent.putExtras(bundle);
				// In the survey flow this activity stays open so onActivityResult can relay the
				// new farmer. Otherwise it closes once the add form starts.
				if (isFromSurvey) {
					startActivityForResult(intent, SURVEY_CONTEXT_ADD_FARMER);
				} else {
					context.startActivity(intent);
					finish();
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.show();

		// On tablets the dialog text is enlarged after showing, since the alert's views exist only
		// once it is shown.
		if (UtilDeclarations.isTablet(DraftList.this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	@SuppressWarnings("deprecation")
	private void showDetailsDialog(final TerritotyFarmerMaster territotyFarmereMaster, String from) {
		String header = "";
		String buttonText = "";

		if (from.equals("FarmerMaster")) {
			header = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel()) + " available in your Territory";
			buttonText = "Update " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel());
		} else {
			header = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_FarmerLabel())
					+ " available in your Region, but not in this Territory";
			buttonText = "Close";
		}

		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_farmer_mobile_details_with_close);
		final TextView tvFarmerName = (TextView) dialogLand.findViewById(R.id.tvFarmerName);
		ImageView ivFarmerProfile = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);

		Button ok = (Button) dialogLand.findViewById(R.id.btn_ok_alert);
		Button close = (Button) dialogLand.findViewById(R.id.btn_close_alert);
		ok.setText(buttonText);
		if (from.equals("FarmerMaster")) {
			ok.setVisibility(View.VISIBLE);
		} else {
			ok.setVisibility(View.GONE);
		}

		// Builds the text block from the header, name, mobile, territory (shown as mandal) and
		// village, with blank lines between them.
		tvFarmerName.setText(header+"\n\n"+
				getResources().getString(R.string.pmc_reg_farmer_name) + "   : " + territotyFarmereMaster.getFarmerName() + "\n\n"
				+ getResources().getString(R.string.pmc_reg_mobile_no) + " : " + territotyFarmereMaster.getMobile() +
				 "\n\nMandal Name    : "+ territotyFarmereMaster.getTerritory()+
				 "\n\nVillage Name     : "+territotyFarmereMaster.getVillage());

		final String finalFrom = from;

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the FarmerMaster case acts; the button is hidden otherwise. AddFarmer opens
				// in edit mode using the respondent number as farmerId and "ALL" under the isFraom
				// key.
				if (finalFrom.equals("FarmerMaster")) {
					Intent intent = new Intent(context, AddFarmer.class);
					Bundle bundle = new Bundle();
					bundle.putString("farmerId", territotyFarmereMaster.getRespondentNo());
					bundle.putString("farmerType", "Farmer");
					bundle.putString("isFraom", "ALL");
					if(isFromSurvey) {
						bundle.putBoolean("isFromSurvey", isFromSurvey);
					}
					intent.putExtras(bundle);
					if (isFromSurvey) {
						startActivityForResult(intent, SURVEY_CONTEXT_ADD_FARMER);
					} else {
						context.startActivity(intent);
						finish();
					}
					dialogLand.dismiss();
				}
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogLand.dismiss();
			}

		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogLand.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		dialogLand.show();
		dialogLand.getWindow().setGravity(Gravity.CENTER);

	}

	 /**
	  * Length-only check: returns true for a non-empty string of exactly the configured length, or
	  * 10 characters in the else branch. Any failure, including an exception reading the
	  * configured length, returns false.
	  */
	 private boolean isValidMobileNumber(String mobileNumber) {
		if("examplecustomer".equalsIgnoreCase("turky")) {
			try {
				if (!mobileNumber.isEmpty() && mobileNumber.length() == GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValue("pmc_GlobalMobileNumberLength"))) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if (!mobileNumber.isEmpty() && mobileNumber.length() == 10) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The whole text must match the expression, because matches() anchors both ends. The fixed
	 * pattern needs 10 digits, with the first from 6 to 9. For example, "9876543210" matches and
	 * "98765a3210" does not.
	 */
	private boolean isValidMobileNumberWithExp(String text) {
		String expression = null;
		if("examplecustomer".equalsIgnoreCase("turky")) {
			try {
				expression = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getItemValue("pmc_GlobalMobileSeriesStart"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			expression = "[6-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]";
		}
		 System.out.println(expression);
		Pattern pattern;
		Matcher matcher;
		pattern = Pattern.compile(expression);
		matcher = pattern.matcher(text);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same two-step validation as the farmer search, but it covers both retailers and distributors
	 * and leads to checkRetailerInTerritory. No length filter is set on the field here.
	 */
	private void showRetailerMobileSearchDialog() {

		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_mobile_search);

		final EditText etMobile = (EditText) dialogLand.findViewById(R.id.etMobileNumber);
		Button cancel = (Button) dialogLand.findViewById(R.id.btn_cancel_alert);
		Button search = (Button) dialogLand.findViewById(R.id.btn_search_alert);
		String searchText = "Search " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerLabel()) + " /"
		+ GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_DistributorLabel());

		search.setText(searchText);

		dialogLand.setCanceledOnTouchOutside(false);

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(DraftList.this);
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

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(DraftList.this);
				dialogLand.dismiss();
			}

		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogLand.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		if(!isFinishing()) {
			dialogLand.show();
		}
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void communicateToFragment() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void showToast(String messsage) {

	}

	/**
	 * Looks for the dealer in DealerMaster first and then in the territory table. A territory
	 * record counts as found only when its ContactId is present and not "0". Exceptions are
	 * printed and end the search silently.
	 */
	public void checkRetailerInTerritory(String mobileNumber) {
		try {

			String encryptedMobile = Encryption.encryptRemovenewLine(mobileNumber);
			boolean isMobileNumExists = getDataFromDB.isMobileNumExists("SELECT MobileNumber FROM DealerMaster where  MobileNumber = '" + encryptedMobile + "'");
			TerritotyDealerMaster territotyDealerMaster = getDataFromDB.getTerritoryDealerDetails(Queries.getInstance().getTerritoryRetailerQry(encryptedMobile));

			if (isMobileNumExists) {
				// For a DealerMaster match, the details come from a separate territory query
				// before the updatable details dialog is shown.
				TerritotyDealerMaster territotyDealerMaster2 = getDataFromDB.getTerritoryDealerDetails(Queries.getInstance().getTerritoryRetailerQry1(encryptedMobile));
				showRetailerDetailsDialog(territotyDealerMaster2, "DealerMaster");
			} else if (territotyDealerMaster.getContactId() != null && !territotyDealerMaster.getContactId().equals("0")) {
				showRetailerDetailsDialog(territotyDealerMaster, "TerritoryDealerMaster");
			} else {
				String message = "No " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerLabel()) + " /"
				+ GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_DistributorLabel())
				+ " data found.";
				showRetailerNoDataAvailableDialog(message, mobileNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The type is put straight on the intent, and putExtras later merges the bundle into the same
	 * extras. The survey flag is added on top of whichever entry flag was chosen.
	 */
	private void showRetailerNoDataAvailableDialog(String message, final String mobileNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setCancelable(false).setPositiveButton("Add", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(context, AddRetailer.class);
				Bundle bundle = new Bundle();
				bundle.putString("MobileNumber", mobileNumber);
				intent.putExtra("farmerType", farmerType);
				if (isFromTestmonial)
					bundle.putBoolean("isFromTestimonal", isFromTestmonial);
				else if (isFromFeedBack)
					bundle.putBoolean("isFromFeedBack", isFromFeedBack);
				else
					bundle.putBoolean("FromSelfAssignment", isFromSelfAssignment);
				if (isFromSurvey) {
					bundle.putBoolean("isFromSurvey", isFromSurvey);
				}
				bundle.putInt("SegmentId", segmentId);
				intent.putExtras(bundle);
				if (isFromSurvey) {
					startActivityForResult(intent, SURVEY_CONTEXT_ADD_FARMER);
				} else {
					context.startActivity(intent);
					finish();
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(DraftList.this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}

	}

	/**
	 * Retailer/distributor version of showDetailsDialog: "DealerMaster" enables the update action,
	 * and any other source shows region-only details without it.
	 */
	@SuppressWarnings("deprecation") private void showRetailerDetailsDialog(final TerritotyDealerMaster territotyDealerMaster, String from) {
		String header = "";
		String buttonText = "";

		if (from.equals("DealerMaster")) {
			header = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerLabel()) + " /"
			+ GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_DistributorLabel()) + " available in your Territory";
			buttonText = "Update " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerLabel()) + " /"
			+ GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_DistributorLabel());
		} else {
			header = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerLabel()) + " /"
			+ GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_DistributorLabel()) + " available in your Region, but not in this Territory";
			buttonText = "Close";
		}

		final Dialog dialogLand = new Dialog(this);
		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_farmer_mobile_details_with_close);
		final TextView tvFarmerName = (TextView) dialogLand.findViewById(R.id.tvFarmerName);
		ImageView ivFarmerProfile = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);

		Button ok = (Button) dialogLand.findViewById(R.id.btn_ok_alert);
		Button close = (Button) dialogLand.findViewById(R.id.btn_close_alert);
		ok.setText(buttonText);
		if (from.equals("DealerMaster")) {
			ok.setVisibility(View.VISIBLE);
		} else {
			ok.setVisibility(View.GONE);
		}
		tvFarmerName.setText(header+"\n\n"+getResources().getString(R.string.pmc_reg_retailer_name) + "   : " + territotyDealerMaster.getRetailerShopName() + "\n\n"
				+ getResources().getString(R.string.pmc_reg_mobile_no) + " : " + territotyDealerMaster.getMobileNumber() + "\n\nMandal Name    : "
				+ territotyDealerMaster.getTerritory() + "\n\nVillage Name     : " + territotyDealerMaster.getVillage());

		final String finalFrom = from;

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (finalFrom.equals("DealerMaster")) {
					// Defaults to 2 (Retailer) when the type query fails. 2 opens AddRetailer as
					// Retailer, 3 as Distributor, and any other value passes no farmerType extra.
					int CustomerTypeID = 2;
					try {
						CustomerTypeID = GetDataFromDB.getInstance()
						.getIntValue("select CustomertypeID from DealerMaster where ContactId = '" + territotyDealerMaster.getContactId() + "'");
					} catch (Exception e) {
						e.printStackTrace();
						CustomerTypeID = 2;
					}
					Intent intent = new Intent(context, AddRetailer.class);
					Bundle bundle = new Bundle();
					// Appending an empty string turns ContactId into text; a null id becomes
					// "null".
					bundle.putString("farmerId", territotyDealerMaster.getContactId() + "");
					if (CustomerTypeID == 2) {
						intent.putExtra("farmerType", "Retailer");
					} else if (CustomerTypeID == 3) {
						intent.putExtra("farmerType", "Distributor");
					}
					if (isFromSurvey) {
						bundle.putBoolean("isFromSurvey", isFromSurvey);
					}
					bundle.putString("isFraom", "ALL");
					intent.putExtras(bundle);
					if (isFromSurvey) {
						startActivityForResult(intent, SURVEY_CONTEXT_ADD_FARMER);
					} else {
						context.startActivity(intent);
						finish();
					}
					dialogLand.dismiss();
				}
				dialogLand.dismiss();
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogLand.dismiss();
			}

		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogLand.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		dialogLand.show();
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The survey request and other request codes are handled separately; other codes go to the
		// page-0 search fragment.
		super.onActivityResult(requestCode, resultCode, data);
		// Successful survey results are relayed to this activity's caller only for Farmer or Retailer. The
		// returned farmer id and SEGMENTID are copied across, and this screen then closes.
		if (requestCode == SURVEY_CONTEXT_ADD_FARMER) {
				// The relay needs all of these: a successful result, returned data, the survey
				// flow, and a Farmer or Retailer type. Any other outcome leaves this screen open.
				if (resultCode == RESULT_OK && data != null && isFromSurvey && (farmerType.equals("Farmer") || farmerType.equals("Retailer"))) {
					Intent data1 = new Intent();
					data1.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),
							data.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID()));
					data1.putExtra("SEGMENTID",
							data.getStringExtra("SEGMENTID"));
					data1.putExtra("isFrom", isFromSurvey);
					setResult(RESULT_OK, data1);
					finish();
				}
		} else {
			// Only Farmer, Retailer and Distributor forward the result to page 0. Planter and
			// Village results are not passed on.
			if (farmerType.equals("Farmer")) {
				FarmersSearchFragment frag = (FarmersSearchFragment) mPagerAdapter.getFragment(0);
				frag.onActivityResult(requestCode, resultCode, data);
			} else if (farmerType.equals("Retailer")) {
				RetailersSearchFragment frag = (RetailersSearchFragment) mPagerAdapter.getFragment(0);
				frag.onActivityResult(requestCode, resultCode, data);
			} else if (farmerType.equals("Distributor")) {
				RetailersSearchFragment frag = (RetailersSearchFragment) mPagerAdapter.getFragment(0);
				frag.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	

	/**
	 * Creates one fragment per tab descriptor and caches them in mFragments. It also tracks the
	 * fragments the pager has actually instantiated, so the activity can reach a live page.
	 */
	private static class PagerAdapter extends FragmentStatePagerAdapter {

		ArrayList<DraftListSwipeTabs> mTabs = new ArrayList<DraftListSwipeTabs>();
		/**
		 * Same length as mTabs and filled lazily by getItem; its length is the page count.
		 */
		Fragment mFragments[];

		/**
		 * Weak references keyed by page position. Entries are added in instantiateItem and dropped
		 * in destroyItem, so a lookup never keeps a removed fragment alive.
		 */
		private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<WeakReference<Fragment>>();

		public PagerAdapter(FragmentManager fm, ArrayList<DraftListSwipeTabs> list) {
			super(fm);
			mTabs = list;
			mFragments = new Fragment[list.size()];
		}

		/**
		 * Stores the fragment under the first tab whose name matches ignoring case; an unmatched
		 * name leaves the array unchanged.
		 */
		private void setFragment(String tabName, Fragment fragObj) {
			for (int i = 0; i < mTabs.size(); i++) {
				if (mTabs.get(i).getTab().equalsIgnoreCase(tabName)) {
					mFragments[i] = fragObj;
					break;
				}
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Calling super first returns a fragment restored from saved state as well as a new
			// one. That is why the position is recorded here and not in getItem.
			final Fragment fragment = (Fragment) super.instantiateItem(container, position);
			instantiatedFragments.put(position, new WeakReference<Fragment>(fragment));
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			instantiatedFragments.remove(position);
			super.destroyItem(container, position, object);
		}

		/**
		 * Returns null when the page was never instantiated, has been destroyed, or its fragment
		 * has been garbage-collected.
		 */
		public Fragment getFragment(int position) {
			final WeakReference<Fragment> wr = instantiatedFragments.get(position);
			if (wr != null) {
				return wr.get();
			} else {
				return null;
			}
		}

		@Override
		public Fragment getItem(int position) {
			// SENT, Audience/DRAFT and NOTSENT share DraftFragment, which gets the page position.
			// ALL gets the farmer search for Farmer, Planter and Village and the retailer search
			// for any other type. Any other tab name leaves the slot null, and null is returned.
			if (mFragments[position] == null) {
				String tab = mTabs.get(position).getTab();
				switch (tab) {
					case "SENT":
					case "Audience/DRAFT":
					case "NOTSENT":
						mFragments[position] = DraftFragment.newInstance(position, farmerType);
						break;
					case "ALL":
						if (farmerType.equals("Farmer")) {
							mFragments[position] = FarmersSearchFragment.newInstance(farmerType);
						} else if (farmerType.equals("Planter")) {
							mFragments[position] = FarmersSearchFragment.newInstance(farmerType);
						} else if (farmerType.equals("Village")) {
							mFragments[position] = FarmersSearchFragment.newInstance(farmerType);
						} else if (farmerType.equals("Distributor")) {
							mFragments[position] = RetailersSearchFragment.newInstance(farmerType);
						} else {
							mFragments[position] = RetailersSearchFragment.newInstance(farmerType);
						}
						break;
					default:
						break;
				}
			}
			return mFragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Uses the tab's display name in upper case, or an empty title when the name is null.
			return mTabs.get(position).getTabName() != null ? mTabs.get(position).getTabName().toUpperCase() : "";
		}

		@Override
		public int getCount() {
			// Matches the number of tab descriptors given at construction.
			return mFragments.length;
		}
	}

}
