/*
 * Hosts a paged case list in one container and, when the toolbar's right text button is tapped,
 * lays a query form over it in a second container. The base class drives setup through its init
 * hooks. initAdapter must run before initRecyclerView, because the latter commits the list
 * fragment that the former creates. A submitted query goes straight to the list fragment, which
 * then switches to filtered paging.
 */
package com.easy.he.ui.app.settings.cases;

import android.view.View;

import butterknife.BindView;

import com.easy.he.base.BaseCActivity;
import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;

public class CaseListActivity extends BaseCActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    /**
     * Kept for the activity's lifetime so the query callback can reach it; the callback skips the
     * query while it is still null.
     */
    private CaseListFragment caseListFragment;
    private CaseQueryFragment caseQueryFragment;

    @Override
    protected void initListener() {
        toolbar.setRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new form is built on each tap, so values typed earlier are not carried over.
                // It is added on top of the list and put on the back stack, so Back or the form's
                // own buttons remove it again.
                caseQueryFragment = new CaseQueryFragment();
                caseQueryFragment.setOnQueryBtnClickListener(new CaseQueryFragment.OnQueryBtnClickListener() {
                    @Override
                    public void onQueryBtnClick(String approveTime, String acceptTime, String caseNumber, String client, String litigant) {
                        if (caseListFragment != null) {
                            caseListFragment.queryCases(approveTime, acceptTime, caseNumber, client, litigant);
                        }
                    }
                });

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(
                                R.id.fl_query,
                                caseQueryFragment
                        )
                        .addToBackStack(null)
                        .commit()
                ;
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAdapter() {
        caseListFragment = new CaseListFragment();
    }

    @Override
    protected void initRecyclerView() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fl_content,
                        caseListFragment
                )
                .commit()
        ;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_list;
    }
}
