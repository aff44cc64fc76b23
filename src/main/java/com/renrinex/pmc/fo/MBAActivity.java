package com.renrinex.pmc.fo;

/**
 * Visit form for assignments whose segment is of type 2 (a place such as a village rather than a
 * person). The to-do lists send it the same extras as FarmerFormActivity, whose tabs, activity
 * screen and save paths it uses unchanged.
 */
public class MBAActivity extends FarmerFormActivity {
}
