package com.galvilio.onfit.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ActivityUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Lets the user choose between the two height ruler models. Each card opens its own connect screen
 * and finishes this one, so going back from the connect screen skips this chooser.
 */
public class HeightRulerSelectTypeActivity extends SupportActivity {

  private Toolbar toolbar;
  private TextView toolbarTitle;
  private ImageView backButton;
  private ConstraintLayout oldRulerCard;
  private ConstraintLayout newRulerCard;
  private int themeColor;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the lookups below, or they return null.
    setContentView(R.layout.activity_height_ruler_select_type);

    // Initialize views
    toolbar = findViewById(R.id.toolbar);
    toolbarTitle = findViewById(R.id.toolbar_title);
    backButton = findViewById(R.id.back);
    // These IDs must match views in the layout set above. A mismatch leaves a field null, and
    // setting its click listener then throws.
    oldRulerCard = findViewById(R.id.dinosaur);
    newRulerCard = findViewById(R.id.astronaut);

    // Prepare theming
    themeColor = MKHelper.getThemeColor();

    // Apply status bar and toolbar theming
    StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
    toolbar.setBackgroundColor(themeColor);
    toolbarTitle.setTextColor(Color.WHITE);
    backButton.setColorFilter(Color.WHITE);

    // Apply tint to images using theme color
    ViewStyles.tintImagesFromRes(
            MKHelper.getThemeColorRes(),
            this,
            findViewById(R.id.dinosaur_logo),
            findViewById(R.id.astronaut_logo));

    // Title
    toolbarTitle.setText(
            ViewHelper.getStringOrDefault("key_select_equipment", this, R.string.key_select_equipment));

    // Back button closes the screen
    backButton.setOnClickListener(v -> finish());

    // Each card opens the connect screen for its ruler type
    oldRulerCard.setOnClickListener(v -> {
      // finish() after starting the next screen removes the chooser from the back stack.
      ActivityUtils.startActivity(this,HeightRulerConnectActivity.class);
      finish();
    });

    newRulerCard.setOnClickListener(v -> {
      // The new ruler card leads to HeightRulerConnectActivity2, which scans and binds only type 7
      // devices.
      ActivityUtils.startActivity(this,HeightRulerConnectActivity2.class);
      finish();
    });
  }
}
