package com.renrinex.pmc.fo;

/**
 * Attribute screen of market-information activities (activity type 8), hosted in the activity tab
 * of FarmerFormActivity, SurveyActivity and the self-assign forms. It builds and hands over the
 * attributes like AttributesActivity, including the static methodToGetData(Context) the hosts call.
 */
public class MarketAttributesActivity extends AttributesActivity {
}
