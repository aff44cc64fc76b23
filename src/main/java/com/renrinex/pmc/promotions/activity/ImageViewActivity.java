/*
 * Shows a preview of the image at the path in the "FilePath" extra, loaded with Glide, with a
 * close button that finishes the activity.
 */
package com.renrinex.pmc.promotions.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.renrinex.pmc.R;

import java.util.UUID;

public class ImageViewActivity extends AppCompatActivity {
    ImageView ivPreview;
    Button btnClose;
    String filepath="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout);
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry an extras bundle.
        filepath=bundle.getString("FilePath");
        btnClose = (Button) findViewById(R.id.btnIvClose);
        ivPreview=(ImageView) findViewById(R.id.iv_preview_image);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.loader)
                .error(R.drawable.failure_large)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .signature(new ObjectKey(UUID.randomUUID().toString()));

        Glide.with(this).load(filepath).apply(requestOptions).into(ivPreview);

    }
}
