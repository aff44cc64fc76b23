/*
 * Shows the resolution tab layout in a plain Activity with the window title removed.
 */
package com.renrinex.pmc.fo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.renrinex.pmc.R;

public class ResolutionActvityFBF extends Activity {
    private Button btnResolutionDiscription;
    private EditText etResolutionDiscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_resolution_tab);

    }
}
