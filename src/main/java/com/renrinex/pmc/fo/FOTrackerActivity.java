/*
 * Empty activity with no behaviour beyond what AppCompatActivity itself provides.
 */
package com.renrinex.pmc.fo;

import androidx.appcompat.app.AppCompatActivity;

public class FOTrackerActivity extends AppCompatActivity {
}
