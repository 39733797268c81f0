/*
 * Loads four Roboto typefaces from the assets into static fields on every onCreate, before the
 * superclass call, so fragments hosted by subclasses can read them directly; those fragments need
 * such an activity to have been created first.
 */
package com.ixlefen.tpm;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.ixlefen.tpm.utils.TPMApplication;

public class BaseActivity extends ActionBarActivity {

	/**
	 * Static, so each new activity overwrites the faces that the previous one loaded.
	 */
	protected static Typeface mRobotoLight;
	protected static Typeface mRobotoThin;
	protected static Typeface mRobotoLightItalic;
	protected static Typeface mRobotoMedium;
	
	TPMApplication application;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		application = ((TPMApplication) getApplication());
		mRobotoMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		mRobotoLightItalic = Typeface.createFromAsset(getAssets(), "fonts/Roboto-LightItalic.ttf");
		mRobotoThin = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
		mRobotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		
           super.onCreate(savedInstanceState);
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
	    
    }
}
