/*
 * Shows a pushed notice as a dialog-style screen: the launching intent's extras supply the title,
 * message, image URL and an optional link, and the user then either opens the link in a viewer or
 * closes the screen. The extras keys match the ones NotificationService puts when a message's
 * destination maps to this screen.
 */
package com.valrinia.dua_from_quran_amharic.FireBase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrinia.dua_from_quran_amharic.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DailogeNotice extends Activity {
	private DisplayImageOptions imageOptions;
	TextView dateView, messageView;
	Button readMoreButton;
    Button closeButton;
	ImageView iconView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);

		dateView = findViewById(R.id.date);
		iconView = findViewById(R.id.image);
		messageView = findViewById(R.id.msg);
		readMoreButton = findViewById(R.id.readmore);

		// get notification data
		final Bundle extras = getIntent().getExtras();
		// getExtras is used without a null check, so this screen must be started with extras. The
		// "title" value is shown in the view bound to R.id.date.
		dateView.setText(extras.getString("title"));
		messageView.setText(extras.getString("message"));

		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOptions)
				.build();

		// Initialization has to come before displayImage. The default options turn on memory and
		// disk caching, so a repeated icon URL need not be fetched again.
		ImageLoader.getInstance().init(config);

		try {
			ImageLoader.getInstance().displayImage(extras.getString("iconUrl"), iconView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The button opens "action_act_url"; with none, or only "http://", it is hidden.
		final String actionUrl = extras.getString("action_act_url");
		if (actionUrl == null || actionUrl.equalsIgnoreCase(
                "http://")) {
			readMoreButton.setVisibility(View.GONE);
		} else {
			readMoreButton.setVisibility(View.VISIBLE);
			readMoreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final Uri uri = Uri.parse(actionUrl);
					final Intent goTo = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goTo);
				}
			});
		}



        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only finishes this screen; the link opened by the other button runs as a
                // separate activity.
                DailogeNotice.this.finish();
            }
        });
	}
}
