/*
 * Its only behaviour is setting the header title in initViews; the layout is named in the
 * annotation.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.R;

import org.androidannotations.annotations.EActivity;

/**
 * The common problems (FAQ) page.
 */
@EActivity(R.layout.activity_common_problem)
public class CommonProblemActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setHeaderTitle(R.string.common_problem);
    }
}
