/*
 * Shows the tips string resource in txtDicas, parsed with Html.fromHtml so that its markup renders
 * as formatted text once the views are bound.
 */
package com.ixlefen.tpm;

import android.support.v4.app.Fragment;
import android.text.Html;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixlefen.tpm.utils.ResourceUtil;

@EFragment(R.layout.fragment_dicas)
public class FragmentDicas extends Fragment {

	@ViewById
	TextView txtDicas;
	
	@AfterViews
	void init() {
		txtDicas.setText(Html.fromHtml(ResourceUtil.getString(R.string.dicas)));
	}
	
}
