/*
 * Module screen fragment whose own behaviour is setting the header title to the module string;
 * headerTitle is bound from fragment_module.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_module)
public class ModuleFragment extends BaseModuleFragment {


	@ViewById(R.id.header_title)
	TextView headerTitle;

	@Override
	public void setTitle() {
		// headerTitle must already be bound, otherwise this throws a NullPointerException.
		headerTitle.setText(R.string.module);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

}
