/*
 * Shows the pictures stored in the asset folder "img/" plus the title passed by the launching
 * intent, one at a time, with back and forward buttons. onCreate lists the folder's files and
 * shows the first one. onClick moves the shared index myIndex and calls showPicture, which loads
 * that file and updates the position counter.
 */
package com.elbetix.funnypicturesmix;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class ShowActivity extends Activity implements View.OnClickListener{
	
	private int myIndex;
	private String picsDirName;
	private String[] picsNames;
	AssetManager assetManager;
	private ImageView myImageView;
	private int myLastIndex;
	private TextView mesIndexView;
	private TextView messageTitleView;
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitiy_show);
		
		this.myIndex = 0;


		this.myImageView = findViewById(R.id.image1);	
		assetManager = getAssets();
		this.title = getIntent().getExtras().getString("TITLE");
		// The TITLE extra is used both as the heading text and as the subfolder of img/ whose
		// files are shown.
		this.picsDirName = "img/" + this.title;
		try {
			this.picsNames = assetManager.list(this.picsDirName);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}		
		 // Highest valid index. With five files it is 4, so the counter starts at 1/5.
		 this.myLastIndex = this.picsNames.length - 1;
 
		Button b = findViewById(R.id.btn_back1);
		b.setOnClickListener(this);
		Button b1 = findViewById(R.id.btn_forward1);
		b1.setOnClickListener(this);
		
		this.messageTitleView = findViewById(R.id.message);
		this.messageTitleView.setText(this.title);
		
		this.mesIndexView = findViewById(R.id.message_index);
		this.mesIndexView.setText((this.myIndex + 1) + "/" + (this.myLastIndex + 1));
		
		// The first file is loaded here directly rather than through showPicture, and a failed
		// read closes the activity.
		try (InputStream in = assetManager.open(picsDirName + "/" + this.picsNames[this.myIndex])) {
			this.myImageView.setImageDrawable(Drawable.createFromStream(in, null));
		} catch (IOException e) {
			e.printStackTrace();
			this.finish();
		}		
	}

	@Override
	public void onClick(View v) {       
		int id = v.getId();
		switch (id) {
		case R.id.btn_back1: {
			// wrap around to the last picture
			if (this.myIndex == 0) {
				this.myIndex = this.myLastIndex;
			} else {
				this.myIndex--;
			}
			showPicture();
			break;
		}
		case R.id.btn_forward1: {
			// wrap around to the first picture
			if (this.myIndex == this.myLastIndex) {
				this.myIndex = 0;
			} else {
				this.myIndex++;
			}
			showPicture();
			break;
		}
		}		
	}	
	
	/**
	 * Opens the file at myIndex, decodes it into the image view and rewrites the counter; for
	 * example, index 2 of five files shows 3/5. The counter is set even after a failed read has
	 * called finish.
	 */
	private void showPicture() {
		try (InputStream in = assetManager.open(picsDirName + "/" + this.picsNames[this.myIndex])) {
			this.myImageView.setImageDrawable(Drawable.createFromStream(in, null));
		} catch (IOException e) {
			e.printStackTrace();
			this.finish();
		}
		this.mesIndexView.setText((this.myIndex + 1) + "/" + (this.myLastIndex + 1));
	}
	
}
