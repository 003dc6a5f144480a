/*
 * Home screen of category buttons, where each button opens ListActivity with a "product" extra
 * naming the category to list. Most buttons send their own label text, so the label is the value
 * sent. The patent, Unnimoos, Bhasmas and Kashayam tablet buttons send fixed strings instead. The
 * about button opens AboutActivity. All listeners are attached once in onCreate.
 */
package com.torvetec.sna;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class SNAMediacalAppActivity extends AppCompatActivity {
	/**
	 * Buttons are kept as fields so each click handler can read its button's current label.
	 */
	Button arishta;
	Button gritam;
	Button leham;
	Button bhasmas;
	Button gulika;
	Button patent;
	Button tailam;
	Button unnimoos;
	Button kashayam;
	Button kashayam_tab;
	Button choornam;
	Button about;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the layout draw behind the status bar while keeping the insets stable; the bar
		// itself is then painted black.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		getWindow().setStatusBarColor(Color.BLACK);
		// Must run before the findViewById calls below, which return null when no layout has been
		// set.
		setContentView(R.layout.main);

		arishta = findViewById(R.id.button_arishta);
		arishta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent arishta_intent = new Intent(SNAMediacalAppActivity.this,	ListActivity.class);
				// The label is read at click time, so changing the button text in the layout or at
				// runtime changes the category ListActivity receives.
				arishta_intent.putExtra("product", arishta.getText().toString());
				startActivity(arishta_intent);
			}
		});

		gritam = findViewById(R.id.button_ghrutam);
		gritam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent gritam_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				gritam_intent.putExtra("product", gritam.getText().toString());
				startActivity(gritam_intent);
			}
		});

		leham = findViewById(R.id.button_leham);
		leham.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent leham_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				leham_intent.putExtra("product", leham.getText().toString());
				startActivity(leham_intent);
			}
		});
		gulika = findViewById(R.id.button_gulika);
		gulika.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent gulika_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				gulika_intent.putExtra("product", gulika.getText().toString());
				startActivity(gulika_intent);
			}
		});


		patent = findViewById(R.id.button_patent);
		patent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent patent_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				// ListActivity receives exactly this text, trailing space included.
				patent_intent.putExtra("product", "Patent ");
				startActivity(patent_intent);
			}
		});




		tailam = findViewById(R.id.button_tailam);
		tailam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent tailam_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				tailam_intent.putExtra("product", tailam.getText().toString());
				startActivity(tailam_intent);
			}
		});

		unnimoos = findViewById(R.id.button_unnimoos);
		unnimoos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent unnimoos_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				// Fixed text rather than the label, so editing this button's label does not change
				// what is sent.
				unnimoos_intent.putExtra("product", "Unnimoos Series");
				startActivity(unnimoos_intent);
			}
		});

		bhasmas = findViewById(R.id.button_bhasmas);
		// Same behaviour as the other handlers, written as a lambda.
		bhasmas.setOnClickListener((view ->{
				Intent bhasmas_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				bhasmas_intent.putExtra("product", "Bhasmas");
				startActivity(bhasmas_intent);
		}));


		kashayam = findViewById(R.id.button_kashayam);
		kashayam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent kashayam_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				kashayam_intent.putExtra("product",kashayam.getText().toString());
				startActivity(kashayam_intent);
			}
		});
		kashayam_tab = findViewById(R.id.button_kashayam_tab);
		kashayam_tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent kashayam_tab_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				// Fixed text; this button's label is not used.
				kashayam_tab_intent.putExtra("product","Kashayam Tablets");
				startActivity(kashayam_tab_intent);
			}
		});
		choornam = findViewById(R.id.button_choornam);
		choornam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent choornam_intent = new Intent(SNAMediacalAppActivity.this, ListActivity.class);
				choornam_intent.putExtra("product",choornam.getText().toString());
				startActivity(choornam_intent);
			}

		});
		about = findViewById(R.id.button_about);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Also passes the button label as "product", though it opens AboutActivity rather
				// than ListActivity.
				Intent about_intent = new Intent(SNAMediacalAppActivity.this, AboutActivity.class);
				about_intent.putExtra("product",about.getText().toString());
				startActivity(about_intent);
			}
		});
	}
}
